/*
 * Shows today's counts as coloured tiles, each a large count above its title. updateCount lets the
 * caller change a tile's count in place.
 */
package cylanor.chase.employee.adpaters

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The admin dashboard's strip of today's counts, one coloured tile per item.
 */
class TodaysSummaryAdapter(private val context: Context, private val list: ArrayList<ItemModel>, private val todayString: String?) :
    RecyclerView.Adapter<TodaysSummaryAdapter.Holder>() {

    /**
     * count is the only mutable field, and updateCount replaces it.
     */
    data class ItemModel(val id: Int, val title: String, val color: Int, var count: String)

    class Holder(val tile: LinearLayout, val title: TextView, val count: TextView) : RecyclerView.ViewHolder(tile)

    /**
     * Every item with a matching id is changed and its row redrawn, not only the first; an unknown
     * id changes nothing. The items are the caller's own objects, so the caller's list sees the
     * new count too.
     */
    fun updateCount(id: Int, count: String) {
        list.forEachIndexed { i, item ->
            if (item.id == id) {
                item.count = count
                notifyItemChanged(i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val tile = LinearLayout(context)
        tile.orientation = LinearLayout.VERTICAL
        tile.setPadding(24, 16, 24, 16)
        val title = TextView(context)
        val count = TextView(context).apply { textSize = 20f }
        tile.addView(count)
        tile.addView(title)
        return Holder(tile, title, count)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // setBackgroundColor takes a colour value, not a resource id, so color must already be a
        // resolved ARGB int.
        holder.tile.setBackgroundColor(item.color)
        holder.title.text = item.title
        holder.count.text = item.count
    }

    override fun getItemCount() = list.size
}
