package cylanor.chase.employee.repository

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A paged list with one extra row at its end that shows the network state while a page loads or
 * after it failed.
 */
abstract class ParentPagingAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) : PagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    var networkState: NetworkState? = null
        set(value) {
            val hadExtraRow = hasExtraRow()
            field = value
            if (hadExtraRow != hasExtraRow()) {
                if (hadExtraRow) notifyItemRemoved(super.getItemCount()) else notifyItemInserted(super.getItemCount())
            } else if (hasExtraRow()) {
                notifyItemChanged(itemCount - 1)
            }
        }

    fun hasExtraRow() = networkState != null && networkState != NetworkState.LOADED

    override fun getItemCount() = super.getItemCount() + if (hasExtraRow()) 1 else 0
}
