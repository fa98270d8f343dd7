/*
 * Refreshes the signed-in session in the background by repeating the login call with the username,
 * password and registration id kept in PreferenceUtils, choosing the admin, employee or sub-admin
 * endpoint from the stored role flags. Each answer is checked for success "1" and for details with
 * isPrime_2 set. An accepted answer rewrites the stored profile and flags through storeAdmin,
 * storeSubAdmin or inline setters and sends a local dashboard broadcast, while a refused one shows
 * a toast and calls M.logout. Most answers also pass version info whose isVersionMatch is false to
 * EventBus.checkUpdateObserver. The employee path also caches its shift details as JSON and
 * reports whether a location provider is on.
 */
package cylanor.chase.employee.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
import cylanor.chase.employee.admin.ShiftModel
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Details
import cylanor.chase.employee.models.Login
import cylanor.chase.employee.models.admin.LoginEmployee
import cylanor.chase.employee.models.subadmin.LoginSubAdmin
import cylanor.chase.employee.utils.EventBus
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils

/**
 * IntentService calls onHandleIntent on its own worker thread, one intent at a time, and the name
 * passed here names that thread. The login calls below are enqueued, so their callbacks run after
 * onHandleIntent has already returned.
 */
class SessionService() : IntentService("SessionService") {

