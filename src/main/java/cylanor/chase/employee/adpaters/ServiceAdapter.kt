/*
 * Shows services as two-line rows, customer and complaint over status and date. A network-state
 * row is added at the end when the base adapter reports an extra row. Rows come either from paging
 * handed in by the caller or from submitItems, which wraps a plain list in a PagedList built on
 * the spot. View types are layout ids, so each type is inflated directly.
 */
package cylanor.chase.employee.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.R
import cylanor.chase.employee.models.ServiceModel
import cylanor.chase.employee.repository.NetworkState
import cylanor.chase.employee.repository.ParentPagingAdapter
import cylanor.chase.employee.ui.NetworkStateItemViewHolder

/**
 * The paged service list, with the network-state row at its end.
 */
class ServiceAdapter(private val context: Context, private val action: String?, private val retry: (View, Int) -> Unit) :
    ParentPagingAdapter<ServiceModel>(DIFF) {

    /**
     * Stores the state in the base adapter's networkState, which the network-state row binds from.
     */
    fun setNetworkStateFn(state: NetworkState) {
        networkState = state
    }

    /** Shows a plain list, e.g. the services the admin's filter picked. */
    fun submitItems(list: List<ServiceModel>) {
        // loadInitial hands over the whole list at position 0, with its size as the total, so the
        // PagedList starts with every item. loadRange slices the same list: start 10 with size 10
        // gives items 10 to 19.
        val source = object : PositionalDataSource<ServiceModel>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ServiceModel>) = callback.onResult(list, 0, list.size)
            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ServiceModel>) =
                callback.onResult(list.drop(params.startPosition).take(params.loadSize))
        }
        val config = PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false).build()
        // Both executors run each task at once on the calling thread, so the list is built and
        // delivered synchronously.
        submitList(PagedList.Builder(source, config).setFetchExecutor { it.run() }.setNotifyExecutor { it.run() }.build())
    }

    /**
     * With an extra row and 6 services itemCount is 7. Position 6 is then the network-state row
     * and positions 0 to 5 are services.
     */
    override fun getItemViewType(position: Int) =
        if (hasExtraRow() && position == itemCount - 1) R.layout.network_state_item else android.R.layout.simple_list_item_2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        return if (viewType == R.layout.network_state_item) NetworkStateItemViewHolder(view, retry) else object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NetworkStateItemViewHolder) {
            holder.bindView(networkState)
            return
        }
        // getItem can return null for a paged position, so every field falls back to empty text.
        val service = getItem(position)
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = "${service?.customer_name.orEmpty()}: ${service?.complaint.orEmpty()}"
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = "${service?.complaint_status.orEmpty()} ${service?.created.orEmpty()}"
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ServiceModel>() {
            override fun areItemsTheSame(oldItem: ServiceModel, newItem: ServiceModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ServiceModel, newItem: ServiceModel) = oldItem == newItem
        }
    }
}
