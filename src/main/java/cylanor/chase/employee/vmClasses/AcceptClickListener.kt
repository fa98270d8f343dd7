package cylanor.chase.employee.vmClasses

import android.view.View
import cylanor.chase.employee.api.APIService

/** Accepts the allowance: status "1"; AcceptCallback applies it and closes the screen. */
internal class AcceptClickListener(val vm: AllowancesVM) : View.OnClickListener {
    override fun onClick(v: View) {
        APIService.employeeApi.updateAllowanceStatus(vm.allowance?.id, "1", "").enqueue(AcceptCallback(this))
    }
}
