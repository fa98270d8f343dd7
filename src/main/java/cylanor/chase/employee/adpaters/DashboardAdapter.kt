/*
 * Feeds the dashboard grid with tiles built in code, each an icon over a title. A disabled model's
 * tile is drawn faded. The Notices and Chat tiles start an endless fade when their PreferenceUtils
 * flags are set. The flags are read when a tile is built, so a change shows only once the grid
 * asks for its views again.
 */
package cylanor.chase.employee.adpaters

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import cylanor.chase.employee.utils.PreferenceUtils

/**
 * The dashboard's tiles. getItemId is the tile's id, which the grid's click handler switches on.
 * The Notices tile (12) blinks while a notice is unread, the Chat tile (24) while a message is.
 */
class DashboardAdapter(private val context: Context, private val list: ArrayList<DashboardModel>) : BaseAdapter() {

    /**
     * disable is private, read through isDisable(), and defaults to false.
     */
    class DashboardModel(val id: Int, @DrawableRes val icon: Int, val title: String, private val disable: Boolean = false) {
        fun isDisable() = disable
    }

    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    /**
     * The Int id is widened to the Long that BaseAdapter returns.
     */
    override fun getItemId(position: Int) = list[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val model = list[position]
        val tile = LinearLayout(context)
        tile.orientation = LinearLayout.VERTICAL
        tile.gravity = Gravity.CENTER
        tile.setPadding(8, 16, 8, 16)
        tile.addView(ImageView(context).apply { setImageResource(model.icon) })
        tile.addView(TextView(context).apply { text = model.title; gravity = Gravity.CENTER })
        // Only the look changes here; this adapter leaves clicks alone.
        if (model.isDisable()) tile.alpha = 0.4f
        // Tile 12 looks only at notifyAndBlink and tile 24 only at notifyAndBlinkChat. For
        // example, id 12 with just notifyAndBlinkChat set stays still, and any other id never
        // blinks.
        val blink = (model.id == 12 && PreferenceUtils.getInstance().notifyAndBlink) ||
                (model.id == 24 && PreferenceUtils.getInstance().notifyAndBlinkChat)
        if (blink) {
            // Fades from full to 0.2 opacity in 500 ms and back, so one blink takes a second and
            // repeats without end.
            tile.startAnimation(AlphaAnimation(1f, 0.2f).apply {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        }
        return tile
    }
}
