/*
 * Builds and shows two alert dialogs: a message with an OK button, and a two-button prompt that
 * reports the choice to a handler.
 */
package cylanor.chase.employee.utils

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogUtils {

    interface OnHandleDialog {
        fun onPositive(dialog: Dialog)
        fun onNegative(dialog: Dialog)
    }

    fun helpSim(context: Context, message: String, title: String) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show()
    }

    fun showGenericDialog(context: Context, handler: OnHandleDialog, title: String, message: String, cancelable: Boolean, positive: String, negative: String) {
        val dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable).create()
        // The buttons are added after create() so each lambda can capture the built dialog and
        // hand it to the handler.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, positive) { _, _ -> handler.onPositive(dialog) }
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negative) { _, _ -> handler.onNegative(dialog) }
        dialog.show()
    }
}
