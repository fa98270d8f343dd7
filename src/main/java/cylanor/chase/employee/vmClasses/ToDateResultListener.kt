package cylanor.chase.employee.vmClasses

import cylanor.chase.employee.widgets.MyDatePicker

/** Shows the picked to-date on its button. */
internal class ToDateResultListener(private val listener: ToDateClickListener) : MyDatePicker.DatePickerResultListener {
    override fun onDateSelected(date: String) {
        listener.to.text = date
    }
}
