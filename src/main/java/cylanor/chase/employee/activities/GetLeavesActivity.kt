/*
 * Gives the record list the getLeaves request and a row_status row, with the status shown as
 * emoji, an active state and a status label. Employees may add a leave; anyone else opens a tapped
 * leave in LeaveActivity for update. On each resume the intent action is stored in LeaveVM.action
 * before the base runs.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import cylanor.chase.employee.R
import cylanor.chase.employee.adpaters.bindStatus
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Leave
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.vmClasses.LeaveVM
import cylanor.chase.employee.vmClasses.setEmojiLeave
import cylanor.chase.employee.vmClasses.setLeaveActive

/** The leaves of the employee given (or of the push's "id"); employees apply, admins open one to approve or reject. */
class GetLeavesActivity : RecordListActivity<Leave>() {
    override val screenTitle = "Leaves"
    override val emptyText = "No leaves found"
    /**
     * row_status must contain the text and options views that bindRow looks up.
     */
    override val rowLayout = R.layout.row_status
    override val canAdd get() = PreferenceUtils.getInstance().isEmployee

    /**
     * The "id" extra takes precedence over userId.
     */
    override fun load() = APIService.getEmployeeApi().getLeaves(intent.getStringExtra("id") ?: userId)
    override fun row(item: Leave) = "${item.date_from} to ${item.date_to}\n${item.reason}"

    override fun bindRow(view: View, item: Leave) {
        val text = view.findViewById<TextView>(R.id.text)
        text.text = row(item)
        setEmojiLeave(text, item.status)
        // Only a status of "0" marks the row active.
        setLeaveActive(view, "0" == item.status)
        bindStatus(view, item.status)
        // The options view is always hidden on this screen.
        view.findViewById<View>(R.id.options).visibility = View.GONE
    }

    override fun onRowClick(item: Leave) {
        // For employees a tap does nothing.
        if (!PreferenceUtils.getInstance().isEmployee) LeaveActivity.startUpdate(this, item)
    }

    override fun onAdd() = LeaveActivity.start(this)

    override fun onResume() {
        // Set before super.onResume, so the value is already stored when the base's resume work
        // runs.
        LeaveVM.action = intent.action
        super.onResume()
    }

    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, GetLeavesActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
