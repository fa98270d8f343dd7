/*
 * Handles the login screen: it checks the bound username and password fields, checks connectivity,
 * then posts the credentials with device identifiers from `PreferenceUtils`. On a successful
 * response for a `isPrime_2` account, it stores the profile and feature settings in preferences,
 * opens the home screen, caches shift details as JSON, refreshes `App.instance.subAdmins` and
 * finishes the login activity. Every other outcome is reported through a snackbar when a view is
 * present. The context must be an Activity, since it is cast to one at the end.
 */
package cylanor.chase.employee.vmClasses

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.NetworkUtils

import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.chase.employee.App
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.HomeNewActivity
import cylanor.chase.employee.admin.ShiftModel
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Details
import cylanor.chase.employee.models.Login
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils

/**
 * `context` is used for the dialog, the network check, the cache directory, starting the home
 * screen and the final cast to Activity; `view` may be null, and then no messages are shown.
 */
class LoginVM(internal var context: Context, internal var view: View?) : BaseObservable() {

    /**
     * Two-way bound input fields, read only when `logInClick` runs.
     */
    val usernameVM = ObservableField<String>()
    val passwordVm = ObservableField<String>()


    /**
     * The checks run in order (username, then password, then network) and each stops at the first
     * failure; when no connection is available, this method shows nothing itself.
     */
    fun logInClick() {
        if (TextUtils.isEmpty(usernameVM.get())) {
            if (view != null)
                Snackbar.make(view!!, "Enter Username",Snackbar.LENGTH_LONG).show()
            return
        } else if (TextUtils.isEmpty(passwordVm.get())) {
            if (view != null)
                Snackbar.make(view!!, "Enter Password",Snackbar.LENGTH_LONG).show()
            return
        } else if (NetworkUtils.isConnectionAvailable(context, true)) {
            // The dialog is indeterminate and cannot be cancelled, so it stays up until one of the
            // two callbacks dismisses it.
            val dialog = ProgressDialog.show(context, null, "Please wait ...", true, false)
            // Besides the credentials, the stored registration ID, SIM number and IMEI are sent,
            // with the platform fixed to "android".
            APIService.getEmployeeApi().loginApi(usernameVM.get(), passwordVm.get(), PreferenceUtils.getInstance().getRegID(), PreferenceUtils.getInstance().simNumber, PreferenceUtils.getInstance().imeiNumber, "android")
                    .enqueue(object : Callback<Login> {

                        // This is called for any HTTP response; for non-success status codes
                        // Retrofit's body is null, which leads to the generic error below.
                        override fun onResponse(call: Call<Login>, response: Response<Login>) {
                            if (dialog != null && dialog.isShowing)
                                dialog.dismiss()

                            val login = response.body()
                            if (login != null) {
                                // A success value of "1", compared ignoring case, counts as a
                                // login; any other value shows the server's message.
                                if (login.success.equals("1",ignoreCase = true)) {
                                    val details = login.details

                                    // If details are missing, the dialog is already gone and
                                    // nothing else happens.
                                    if (details != null) {
                                        // If `isPrime_2` is false, nothing is stored and only the
                                        // subscription message is shown.
                                        if (details.isPrime_2) {
                                            // All session values are written before the home
                                            // screen is started, so that screen sees the new
                                            // login's settings.
                                            PreferenceUtils.getInstance().username = usernameVM.get()
                                            PreferenceUtils.getInstance().setCustomEmp(details.custom_emp_id)
                                            PreferenceUtils.getInstance().customEmpId = details.emp_id
                                            PreferenceUtils.getInstance().branch = details.branch
                                            PreferenceUtils.getInstance().password = passwordVm.get()
                                            PreferenceUtils.getInstance().employeeName = details.name
                                            PreferenceUtils.getInstance().employeeDesignation = details.designation
                                            PreferenceUtils.getInstance().userId = details.id
                                            PreferenceUtils.getInstance().userType = "user"
                                            PreferenceUtils.getInstance().adminType = details.adminType
                                            PreferenceUtils.getInstance().mobile = details.phone
                                            PreferenceUtils.getInstance().realAdminId = details.admin_id
                                            PreferenceUtils.getInstance().setLocationHistoryStatus(details.saveLocation)
                                            PreferenceUtils.getInstance().setLiveLocationStatus(details.isLiveLocation)
                                            PreferenceUtils.getInstance().setAssignShift(details.isAssignLocation)
                                            PreferenceUtils.getInstance().setSalesEnable(details.salesEnable)
                                            PreferenceUtils.getInstance().setSelfieCheckinEnable(details.selfie_validation)
                                            PreferenceUtils.getInstance().setPmsEnable(details.bdPmsEnable)
                                            PreferenceUtils.getInstance().setEmployeeCount(details.noOfEmployees)
                                            PreferenceUtils.getInstance().setLocationAccuracy(details.accuracy)
                                            PreferenceUtils.getInstance().setFaceValidation(details.faceValidation)
                                            PreferenceUtils.getInstance().setApiHitTym(details.onlineDelay)
                                            PreferenceUtils.getInstance().setShiftType(details.isBreaking)
                                            PreferenceUtils.getInstance().setShiftId(details.shiftId)
                                            PreferenceUtils.getInstance().setAccuracyDistance(details.accuracyDistance)
                                            // The radius comes as a string; a null or non-numeric
                                            // value stores 0, so "150" gives 150 and "abc" gives
                                            // 0.
                                            PreferenceUtils.getInstance().setWorkingRadius(details.radius?.toIntOrNull() ?: 0)
                                            PreferenceUtils.getInstance().setWorkingLat(details.lat)
                                            PreferenceUtils.getInstance().setWorkingLon(details.lon)
                                            // These string flags become true only for exactly "1";
                                            // any other value, null included, gives false.
                                            PreferenceUtils.getInstance().isWorkingRadius = details.isRadius == "1"
                                            PreferenceUtils.getInstance().isLocationAssigned = details.isLocationAssigned == "1"
                                            PreferenceUtils.getInstance().setCanLogout(details.can_logout == "1")
                                            PreferenceUtils.getInstance().hiddenModules = details.hiddenModules
                                            // This is null when `admin_info` is absent.
                                            PreferenceUtils.getInstance().isGpsRequired = details.admin_info?.is_gps_required
                                            // The home screen is started first; caching, the
                                            // sub-admin refresh and finishing the activity all
                                            // still run within this same callback.
                                            HomeNewActivity.start(context)

                                            val shiftDetails = details.shiftDetails
                                            if (shiftDetails != null) {
                                                // Cache the shift details as JSON in the app's cache directory
                                                val dir = File(context.cacheDir, "json")
                                                // The result is ignored, since the directory may
                                                // already exist; a failure shows up later when the
                                                // file is opened.
                                                dir.mkdirs()
                                                val file = File(dir, "shift_list.json")
                                                var stream: OutputStream? = null
                                                // Pretty printing and complex map key serialization
                                                // apply only to the cached file's format.
                                                val gson = GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create()
                                                try {
                                                    stream = FileOutputStream(file)
                                                    // Both branches write UTF-8; the older API path
                                                    // names the charset by string instead of using
                                                    // `StandardCharsets`.
                                                    val writer = if (Build.VERSION.SDK_INT >= 19)
                                                        BufferedWriter(OutputStreamWriter(stream, StandardCharsets.UTF_8))
                                                    else
                                                        BufferedWriter(OutputStreamWriter(stream, "UTF-8"))
                                                    // The shift details are written using the
                                                    // `ShiftModel` type token.
                                                    gson.toJson(shiftDetails, object : TypeToken<ShiftModel>() {}.type, writer)
                                                    writer.close()
                                                } catch (e: FileNotFoundException) {
                                                    Log.e("CacheManagerNew", "saveUserData, FileNotFoundException e: '$e'")
                                                } catch (e: IOException) {
                                                    Log.e("CacheManagerNew", "saveUserData, IOException e: '$e'")
                                                } finally {
                                                    // The stream is closed even if writing failed; all
                                                    // errors are only logged, so login carries on
                                                    // without a cache file.
                                                    if (stream != null) {
                                                        try {
                                                            stream.flush()
                                                            stream.close()
                                                        } catch (e: IOException) {
                                                            Log.e("CacheManagerNew", "saveUserData, finally, e: '$e'")
                                                        }
                                                    }
                                                }
                                            }
                                            // The list is cleared before adding, so it reflects
                                            // only this login; a null `subAdmins` leaves it empty.
                                            App.instance.subAdmins.clear()
                                            if (details.subAdmins != null)
                                                App.instance.subAdmins.addAll(details.subAdmins!!)
                                            (context as Activity).finish()
                                        } else {
                                            if (view != null)
                                                SnackBarUtils.show(view!!, "Subscription expired. Please contact your Admin.")
                                        }
                                    }

                                } else {
                                    if (view != null)
                                        SnackBarUtils.show(view!!, login.message)
                                }
                            } else {
                                // Reached when the body is null, for example on an HTTP error
                                // status.
                                view?.let { SnackBarUtils.show(it, "Unexpected Error occurred") }
                            }
                        }

                        // An `IOException` (such as no connection or a timeout) shows the
                        // no-internet string; any other error shows its localized message.
                        override fun onFailure(call: Call<Login>, t: Throwable) {
                            if (dialog != null && dialog.isShowing)
                                dialog.dismiss()

                            if (t is IOException) {
                                if (view != null)
                                    Snackbar.make(view!!, R.string.no_internet,Snackbar.LENGTH_LONG).show()
                            } else {
                                if (view != null)
                                    // The string concatenation turns a null message into the text
                                    // "null".
                                    Snackbar.make(view!!, "" + t.localizedMessage,Snackbar.LENGTH_LONG).show()
                            }
                        }
                    })
        }
    }
}
