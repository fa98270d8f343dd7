package cylanor.chase.employee.utils

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Shows the pie's values as whole numbers of employees.
 */
class PieValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = value.toInt().toString()
}
