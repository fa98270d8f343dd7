package cylanor.chase.employee.admin

import android.app.Dialog
import android.view.View

/** Closes the delete confirmation without deleting. */
internal class DeleteCancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
