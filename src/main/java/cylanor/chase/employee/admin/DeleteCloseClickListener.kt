package cylanor.chase.employee.admin

import android.app.Dialog
import android.view.View

/** Closes the delete confirmation from its close icon. */
internal class DeleteCloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
