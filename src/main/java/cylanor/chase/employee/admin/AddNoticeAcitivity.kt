/*
 * Gives the admin a two-field form for a notice's title and description, sent with the stored
 * admin id to the employee API.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.activities.RecordFormActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils

class AddNoticeAcitivity : RecordFormActivity() {
    override val screenTitle = "Add Notice"
    override val fields = listOf(Field("title", "Title"), Field("description", "Description"))
    /**
     * The stored admin id is added last and overrides any same-named entry; it is "" when none is
     * stored.
     */
    override fun submit(values: Map<String, String>) =
        APIService.getEmployeeApi().addNotice(values + ("admin_id" to PreferenceUtils.getInstance().adminId.orEmpty()))

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AddNoticeAcitivity::class.java)
            context.startActivity(intent)
        }
    }
}
