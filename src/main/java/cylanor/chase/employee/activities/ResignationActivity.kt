/*
 * Sends a resignation with the last working date and reason. It adds the stored user id, admin id
 * and employee name to the form values, each as an empty string when unset.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils

class ResignationActivity : RecordFormActivity() {
    override val screenTitle = "Resignation"
    /**
     * Both fields use the default required flag, so neither may be left empty.
     */
    override val fields = listOf(Field("last_date", "Last Working Date", date = true), Field("reason", "Reason"))
    override fun submit(values: Map<String, String>) = PreferenceUtils.getInstance().let {
        APIService.getEmployeeApi().addResignation(values + mapOf("user_id" to it.userId.orEmpty(),
            "admin_id" to it.adminId.orEmpty(), "name" to it.employeeName.orEmpty()))
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ResignationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
