/*
 * Sends the device details for the logged-in user in one request, through a single shared instance
 * reached by getInstance.
 */
package cylanor.chase.employee.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import cylanor.chase.employee.App
import cylanor.chase.employee.api.APIService
import io.reactivex.schedulers.Schedulers

/** Sends the phone's model, Android version and network operator to the server. */
class DeviceInfoHelper private constructor() {
    fun upload() {
        val telephony = App.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The model is sent as manufacturer and model joined by a space, and a null operator name
        // as empty. The call runs on the io scheduler and only logs the result, so the caller
        // never learns the outcome.
        APIService.getEmployeeApi().updateDeviceInfo(PreferenceUtils.getInstance().userId, "${Build.MANUFACTURER} ${Build.MODEL}",
            Build.VERSION.RELEASE, telephony.networkOperatorName.orEmpty())
            .subscribeOn(Schedulers.io())
            .subscribe({ Log.i(TAG, "updateDeviceInfo: ${it.message}") }, { Log.e(TAG, "updateDeviceInfo: ", it) })
    }

    companion object {
        private const val TAG = "DeviceInfoHelper"
        private val helper = DeviceInfoHelper()
        fun getInstance() = helper
    }
}
