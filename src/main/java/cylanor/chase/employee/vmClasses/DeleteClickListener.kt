package cylanor.chase.employee.vmClasses

import android.app.Dialog
import android.view.View

internal class DeleteClickListener(private val listener: AllowanceOptionsClickListener, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
