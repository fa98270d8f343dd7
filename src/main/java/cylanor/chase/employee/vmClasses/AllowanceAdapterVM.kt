/*
 * Backs one allowance row. The options button opens a popup inflated from menu_edit_delete, and
 * its item clicks go to AllowanceOptionsClickListener.
 */
package cylanor.chase.employee.vmClasses

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.BaseObservable
import cylanor.chase.employee.R
import cylanor.chase.employee.models.Allowance.AllowanceDetail.Allowance_details
import cylanor.chase.employee.models.admin.EmployeeModel

/** One allowance row; [onDeleted] reloads the list after a delete. */
class AllowanceAdapterVM(val context: Context, val allowance: Allowance_details?, val employeeModel: EmployeeModel?,
                         val onDeleted: () -> Unit) : BaseObservable() {

    fun onOptionsClick(anchor: View) {
        val popup = PopupMenu(context, anchor)
        popup.inflate(R.menu.menu_edit_delete)
        // The listener is given this row model so a later delete can reach its allowance id,
        // context and onDeleted.
        popup.setOnMenuItemClickListener(AllowanceOptionsClickListener(this, popup))
        popup.show()
    }
}
