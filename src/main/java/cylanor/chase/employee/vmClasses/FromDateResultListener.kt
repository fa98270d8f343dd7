package cylanor.chase.employee.vmClasses

import cylanor.chase.employee.widgets.MyDatePicker

/** Shows the picked from-date on its button. */
internal class FromDateResultListener(private val listener: FromDateClickListener) : MyDatePicker.DatePickerResultListener {
    override fun onDateSelected(date: String) {
        listener.from.text = date
    }
}
