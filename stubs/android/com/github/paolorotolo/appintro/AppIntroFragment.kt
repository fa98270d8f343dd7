// Small stand-in for the AppIntro library's AppIntroFragment, written for this project.
package com.github.paolorotolo.appintro

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.paolorotolo.appintro.model.SliderPage

/** One slide: title, image and description on the page's background colour. */
class AppIntroFragment : Fragment() {

    companion object {
        fun newInstance(page: SliderPage) = AppIntroFragment().apply {
            arguments = Bundle().apply {
                putCharSequence("title", page.title)
                putCharSequence("description", page.description)
                putInt("image", page.image)
                putInt("bgColor", page.bgColor)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val ctx = requireContext()
        val pad = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(args.getInt("bgColor"))
            addView(TextView(ctx).apply {
                text = args.getCharSequence("title")
                textSize = 24f
                gravity = Gravity.CENTER
            })
            if (args.getInt("image") != 0) addView(ImageView(ctx).apply {
                setImageResource(args.getInt("image"))
                setPadding(0, pad, 0, pad)
            })
            addView(TextView(ctx).apply {
                text = args.getCharSequence("description")
                textSize = 16f
                gravity = Gravity.CENTER
            })
        }
    }
}
