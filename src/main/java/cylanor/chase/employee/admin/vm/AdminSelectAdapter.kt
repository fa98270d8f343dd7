/*
 * Feeds a grid of report tiles, each an icon over a centred title, built in code from
 * AdminSelectModel.
 */
package cylanor.chase.employee.admin.vm

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cylanor.chase.employee.models.AdminSelectModel

/**
 * The report tiles; getItemId is the report's id, which the grid's click handler switches on.
 */
class AdminSelectAdapter(private val context: Context, private val list: ArrayList<AdminSelectModel>) : BaseAdapter() {

    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    /**
     * Returns the model's id rather than the position, so a click handler can tell reports apart
     * whatever their order in the list.
     */
    override fun getItemId(position: Int) = list[position].id

    /**
     * A new tile is built on every call and convertView is not reused. The padding values are
     * pixels.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val model = list[position]
        val tile = LinearLayout(context)
        tile.orientation = LinearLayout.VERTICAL
        tile.gravity = Gravity.CENTER
        tile.setPadding(8, 16, 8, 16)
        tile.addView(ImageView(context).apply { setImageResource(model.drawable) })
        tile.addView(TextView(context).apply { text = model.title; gravity = Gravity.CENTER })
        return tile
    }
}
