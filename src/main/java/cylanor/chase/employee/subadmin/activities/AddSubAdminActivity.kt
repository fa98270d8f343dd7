/*
 * Plugs the sub-admin form into the shared record form screen, giving it the user fields, a title
 * and a submit call.
 */
package cylanor.chase.employee.subadmin.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.activities.RecordFormActivity
import cylanor.chase.employee.admin.userFields
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils

class AddSubAdminActivity : RecordFormActivity() {

    override val screenTitle = "Add sub-admin"
    override val fields = userFields

    /**
     * admin_id comes from the logged-in admin and is added last, so it replaces any admin_id key
     * in the form values. A missing id is sent as empty.
     */
    override fun submit(values: Map<String, String>) =
        APIService.getEmployeeApi().addSubAdmin(values + ("admin_id" to PreferenceUtils.getInstance().adminId.orEmpty()))

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AddSubAdminActivity::class.java)
            context.startActivity(intent)
        }
    }
}
