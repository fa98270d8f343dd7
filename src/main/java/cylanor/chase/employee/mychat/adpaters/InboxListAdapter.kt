package cylanor.chase.employee.mychat.adpaters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.models.Inbox_list

class InboxListAdapter(private val context: Context) : ListAdapter<Inbox_list?, RecyclerView.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(TextView(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = getItem(position)?.message
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Inbox_list?>() {
            override fun areItemsTheSame(oldItem: Inbox_list?, newItem: Inbox_list?) = oldItem?.id == newItem?.id
            override fun areContentsTheSame(oldItem: Inbox_list?, newItem: Inbox_list?) = oldItem == newItem
        }
    }
}
