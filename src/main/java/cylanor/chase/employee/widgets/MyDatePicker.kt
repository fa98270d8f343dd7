/*
 * A DialogFragment whose dialog opens on today's date and passes the picked date, formatted, to an
 * optional listener.
 */
package cylanor.chase.employee.widgets

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * A date picker dialog that hands the picked date, as yyyy-MM-dd, to its result listener.
 */
class MyDatePicker : DialogFragment() {

    interface DatePickerResultListener {
        fun onDateSelected(date: String)
    }

    /**
     * Stays null until set, and a date picked with no listener is dropped.
     */
    private var listener: DatePickerResultListener? = null

    fun setDatePickerResultListener(listener: DatePickerResultListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val now = Calendar.getInstance()
        // DatePickerDialog months start at 0, hence month + 1. For example, month index 2 and day
        // 5 give -03-05.
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            listener?.onDateSelected(String.format("%04d-%02d-%02d", year, month + 1, day))
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
    }
}
