/*
 * On click, a non-empty reason is required, with a toast otherwise. The listener then enqueues the
 * status update with the allowance id, status "2" and the reason. TextUtils.isEmpty checks only
 * length, so a blank reason passes.
 */
package cylanor.chase.employee.vmClasses

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import cylanor.chase.employee.api.APIService

internal class RejectClickListener(val vm: AllowancesVM, val reason: EditText) : View.OnClickListener {
    override fun onClick(v: View) {
        if (TextUtils.isEmpty(reason.text.toString())) {
            Toast.makeText(vm.context, "Enter Reason", Toast.LENGTH_SHORT).show()
        } else {
            APIService.employeeApi.updateAllowanceStatus(vm.allowance?.id, "2", reason.text.toString()).enqueue(RejectCallback(this))
        }
    }
}
