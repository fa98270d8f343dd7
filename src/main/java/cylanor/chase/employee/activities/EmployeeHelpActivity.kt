/*
 * Builds a one-field form whose message is sent through addHelpRequest, together with the stored
 * user_id and admin_id. Either id becomes an empty string when it is unset.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils

/** The help section: the employee sends the admin a request for help. */
class EmployeeHelpActivity : RecordFormActivity() {
    override val screenTitle = "Help Section"
    override val fields = listOf(Field("message", "Message"))

    /**
     * Map plus lets the right-hand ids win should a field share their key.
     */
    override fun submit(values: Map<String, String>) = APIService.getEmployeeApi().addHelpRequest(values +
            mapOf("user_id" to PreferenceUtils.getInstance().userId.orEmpty(), "admin_id" to PreferenceUtils.getInstance().adminId.orEmpty()))

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EmployeeHelpActivity::class.java)
            context.startActivity(intent)
        }
    }
}
