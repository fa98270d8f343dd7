/*
 * Opens a MyDatePicker for the to date on click, through the activity's support fragment manager,
 * so context must be an AppCompatActivity. ToDateResultListener receives this listener to reach vm
 * and the to button.
 */
package cylanor.chase.employee.vmClasses

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.widgets.MyDatePicker

internal class ToDateClickListener(val vm: AllowancesVM, val to: Button) : View.OnClickListener {

    override fun onClick(v: View) {
        val datePickerDialog = MyDatePicker()

        datePickerDialog.setDatePickerResultListener(ToDateResultListener(this))
        datePickerDialog.show((vm.context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
    }
}
