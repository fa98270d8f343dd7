/*
 * Handles the server's reply to a reject request sent by RejectClickListener. A body whose success
 * is "1", ignoring case, sets the allowance status and mStatus to "2", leaves the screen through
 * onBackPressed and shows a toast. Other success values toast the server's message. An IOException
 * shows the no-internet snackbar, and other failures show the error text.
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

class RejectCallback internal constructor(private val listener: RejectClickListener) : Callback<BaseResponse> {

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        val responseModel = response.body()
        // A null body, as Retrofit gives for non-2xx replies, shows nothing.
        if (responseModel != null) {
            if ("1".equals(responseModel.success, ignoreCase = true)) {
                listener.vm.allowance?.status = "2"
                listener.vm.mStatus = listener.vm.allowance?.status
                (listener.vm.context as Activity).onBackPressed()
                Toast.makeText(listener.vm.context, "Reason Saved", Toast.LENGTH_SHORT).show()

            } else {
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
