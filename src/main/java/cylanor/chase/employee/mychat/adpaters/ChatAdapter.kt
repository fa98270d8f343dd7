/*
 * Binds messages into stock simple_list_item_1 rows, whose root is the TextView cast in
 * onBindViewHolder; DIFF lets submitted lists update only changed rows, matching messages by id
 * and comparing them whole.
 */
package cylanor.chase.employee.mychat.adpaters

import android.content.Context
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.models.Inbox_list
import cylanor.chase.employee.utils.PreferenceUtils

/** Messages: the user's own on the right, the other side's on the left; a file (in `image`) shows its name and URL. */
class ChatAdapter(private val context: Context) : ListAdapter<Inbox_list, RecyclerView.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val m = getItem(position)
        val sent = m.sender_id == PreferenceUtils.instance.getUserId()
        (holder.itemView as TextView).apply {
            gravity = if (sent) Gravity.END else Gravity.START
            // 0 is transparent, which also clears the tint a recycled row may carry.
            setBackgroundColor(if (sent) 0xFFE3F2FD.toInt() else 0)
            autoLinkMask = Linkify.WEB_URLS
            // A non-empty image wins over message: "files/a.pdf" shows "a.pdf", then the path,
            // then created; a null or empty image shows message instead. URLs in the text become
            // tappable.
            text = (m.image?.takeIf { it.isNotEmpty() }?.let { "${it.substringAfterLast('/')}\n$it" } ?: m.message) + "\n" + m.created
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Inbox_list>() {
            override fun areItemsTheSame(oldItem: Inbox_list, newItem: Inbox_list) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Inbox_list, newItem: Inbox_list) = oldItem == newItem
        }
    }
}
