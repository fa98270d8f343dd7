/*
 * Handles the server's reply to an accept request sent by AcceptClickListener. A body whose
 * success is "1", ignoring case, sets the allowance status and mStatus to "1", leaves the screen
 * through onBackPressed and shows a toast. Any other success value toasts the server's message. An
 * IOException shows the no-internet snackbar, and other failures show the error text.
 */
package cylanor.chase.employee.vmClasses

import android.app.Activity
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.chase.employee.R
import cylanor.chase.employee.models.BaseResponse

class AcceptCallback internal constructor(private val listener: AcceptClickListener) : Callback<BaseResponse> {

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        val responseModel = response.body()
        // Retrofit gives a null body for non-2xx replies, so those show nothing.
        if (responseModel != null) {
            if ("1".equals(responseModel.success, ignoreCase = true)) {
                listener.vm.allowance?.status = "1"
                listener.vm.mStatus = listener.vm.allowance?.status
               (listener.vm.context as Activity).onBackPressed()
                Toast.makeText(listener.vm.context, "Status Saved", Toast.LENGTH_SHORT).show()
            } else {
                // Prefixing "" turns a null message into the text "null".
                Toast.makeText(listener.vm.context, "" + responseModel.message, Toast.LENGTH_SHORT).show()

            }
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        if (t is IOException) {
            Snackbar.make(listener.vm.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(listener.vm.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()

        }
    }
}
