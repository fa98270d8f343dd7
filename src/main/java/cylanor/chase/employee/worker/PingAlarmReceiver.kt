/*
 * On each broadcast, sends status "1" for the stored user id to the employee API, running the
 * request on the io scheduler.
 */
package cylanor.chase.employee.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils
import io.reactivex.schedulers.Schedulers

/** The 5-minute alarm: tells the server the phone is online. */
class PingAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // onReceive returns without waiting for the answer, and the reply message or error is only
        // logged under TAG.
        APIService.getEmployeeApi().updateMobileStatus(PreferenceUtils.getInstance().userId, "1")
            .subscribeOn(Schedulers.io())
            .subscribe({ Log.i(TAG, "updateMobileStatus: ${it.message}") }, { Log.e(TAG, "updateMobileStatus: ", it) })
    }

    private companion object {
        const val TAG = "PingAlarmReceiver"
    }
}
