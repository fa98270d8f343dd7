/*
 * Binds conversation summaries, one Inbox_list per row, into stock simple_list_item_1 rows; a tap
 * opens ChatWithActivity with an EmployeeModel built from the other side's id and the row's name.
 * Null entries are accepted in the list and skipped when binding.
 */
package cylanor.chase.employee.mychat.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.models.Inbox_list
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.mychat.activity.ChatWithActivity
import cylanor.chase.employee.utils.PreferenceUtils

/** One row per conversation: the other side's name and the last message; a tap opens the conversation. */
class InboxListAdapter(private val context: Context) : ListAdapter<Inbox_list?, RecyclerView.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // The other side is whoever is not the user: e.g. user 5 with sender 5 and receiver 9
        // gives 9, while sender 9 gives 9 too.
        val other = if (item.sender_id == PreferenceUtils.instance.getUserId()) item.receiver_id else item.sender_id
        (holder.itemView as TextView).text = "${item.name ?: other}\n${item.message.orEmpty().ifEmpty { "File" }}   ${item.created}"
        holder.itemView.setOnClickListener { ChatWithActivity.start(context, EmployeeModel(other, item.name)) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Inbox_list?>() {
            override fun areItemsTheSame(oldItem: Inbox_list?, newItem: Inbox_list?) = oldItem?.id == newItem?.id
            override fun areContentsTheSame(oldItem: Inbox_list?, newItem: Inbox_list?) = oldItem == newItem
        }
    }
}
