/*
 * Fills RecordListActivity's contract for contacts: a title, an empty text, a loader that asks for
 * the user's contacts, and rows of name over designation.
 */
package cylanor.chase.employee.mychat.activity

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.admin.EmployeeModel

/** The people the user may write to; a row opens the conversation with that person. */
class ContactActivity : RecordListActivity<EmployeeModel>() {
    override val screenTitle = "New chat"
    override val emptyText = "No one to write to"
    override fun load() = APIService.getEmployeeApi().getContacts(userId)
    /**
     * A null designation leaves the second line empty.
     */
    override fun row(item: EmployeeModel) = "${item.name}\n${item.designation.orEmpty()}"

    override fun onRowClick(item: EmployeeModel) {
        ChatWithActivity.start(this, item)
        // finish drops this list, so Back from the conversation skips past it.
        finish()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ContactActivity::class.java)
            context.startActivity(intent)
        }
    }
}
