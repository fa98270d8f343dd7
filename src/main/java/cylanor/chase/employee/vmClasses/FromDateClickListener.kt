/*
 * Opens a MyDatePicker for the from date on click, through the activity's support fragment
 * manager, so context must be an AppCompatActivity. FromDateResultListener receives this listener
 * to reach vm and the from button.
 */
package cylanor.chase.employee.vmClasses

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.widgets.MyDatePicker

internal class FromDateClickListener(val vm: AllowancesVM, val from: Button) : View.OnClickListener {

    override fun onClick(v: View) {
        val datePickerDialog = MyDatePicker()

        datePickerDialog.setDatePickerResultListener(FromDateResultListener(this))
        datePickerDialog.show((vm.context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
    }
}