    /**
     * The intent's contents are never read, so every start runs the same refresh.
     */
    override fun onHandleIntent(intent: Intent?) {

        // Roles are tested in this order, so a stored state with several flags set uses the first
        // match; with none set, nothing is sent.
        if (PreferenceUtils.instance.isAdmin) {
            // Sends the credentials stored at the original sign-in, with "android" as the platform
            // value. enqueue returns at once and Retrofit delivers onResponse or onFailure later,
            // on the Android main thread by default, which lets the Toast calls in these callbacks
            // run.
            APIService.employeeApi.loginEmployee(PreferenceUtils.instance.username, PreferenceUtils.instance.password, PreferenceUtils.instance.regID, "android").enqueue(object : Callback<LoginEmployee> {

                override fun onResponse(call: Call<LoginEmployee>, response: Response<LoginEmployee?>) {

                    // body() is null for non-2xx replies; in this admin path a null body leaves
                    // everything unchanged and does not log out.
                    val loginEmployee = response.body()

                    loginEmployee?.let { login ->
                        if (loginEmployee.success.equals("1", true)) {
                            // If success is "1" but details is null, nothing is stored and no
                            // logout happens; only the version check below runs.
                            login.details?.let { details ->
                                storeAdmin(details)

                                // Unlike the other two roles, an admin whose isPrime_2 is false
                                // still has details stored and the dashboard broadcast sent;
                                // sessionExpired gets true here and false in the other paths.
                                if (!details.isPrime_2 ) {
                                    M.sessionExpired(this@SessionService, true)
                                }

                                // A local broadcast, so only receivers registered with
                                // LocalBroadcastManager in this process hear
                                // "UpdateAdminDashboard".
                                LocalBroadcastManager.getInstance(App.instance).sendBroadcast(Intent("UpdateAdminDashboard"))

                            }
                        } else {
                            Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                            M.logout(this@SessionService)
                        }

                        // Runs whether the login was accepted or refused, as long as a body
                        // arrived.
                        if (login.version != null) {
                            if (!login.version.isVersionMatch) {
                                EventBus.instance.checkUpdateObserver.onNext(login.version)
                            }
                        }
                    }

                }

                // On a network or parse failure the stored preferences stay as they were and no
                // logout happens.
                override fun onFailure(call: Call<LoginEmployee>, t: Throwable) {


                }
            })


        } else if (PreferenceUtils.instance.isEmployee) {

            // Employee login also sends the stored SIM and IMEI values alongside the credentials.
            APIService.employeeApi.loginApi(PreferenceUtils.instance.username, PreferenceUtils.instance.password, PreferenceUtils.instance.regID, PreferenceUtils.instance.simNumber, PreferenceUtils.instance.imeiNumber, "android").enqueue(object : Callback<Login> {

                override fun onResponse(call: Call<Login>, response: Response<Login?>) {
                    val login = response.body()

                    // A null body is ignored here, as in the admin path.
                    login?.let { _login ->
                        if (_login.success.equals("1", true)) {

                            val details = _login.details
                            if (details != null) {

                                // Only an answer with isPrime_2 set refreshes the stored employee
                                // profile; otherwise sessionExpired runs with false and nothing is
                                // written.
                                if (details.isPrime_2) {

                                    PreferenceUtils.instance.employeeName = details.name
                                    PreferenceUtils.instance.setCustomEmp(details.custom_emp_id)
                                    PreferenceUtils.instance.employeeDesignation = details.designation
                                    PreferenceUtils.instance.userId = details.id
                                    PreferenceUtils.instance.branch = details.branch
                                    // userType "user" marks the employee role; storeAdmin writes
                                    // "employee" and storeSubAdmin writes "sub_empoyees".
                                    PreferenceUtils.instance.userType = "user"
                                    PreferenceUtils.instance.adminType = details.adminType
                                    PreferenceUtils.instance.realAdminId = details.admin_id
                                    PreferenceUtils.instance.mobile = details.phone
                                    PreferenceUtils.instance.setLocationHistoryStatus(details.saveLocation)
                                    PreferenceUtils.instance.setLiveLocationStatus(details.isLiveLocation)
                                    PreferenceUtils.instance.setAssignShift(details.isAssignLocation)
                                    PreferenceUtils.instance.setSalesEnable(details.salesEnable)
                                    PreferenceUtils.instance.setPmsEnable(details.bdPmsEnable)
                                    PreferenceUtils.instance.setEmployeeCount(details.noOfEmployees)
                                    PreferenceUtils.instance.setLocationAccuracy(details.accuracy)
                                    PreferenceUtils.instance.setFaceValidation(details.faceValidation)
                                    PreferenceUtils.instance.setRoutePlanRequired(details.requiredRoutePlan)
                                    PreferenceUtils.instance.setApiHitTym(details.onlineDelay)
                                    PreferenceUtils.instance.setShiftType(details.isBreaking)
                                    PreferenceUtils.instance.setShiftId(details.shiftId)
                                    PreferenceUtils.instance.accuracyDistance = details.accuracyDistance
                                    // Only the exact string "1" gives true; "0", "true" or null
                                    // all store false.
                                    PreferenceUtils.instance.canLogout = details.can_logout == "1"
                                    // Null when admin_info is absent, so the stored value can be
                                    // null.
                                    PreferenceUtils.instance.isGpsRequired = details.admin_info?.is_gps_required
                                    PreferenceUtils.instance.hiddenModules = details.hiddenModules
                                    PreferenceUtils.instance.workingLat = details.lat
                                    PreferenceUtils.instance.workingLon = details.lon
                                    // Same rule as canLogout: isRadius "1" turns the
                                    // working-radius flag on, and any other value turns it off.
                                    PreferenceUtils.instance.isWorkingRadius = details.isRadius == "1"
                                    PreferenceUtils.instance.isLocationAssigned = details.isLocationAssigned == "1"
                                    PreferenceUtils.instance.canLogout = details.can_logout == "1"
                                    PreferenceUtils.instance.hiddenModules = details.hiddenModules


                                    // The shared sub-admin list is emptied before being refilled
                                    // below, so when subAdmins is null the list stays empty
                                    // instead of keeping entries from an earlier answer.
                                    App.instance.subAdmins.clear()

                                    // Cache the shift details as JSON in the app's cache directory
                                    details.shiftDetails?.let { shiftDetails ->
                                        val dir = File(this@SessionService.cacheDir, "json")
                                        // mkdirs returns false when the directory already exists;
                                        // the result is ignored, so an existing directory is fine.
                                        dir.mkdirs()
                                        // Each refresh replaces shift_list.json whole, since
                                        // FileOutputStream opens it without append.
                                        val file = File(dir, "shift_list.json")
                                        var stream: OutputStream? = null
                                        val gson = GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create()
                                        try {
                                            stream = FileOutputStream(file)
                                            // StandardCharsets exists from API 19; older releases
                                            // get the same UTF-8 encoding by charset name.
                                            val writer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                                BufferedWriter(OutputStreamWriter(stream, StandardCharsets.UTF_8))
                                            } else {
                                                BufferedWriter(OutputStreamWriter(stream, "UTF-8"))
                                            }
                                            // The TypeToken makes Gson serialize shiftDetails as
                                            // ShiftModel; pretty printing and complex map keys
                                            // only shape the JSON layout.
                                            gson.toJson(shiftDetails, object : TypeToken<ShiftModel>() {}.type, writer)
                                            // Closing the writer flushes its buffer into the
                                            // stream; without it the file could be left empty or
                                            // cut short.
                                            writer.close()
                                        } catch (e: FileNotFoundException) {
                                            // Write failures are only logged; the refresh
                                            // continues and the dashboard broadcast still goes
                                            // out.
                                            Log.e("CacheManagerNew", "saveUserData, FileNotFoundException e: '$e'")
                                        } catch (e: IOException) {
                                            Log.e("CacheManagerNew", "saveUserData, IOException e: '$e'")
                                        } finally {
                                            // Closes the stream when an exception came before
                                            // writer.close, so the file handle is released; errors
                                            // from flush or close are logged as well.
                                            try {
                                                if (stream != null) {
                                                    stream.flush()
                                                    stream.close()
                                                }
                                            } catch (e: IOException) {
                                                Log.e("CacheManagerNew", "saveUserData, finally, e: '$e'")
                                            }
                                        }
                                    }

                                    details.subAdmins?.let {

                                        App.instance.subAdmins.addAll(it)
                                    }

                                    // Sent only after the profile, shift cache and sub-admin list
                                    // are refreshed, so receivers reading them see the new values.
                                    LocalBroadcastManager.getInstance(App.instance).sendBroadcast(Intent("UpdateDashboard"))
                                } else {
                                    M.sessionExpired(this@SessionService, false)
                                }

                            } else {
                                // Here success "1" without details counts as an expired session,
                                // unlike the admin path.
                                Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                M.logout(this@SessionService)
                            }
                        } else {
                            Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                            M.logout(this@SessionService)
                        }

                        // As in the admin path, the version check runs for any non-null body,
                        // accepted or refused.
                        login.version?.let { version ->
                            if (!version.isVersionMatch) {
                                EventBus.instance.checkUpdateObserver.onNext(version)
                            }
                        }

                    }

                }

                // As with admin, a failure leaves the stored state as it is.
                override fun onFailure(call: Call<Login>, t: Throwable) {


                }
            })


            // This check runs right after enqueue without waiting for the login answer, so
            // updateGpsStatus reads the userId stored before this refresh.
            val locationManager: LocationManager? = getSystemService(Context.LOCATION_SERVICE) as LocationManager?

            if (locationManager != null) {
                val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                // Either provider counts: GPS off with network on sends "1"; both off sends "0".
                if (!gpsEnabled && !networkEnabled) {
                    updateGpsStatus("0")
                } else {
                    updateGpsStatus("1")
                }

            } else {
                // A missing LocationManager is reported the same as both providers off.
                updateGpsStatus("0")
            }
        } else if (PreferenceUtils.instance.isSubAdmin) {
            // Sub-admin login sends no SIM or IMEI values.
            APIService.employeeApi.loginSubAdmin(PreferenceUtils.instance.username, PreferenceUtils.instance.password, PreferenceUtils.instance.regID, "android").enqueue(object : Callback<LoginSubAdmin> {



                override fun onResponse(call: Call<LoginSubAdmin>, response: Response<LoginSubAdmin?>) {

                    val loginEmployee = response.body()

                    // Unlike the other roles, a null body for a sub-admin counts as expired and
                    // logs out.
                    if (loginEmployee != null) {
                        // success must be non-null here; the !! throws otherwise, before any toast
                        // or logout.
                        if ("1".equals(loginEmployee.success!!, true)) {

                            if (loginEmployee.details != null) {

                                // When isPrime_2 is false, sessionExpired runs with false and
                                // nothing is stored.
                                if (loginEmployee.details.isPrime_2) {

                                    storeSubAdmin(loginEmployee.details)
                                } else {
                                    M.sessionExpired(this@SessionService, false)
                                }

                            } else {
                                Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                M.logout(this@SessionService)
                            }

                            // In this path version info is checked only for accepted answers;
                            // refused answers log out without it.
                            if (loginEmployee.version != null) {
                                if (!loginEmployee.version.isVersionMatch) {
                                    EventBus.instance.checkUpdateObserver.onNext(loginEmployee.version)
                                }
                            }
                        } else {
                            Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                            M.logout(this@SessionService)
                        }
                    } else {
                        Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                        M.logout(this@SessionService)
                    }


                }

                // A failure keeps the current session state.
                override fun onFailure(call: Call<LoginSubAdmin>, t: Throwable) {

                }
            })
        }


    }

    /**
     * Reports "1" or "0" for the stored userId. The call runs on the io scheduler and its result
     * is observed on the main thread. Both handlers are empty, so replies are dropped, and errors
     * are consumed instead of reaching RxJava's global error handler. The returned Disposable is
     * not kept, so the call cannot be cancelled from here.
     */
    private fun updateGpsStatus(status: String) {
        APIService.employeeApi.updateGPSStatus(PreferenceUtils.instance.userId, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->

                }, { e ->


                });
    }


    /**
     * Members here need no service instance, so code outside the service can call them directly.
     */
    companion object {

        private const val TAG = "SessionService"

        /** Stores what an admin's login answer holds; the admin login stores the same before its first home. */
        fun storeAdmin(details: Details) {
            // adminId, userId and realAdminId all receive details.id, so code reading any of them
            // gets the admin's own id.
            PreferenceUtils.instance.adminId = details.id
            PreferenceUtils.instance.setCustomEmp(details.custom_emp_id)
            PreferenceUtils.instance.userId = details.id
            PreferenceUtils.instance.customUserId = details.custom_emp_id
            PreferenceUtils.instance.realAdminId = details.id
            PreferenceUtils.instance.adminType = details.adminType
            // userType "employee" is the admin role marker here, distinct from the "user" written
            // by the employee refresh.
            PreferenceUtils.instance.userType = "employee"

            PreferenceUtils.instance.employeeName = details.name
            PreferenceUtils.instance.mobile = details.phone
            PreferenceUtils.instance.setLocationHistoryStatus(details.saveLocation)
            PreferenceUtils.instance.setLiveLocationStatus(details.isLiveLocation)
            PreferenceUtils.instance.setAssignShift(details.isAssignLocation)
            PreferenceUtils.instance.setSalesEnable(details.salesEnable)
            PreferenceUtils.instance.setPmsEnable(details.bdPmsEnable)
            PreferenceUtils.instance.setEmployeeCount(details.noOfEmployees)
            PreferenceUtils.instance.setLocationAccuracy(details.accuracy)
            PreferenceUtils.instance.setSuperAdmin(details.superAdmin)
            // Admin counts are stored straight from employees_count and sub_admin_count as
            // returned.
            PreferenceUtils.instance.setCurrentEmployeeCount(details.employees_count)
            PreferenceUtils.instance.setSubAdminCount(details.sub_admin_count)
            PreferenceUtils.instance.accuracyDistance = details.accuracyDistance
            PreferenceUtils.instance.hiddenModules = details.hiddenModules
        }

        /** Stores what a sub-admin's login answer holds; the sub-admin login stores the same before its first screen. */
        fun storeSubAdmin(details: LoginSubAdmin.SubAdminDetails) {
            PreferenceUtils.instance.adminType = details.adminType
            PreferenceUtils.instance.setCustomEmp(details.custom_emp_id)
            // realAdminId takes admin_id, while userId below takes the sub-admin's own id.
            PreferenceUtils.instance.realAdminId = details.admin_id
            PreferenceUtils.instance.userType = "sub_empoyees"
            PreferenceUtils.instance.userId = details.id

            // Each module permission is copied as returned, one setter per flag.
            PreferenceUtils.instance.setPermissionHistory(details.isHistory)
            PreferenceUtils.instance.setPermissionTaDa(details.isTaDa)
            PreferenceUtils.instance.setPermissionNotice(details.isNotice)
            PreferenceUtils.instance.setPermissionConsolidateReport(details.isConsolidate)
            PreferenceUtils.instance.setPermissionRoutePlan(details.isRoutePlan)
            PreferenceUtils.instance.setPermissionTaskTarget(details.isTaskTarget)
            PreferenceUtils.instance.setPermissionLeave(details.isLeave)
            PreferenceUtils.instance.setPermissionService(details.is_service)
            PreferenceUtils.instance.setPermissionShift(details.isShift)
            PreferenceUtils.instance.setPermissionAssignLocation(details.isAssignLocation)

            PreferenceUtils.instance.employeeName = details.name
            PreferenceUtils.instance.mobile = details.phone
            PreferenceUtils.instance.setLocationHistoryStatus(details.saveLocation)
            PreferenceUtils.instance.setLiveLocationStatus(details.isLiveLocation)
            PreferenceUtils.instance.setAssignShift(details.isAssignLocation)
            PreferenceUtils.instance.setSalesEnable(details.salesEnable)
            PreferenceUtils.instance.setPmsEnable(details.bdPmsEnable)
            PreferenceUtils.instance.setEmployeeCount(details.noOfEmployees)
            PreferenceUtils.instance.setLocationAccuracy(details.accuracy)
            // employeeCount and designation are converted with toString; when either is absent,
            // null is stored.
            PreferenceUtils.instance.setCurrentEmployeeCount(details.employeeCount?.toString())
            PreferenceUtils.instance.employeeDesignation = details.designation?.toString()
            PreferenceUtils.instance.accuracyDistance = details.accuracyDistance
            PreferenceUtils.instance.hiddenModules = details.hiddenModules
        }

        /**
         * Starts the service with an empty intent; each call queues another full refresh, and the
         * worker thread handles them one after another.
         */
        fun start(context: Context) {
            val intent = Intent(context, SessionService::class.java)
            context.startService(intent)
        }
    }
}
