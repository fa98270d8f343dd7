// Small stand-in for the com.learnpainless.core library's LPLUtils, written for this project.
package com.learnpainless.core.utils

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context

object LPLUtils {
    /** Shows a progress dialog that the user cannot cancel. */
    fun showProgress(context: Context): Dialog = ProgressDialog(context).apply {
        setMessage("Please wait...")
        setCancelable(false)
        show()
    }

    fun hideProgress(dialog: Dialog?) {
        if (dialog?.isShowing == true) dialog.dismiss()
    }
}
