/*
 * A binding model for one allowance. mStatus copies the status once, so replacing allowance later
 * leaves mStatus unchanged.
 */
package cylanor.chase.employee.vmClasses

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import cylanor.chase.employee.models.Allowance.AllowanceDetail.Allowance_details

class AllowancesVM(val context: Context, val root: View, var allowance: Allowance_details?) : BaseObservable() {
    var mStatus: String? = allowance?.status
}
