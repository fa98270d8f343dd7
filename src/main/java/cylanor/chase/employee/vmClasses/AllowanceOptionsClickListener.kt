/*
 * Handles an allowance row's popup menu. Edit dismisses the menu and opens AllowancesActivity in
 * update mode with the row's allowance and employee. Delete dismisses the menu and shows an
 * untitled, full-width confirmation dialog, wiring cancel, close and delete to their listeners.
 * The delete listener gets both this handler and the dialog, so it can reach vm and close the
 * dialog.
 */
package cylanor.chase.employee.vmClasses

import android.app.Dialog
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import cylanor.chase.employee.activities.AllowancesActivity
import cylanor.my.hiyoshi.tracker.R

internal class AllowanceOptionsClickListener(val vm: AllowanceAdapterVM, val popupMenu: PopupMenu) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit -> {
                popupMenu.dismiss()
                AllowancesActivity.startFromAdaptetrToUdate(vm.context, vm.allowance, vm.employeeModel)
                return true
            }
            R.id.delete   -> {
                popupMenu.dismiss()
                val dialog = Dialog(vm.context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(cylanor.chase.employee.R.layout.popup_delete)
                dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                val delete = dialog.findViewById<Button>(R.id.delete)
                val cancel = dialog.findViewById<Button>(R.id.cancel)
                // This id comes from a different module's R class than the buttons above.
                val close = dialog.findViewById<ImageView>(com.webfreaksolution.common.R.id.close)

                cancel.setOnClickListener(CancelClickListener(dialog))
                close.setOnClickListener(CloseClickListener(dialog))
                delete.setOnClickListener(DeleteClickListener(this,dialog))
                dialog.show()
                return true
            }

        }
        // Returning false leaves items other than edit and delete unconsumed.
        return false
    }

}
