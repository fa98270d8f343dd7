/*
 * Builds a two-field form, amount with a number keyboard and reason, and submits it through
 * addAdvancePayment. The typed values are merged with the stored user_id and admin_id, which
 * become empty strings when unset.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.text.InputType
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils

/** Asks for an advance on the salary. */
class AdvancePaymentActivity : RecordFormActivity() {
    override val screenTitle = "Advance Payment"
    override val fields = listOf(Field("amount", "Amount", inputType = InputType.TYPE_CLASS_NUMBER), Field("reason", "Reason"))

    /**
     * Map plus keeps the right-hand entry on a key clash, so user_id and admin_id always come from
     * the preferences.
     */
    override fun submit(values: Map<String, String>) = APIService.getEmployeeApi().addAdvancePayment(values +
            mapOf("user_id" to PreferenceUtils.getInstance().userId.orEmpty(), "admin_id" to PreferenceUtils.getInstance().adminId.orEmpty()))

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AdvancePaymentActivity::class.java)
            context.startActivity(intent)
        }
    }
}
