/*
 * Dismisses its dialog on any click of the view it listens to.
 */
package cylanor.chase.employee.vmClasses

import android.app.Dialog
import android.view.View

internal class CloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
