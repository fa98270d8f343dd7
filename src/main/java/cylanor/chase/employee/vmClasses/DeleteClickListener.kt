/*
 * Handles the confirm click for deleting an allowance. It closes the dialog, asks the server to
 * delete the row's allowance, and calls the row's onDeleted only when the answer is a "1" success.
 */
package cylanor.chase.employee.vmClasses

import android.app.Dialog
import android.view.View
import android.widget.Toast
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/** Deletes the row's allowance, then reloads the list. */
internal class DeleteClickListener(private val listener: AllowanceOptionsClickListener, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val vm = listener.vm
        // An IOException toasts the no-internet string, and any other error toasts its own
        // message.
        APIService.getEmployeeApi().deleteAllowance(vm.allowance?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The server's message is shown whether or not the delete succeeded.
                Toast.makeText(vm.context, it.message, Toast.LENGTH_SHORT).show()
                if ("1" == it.success) vm.onDeleted()
            }, { Toast.makeText(vm.context, if (it is IOException) vm.context.getString(R.string.no_internet) else it.localizedMessage, Toast.LENGTH_SHORT).show() })
    }
}
