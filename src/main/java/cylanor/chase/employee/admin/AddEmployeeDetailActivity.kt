/*
 * Declares the fields shared by the user-creation forms and an admin form that adds an employee.
 * It sends those values with an optional branch plus the logged-in admin's id to the employee API.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import android.text.InputType
import cylanor.chase.employee.activities.RecordFormActivity
import cylanor.chase.employee.activities.RecordFormActivity.Field
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils

/** What the admin enters for a new employee or sub-admin; the username and password are that user's login. */
internal val userFields = listOf(
    Field("name", "Name"),
    Field("phone", "Phone", inputType = InputType.TYPE_CLASS_PHONE),
    Field("designation", "Designation", false),
    Field("username", "Username"),
    Field("password", "Password", inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
)

class AddEmployeeDetailActivity : RecordFormActivity() {

    override val screenTitle = "Add employee"
    // The list is the shared user fields with a branch field appended last, so the form shows
    // branch after password.
    override val fields = userFields + Field("branch", "Branch", false)

    // The pair on the right of `+` wins, so any entered "admin_id" is replaced by the stored one,
    // and a missing stored admin id is sent as an empty string.
    override fun submit(values: Map<String, String>) =
        APIService.getEmployeeApi().addEmployee(values + ("admin_id" to PreferenceUtils.getInstance().adminId.orEmpty()))

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AddEmployeeDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
