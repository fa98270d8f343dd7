package cylanor.chase.employee.utils

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import cylanor.chase.employee.R
import java.io.IOException

object SnackBarUtils {
    fun show(view: View, message: String?) {
        Snackbar.make(view, message ?: "", Snackbar.LENGTH_LONG).show()
    }

    fun show(view: View, @StringRes message: Int) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    /** A failed request: "no internet" for a network error, else the error's own message. */
    fun show(view: View, error: Throwable) = if (error is IOException) show(view, R.string.no_internet) else show(view, error.localizedMessage)
}
