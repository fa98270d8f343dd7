/*
 * Deletes a previewed attachment on the server by its id. On a success response, it hands the list
 * position back to the calling activity as the result and finishes, so the context must be an
 * Activity. On an error body it shows a snackbar, and on a network failure it shows the throwable
 * through `SnackBarUtils`.
 */
package cylanor.chase.employee.vmClasses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.BaseResponse
import cylanor.chase.employee.utils.SnackBarUtils

class PreviewActivityVm(
    internal var context: Context,
    private val view: View,
    private val attachmentPath: String?,
    private val id: String?
) :
    BaseObservable() {

    val imageViewAttachment = ObservableField("")

    /**
     * `position` is not sent to the server; it is only returned in the "position" extra so the
     * caller can tell which item was deleted.
     */
    fun deleteAttachment(position: Int) {

        APIService.getEmployeeApi().deleteAttachment(id)
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    val deleteAttachmentResponse = response.body()
                    // Unlike login, success here must be exactly "1"; a null body or any other
                    // value shows the generic error and keeps the screen open.
                    if (deleteAttachmentResponse != null && "1" == deleteAttachmentResponse.success) {
                        val intent = Intent()
                        intent.putExtra("position", position)
                        (context as Activity).setResult(Activity.RESULT_OK, intent)
                        (context as Activity).finish()
                    } else
                        Snackbar.make(view, "Unknown Error Occurred ",Snackbar.LENGTH_LONG).show()

                }


                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    SnackBarUtils.show(view, t)
                }
            })
    }
}
