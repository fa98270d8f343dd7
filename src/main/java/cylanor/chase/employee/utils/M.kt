package cylanor.chase.employee.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.widget.Toast
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.SelectUserActivity
import cylanor.chase.employee.admin.LoginActivity
import cylanor.chase.employee.location.ForegroundLocationService
import cylanor.chase.employee.models.admin.EmployeeModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Helpers shared by the screens and services.
 */
object M {

    /** The role of the logged-in user, as the backend is told it. */
    val userType: String?
        get() = PreferenceUtils.getInstance().userType

    fun todayDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** True when the repeating alarm for this broadcast intent is already scheduled. */
    fun isAlarmSet(context: Context, intent: Intent) =
        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE) != null

    @Suppress("DEPRECATION")
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }

    /** Clears the session, stops the location updates and opens the login flow. */
    fun logout(context: Context) {
        PreferenceUtils.getInstance().clear()
        context.stopService(Intent(context, ForegroundLocationService::class.java))
        val login = if (getBool(context, R.bool.is_only_sub_admin)) LoginActivity::class.java else SelectUserActivity::class.java
        context.startActivity(Intent(context, login).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /** Tells the user the subscription has expired; only an admin keeps the session. */
    fun sessionExpired(context: Context, isAdmin: Boolean) {
        Toast.makeText(context, "Subscription expired. Please contact your Admin.", Toast.LENGTH_LONG).show()
        if (!isAdmin) logout(context)
    }

    fun getEmployeeFromId(id: String): EmployeeModel? = EmployeeModel(id)

    fun createPart(name: String, path: String): MultipartBody.Part {
        val file = File(path)
        return MultipartBody.Part.createFormData(name, file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file))
    }

    fun createPartFromString(value: String?): RequestBody = RequestBody.create(MultipartBody.FORM, value ?: "")

    /** Makes a popup dialog nine tenths of the screen wide. */
    fun setPopupWidth(activity: Activity, dialog: Dialog) {
        val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
