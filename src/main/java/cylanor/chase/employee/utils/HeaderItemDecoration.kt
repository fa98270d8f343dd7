package cylanor.chase.employee.utils

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header that the topmost visible item belongs to (the nearest item at or above it for which
 * [isHeader] holds) pinned over the top of the list, once the header itself has scrolled up.
 */
class HeaderItemDecoration(private val parent: RecyclerView, private val isHeader: (itemPosition: Int) -> Boolean) : RecyclerView.ItemDecoration() {

    private var header: RecyclerView.ViewHolder? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        val adapter = parent.adapter ?: return
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = (position downTo 0).firstOrNull(isHeader) ?: return
        if (headerPosition == position && top.top >= 0) return
        val type = adapter.getItemViewType(headerPosition)
        val holder = header?.takeIf { it.itemViewType == type } ?: adapter.createViewHolder(parent, type).also { header = it }
        adapter.bindViewHolder(holder, headerPosition)
        val view = holder.itemView
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(c)
    }
}
