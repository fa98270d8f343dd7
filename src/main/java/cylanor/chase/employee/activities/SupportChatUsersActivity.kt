/*
 * Lists the support conversations for the user the base class picks, one row per person with name,
 * email and latest message. Tapping a row opens SupportChatActivity with that person's email and
 * name as extras.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.admin.SupportChatActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.SupportMessage

/** The people who wrote to support, each with their latest message; a row opens that support conversation. */
class SupportChatUsersActivity : RecordListActivity<SupportMessage>() {
    override val screenTitle = "Support chats"
    override val emptyText = "No one has written to support yet"
    override fun load() = APIService.getEmployeeApi().getSupportChatUsers(userId)
    /**
     * A null name shows as empty, while a null email or message is printed as the text null.
     */
    override fun row(item: SupportMessage) = "${item.name.orEmpty()} <${item.email}>\n${item.message}"

    override fun onRowClick(item: SupportMessage) {
        startActivity(Intent(this, SupportChatActivity::class.java).putExtra("email", item.email).putExtra("name", item.name))
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SupportChatUsersActivity::class.java)
            context.startActivity(intent)
        }
    }
}
