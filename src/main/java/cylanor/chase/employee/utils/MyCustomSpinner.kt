package cylanor.chase.employee.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/** The spinner the daily report layout uses for its place and product pickers. */
class MyCustomSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs)
