/*
 * Keeps the signed-in user's session, attendance flags, feature permissions, location and geofence
 * settings and support-chat contact in Android SharedPreferences, and exposes each value as a
 * typed property or getter/setter pair. One shared instance reads and writes three stores. The
 * default store holds most values and is the only one wiped by clear(). "fcm_prefs" holds the
 * registration id, the geofence values and the new-user flag. "support_chat_prefs" holds the
 * support contact. Every write goes through edit()...apply(), so the new value is visible to later
 * reads in this process at once while the disk write finishes in the background. Many server flags
 * arrive as strings in which "1" means on. Some setters turn these into booleans when they store
 * them; others store the raw string and compare it on each read.
 */
package cylanor.chase.employee.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import cylanor.chase.employee.App

/**
 * The constructor is private, so the companion's instance is the only object; its fields are bound
 * to App.getInstance(), which therefore must already be set up when the instance is first created.
 */
class PreferenceUtils private constructor() {

    /**
     * Default store behind most properties here; clear() empties only this one.
     */
    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(App.getInstance())

    /**
     * Separate store, so the registration id, geofence values and new-user flag survive clear().
     */
    private val sharedPreferencesFCM: SharedPreferences =
        App.getInstance().getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE)

    /**
     * Separate store for the support-chat contact; clear() does not reach it either.
     */
    private val sharedPreferencesSupportChat: SharedPreferences =
        App.getInstance().getSharedPreferences("support_chat_prefs", Context.MODE_PRIVATE)

    /**
     * Unlike most String? properties, this returns "" rather than null when nothing has been
     * saved.
     */
    var latitude: String
        get() = getString(LATITUDE) ?: ""
        set(latitude) = setString(LATITUDE, latitude)

    var longitude: String
        get() = getString(LONGITUDE) ?: ""
        set(longitude) = setString(LONGITUDE, longitude)

    var userId: String?
        get() = getString(USER_ID)
        set(userid) = setString(USER_ID, userid)

    var customUserId: String?
        get() = getString(CUSTOM_USER_ID)
        set(customUserid) = setString(CUSTOM_USER_ID, customUserid)

    var password: String?
        get() = getString(PASSWORD)
        set(password) = setString(PASSWORD, password)

    /**
     * Reads straight from the store with a default of "" instead of going through getString, so an
     * unsaved value comes back as "" rather than null.
     */
    var simNumber: String?
        get() = sharedPreferences.getString(SIM_NUMBER, "")
        set(simNumber) = setString(SIM_NUMBER, simNumber)

    var imeiNumber: String?
        get() = sharedPreferences.getString(IMEI_NUMBER, "")
        set(imeiNumber) = setString(IMEI_NUMBER, imeiNumber)

    var username: String?
        get() = getString(USERNAME)
        set(username) = setString(USERNAME, username)

    var adminType: String?
        get() = getString(ADMIN_TYPE)
        set(adminType) = setString(ADMIN_TYPE, adminType)

    var mobile: String?
        get() = getString(MOBILE)
        set(mobile) = setString(MOBILE, mobile)

    var email: String?
        get() = getString(EMAIL)
        set(email) = setString(EMAIL, email)

    var attendanceId: String?
        get() = getString(ATTENDANCE_ID)
        set(attendanceId) = setString(ATTENDANCE_ID, attendanceId)

    var attendanceId1: String?
        get() = getString(ATTENDANCE_ID1)
        set(attendanceId) = setString(ATTENDANCE_ID1, attendanceId)

    var attendanceId2: String?
        get() = getString(ATTENDANCE_ID2)
        set(attendanceId) = setString(ATTENDANCE_ID2, attendanceId)

    var userType: String?
        get() = getString(USER_TYPE)
        set(userType) = setString(USER_TYPE, userType)

    /**
     * Returns 0 when never written, through getLong's default.
     */
    var time: Long
        get() = getLong(TIME)
        set(time) = setLong(TIME, time)

    /**
     * Each check-in and check-out flag reads false until it is set, through getBoolean's default.
     */
    var checkin: Boolean
        get() = getBoolean(CHECKIN)
        set(checkin) = setBoolean(CHECKIN, checkin)

    var checkin1: Boolean
        get() = getBoolean(CHECKIN1)
        set(checkin) = setBoolean(CHECKIN1, checkin)

    var checkin2: Boolean
        get() = getBoolean(CHECKIN2)
        set(checkin) = setBoolean(CHECKIN2, checkin)

    var outTime: Long
        get() = getLong(OUT_TIME)
        set(time) = setLong(OUT_TIME, time)

    var checkOut: Boolean
        get() = getBoolean(CHECKOUT)
        set(checkOut) = setBoolean(CHECKOUT, checkOut)

    var checkOut1: Boolean
        get() = getBoolean(CHECKOUT1)
        set(checkOut) = setBoolean(CHECKOUT1, checkOut)

    var checkOut2: Boolean
        get() = getBoolean(CHECKOUT2)
        set(checkOut) = setBoolean(CHECKOUT2, checkOut)

    var employeeName: String?
        get() = getString(EMPLOYEE_NAME)
        set(employeeName) = setString(EMPLOYEE_NAME, employeeName)

    /**
     * Read-only here; setRegId writes it into the FCM store, and it stays in place after clear().
     */
    val regID: String?
        get() = sharedPreferencesFCM.getString(REG_ID, null)

    val latOfGeofencing: String?
        get() = sharedPreferencesFCM.getString(GEOFENCE_LAT, null)

    val lonOfGeofencing: String?
        get() = sharedPreferencesFCM.getString(GEOFENCE_LON, null)

    val radiusOfGeofence: String?
        get() = sharedPreferencesFCM.getString(GEOFENCE_RADIUS, null)

    var employeeDesignation: String?
        get() = getString(EMPLOYEE_DESIGNATION)
        set(employeeDesignation) = setString(EMPLOYEE_DESIGNATION, employeeDesignation)

    var adminId: String?
        get() = getString(ADMIN_ID)
        set(adminId) = setString(ADMIN_ID, adminId)

    /**
     * Uses the same ADMIN_ID key as adminId, so writing either property changes what both return.
     */
    var realAdminId: String?
        get() = getString(ADMIN_ID)
        set(adminId) = setString(ADMIN_ID, adminId)

    /**
     * Typed Boolean? but the getter never yields null. Assigning null throws NullPointerException
     * before anything is written. Shares its key with tapTargetDashboard.
     */
    var tapTargetDashboardSet: Boolean?
        get() = sharedPreferences.getBoolean(KEY_TAP_TARGET_DASHBOARD, false)
        set(bool) = sharedPreferences.edit().putBoolean(KEY_TAP_TARGET_DASHBOARD, bool ?:
            throw NullPointerException()).apply()

    /**
     * Shares the KEY_TAP_TARGET_ONMAP key with tapTargetDailyStatusOnMap, so both report the same
     * stored flag.
     */
    var tapTargetDaailyStatusSet: Boolean?
        get() = sharedPreferences.getBoolean(KEY_TAP_TARGET_ONMAP, false)
        set(bool) = sharedPreferences.edit().putBoolean(KEY_TAP_TARGET_ONMAP, bool ?:
            throw NullPointerException()).apply()

    var tapTargetChatSet: Boolean?
        get() = sharedPreferences.getBoolean(KEY_TAP_TARGET_CHAT, false)
        set(bool) = sharedPreferences.edit().putBoolean(KEY_TAP_TARGET_CHAT, bool ?:
            throw NullPointerException()).apply()

    /**
     * Role checks compare userType with fixed literals, ignoring case. For example, "USER" makes
     * isEmployee true. A null userType makes all three checks false, because equals with null
     * returns false.
     */
    val isEmployee: Boolean
        get() = "user".equals(userType, ignoreCase = true)

    /**
     * True when userType equals "employee" in any case; this is the only literal this check
     * accepts.
     */
    val isAdmin: Boolean
        get() = "employee".equals(userType, ignoreCase = true)

    val isSubAdmin: Boolean
        get() = "sub_empoyees".equals(userType, ignoreCase = true)

    val previousLat: String?
        get() = sharedPreferences.getString(PREVIOUS_LAT, null)

    val previousLon: String?
        get() = sharedPreferences.getString(PREVIOUS_LON, null)

    /**
     * Returns 0 when setPreviousLocation has never run, which callers can use to tell that no
     * earlier fix exists.
     */
    val previousLocationTimeStamp: Long
        get() = sharedPreferences.getLong(PREVIOUS_TIME_STAMP, 0L)

    /**
     * Starts as true and becomes false only through setNewUser. It lives in the FCM store, so
     * clear() does not bring it back to true.
     */
    val isNewUser: Boolean
        get() = sharedPreferencesFCM.getBoolean(KEY_NEW_USER, true)

    val locationHistoryStatus: Boolean
        get() = sharedPreferences.getBoolean(KEY_LOCATION_HISTORY, false)

    val liveLocationStatus: Boolean
        get() = sharedPreferences.getBoolean(KEY_LIVE_LOCATION, false)

    /**
     * Defaults to true. No setter in this class writes KEY_NOTIFICATION_ON.
     */
    val notificationStatus: Boolean
        get() = sharedPreferences.getBoolean(KEY_NOTIFICATION_ON, true)

    val selfieEnable: Boolean
        get() = sharedPreferences.getBoolean(KEY_SELFIE_ENABLE, false)

    val notifyAndBlink: Boolean
        get() = sharedPreferences.getBoolean(KEY_NOTIFY_BLINK, false)

    val notifyAndBlinkChat: Boolean
        get() = sharedPreferences.getBoolean(KEY_NOTIFY_BLINK_CHAT, false)

    val pmsEnable: Boolean
        get() = sharedPreferences.getBoolean(KEY_PMS_ENABLE, false)

    val tapTargetDashboard: Boolean
        get() = sharedPreferences.getBoolean(KEY_TAP_TARGET_DASHBOARD, false)

    val tapTargetDailyStatusOnMap: Boolean
        get() = sharedPreferences.getBoolean(KEY_TAP_TARGET_ONMAP, false)

    val tapTargetChat: Boolean
        get() = sharedPreferences.getBoolean(KEY_TAP_TARGET_CHAT, false)

    /**
     * A missing or empty stored string gives 0. Otherwise the string is parsed, for example "12"
     * gives 12. A non-numeric string such as "abc" makes parseInt throw NumberFormatException. The
     * key is read twice.
     */
    val employeeCount: Int
        get() = if (TextUtils.isEmpty(sharedPreferences.getString(KEY_EMPLOYEE_COUNT, null)))
            0
        else
            Integer.parseInt(sharedPreferences.getString(KEY_EMPLOYEE_COUNT, null))

    /**
     * Passing null to the setter removes the key, and an absent key returns the default "", so the
     * getter's !! never meets null.
     */
    var skipUpdate: String
        get() = sharedPreferences.getString(KEY_SKIP_UPDATE, "")!!
        set(version) = sharedPreferences.edit().putString(KEY_SKIP_UPDATE, version).apply()

    /**
     * Returns 0 until setLocationAccuracy has stored a parsed value.
     */
    val locationAccuracy: Long
        get() = sharedPreferences.getLong(KEY_LOCATION_ACCURACY, 0)

    /**
     * Writes to the FCM store rather than the default one, so clear() keeps the registration id.
     */
    fun setRegId(regId: String?) {
        sharedPreferencesFCM.edit().putString(REG_ID, regId).apply()
    }

    fun setGeofenceLat(lat: String?) {
        sharedPreferencesFCM.edit().putString(GEOFENCE_LAT, lat).apply()
    }

    fun setGeofenceLon(lon: String?) {
        sharedPreferencesFCM.edit().putString(GEOFENCE_LON, lon).apply()
    }

    fun setGeofenceRad(rad: String?) {
        sharedPreferencesFCM.edit().putString(GEOFENCE_RADIUS, rad).apply()
    }

    /**
     * True only when userId is non-null and non-empty; after clear() removes the user id this
     * returns false.
     */
    fun sessionExists(): Boolean {
        return !TextUtils.isEmpty(userId)
    }

    /**
     * Empties only the default store. The FCM store (registration id, geofence, new-user flag) and
     * the support-chat store keep their values.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Permission setters store the server's string unchanged. The matching hasPermission check is
     * true only when that string equals "1". A null argument removes the key, so the check then
     * reads false.
     */
    fun setPermissionHistory(history: String?) {
        sharedPreferences.edit().putString(PERMISSION_HISTORY, history).apply()
    }

    fun setPermissionTaDa(taDa: String?) {
        sharedPreferences.edit().putString(PERMISSION_TA_DA, taDa).apply()
    }

    fun setPermissionLeave(leave: String?) {
        sharedPreferences.edit().putString(PERMISSION_LEAVE, leave).apply()
    }

    fun setPermissionService(service: String?) {
        sharedPreferences.edit().putString(PERMISSION_SERVICE, service).apply()
    }

    fun setPermissionNotice(notice: String?) {
        sharedPreferences.edit().putString(PERMISSION_NOTICE, notice).apply()
    }

    fun setPermissionConsolidateReport(consolidateReport: String?) {
        sharedPreferences.edit().putString(PERMISSION_CONSOLIDATE_REPORT, consolidateReport).apply()
    }

    fun setPermissionRoutePlan(routePlan: String?) {
        sharedPreferences.edit().putString(PERMISSION_ROUTE_PLAN, routePlan).apply()
    }

    fun setPermissionTaskTarget(taskTarget: String?) {
        sharedPreferences.edit().putString(PERMISSION_TASK_TARGET, taskTarget).apply()
    }

    fun setPermissionShift(shift: String?) {
        sharedPreferences.edit().putString(PERMISSION_SHIFTS, shift).apply()
    }

    /**
     * Absent key or null gives false; "1" gives true; any other value, such as "0" or "yes", gives
     * false.
     */
    fun hasPermissionShift(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_SHIFTS, null), ignoreCase = true)
    }

    /**
     * Stored under PERMISSION_ASSIGN_LOCATIONS, a key separate from the ASSIGN_LOCATION flag that
     * setAssignShift writes.
     */
    fun setPermissionAssignLocation(assignLocation: String?) {
        sharedPreferences.edit().putString(PERMISSION_ASSIGN_LOCATIONS, assignLocation).apply()
    }

    fun hasPermissionAssignLocation(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_ASSIGN_LOCATIONS, null), ignoreCase = true)
    }

    fun hasPermissionHistory(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_HISTORY, null), ignoreCase = true)
    }

    fun hasPermissionTaDa(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_TA_DA, null), ignoreCase = true)
    }

    fun hasPermissionLeave(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_LEAVE, null), ignoreCase = true)
    }

    fun hasPermissionService(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_SERVICE, null), ignoreCase = true)
    }

    fun hasPermissionNotice(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_NOTICE, null), ignoreCase = true)
    }

    fun hasPermissionConsolidateReport(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_CONSOLIDATE_REPORT, null), ignoreCase = true)
    }

    fun hasPermissionRoutePlan(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_ROUTE_PLAN, null), ignoreCase = true)
    }

    fun hasPermissionTaskTarget(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_TASK_TARGET, null), ignoreCase = true)
    }

    /**
     * All three values go into one editor, so latitude, longitude and timestamp are applied
     * together. For example, lat 12.5 is stored as "12.5". The timestamp is wall-clock
     * milliseconds at the moment of the call.
     */
    fun setPreviousLocation(lat: Double, lon: Double) {
        sharedPreferences.edit()
            .putString(PREVIOUS_LAT, lat.toString())
            .putString(PREVIOUS_LON, lon.toString())
            .putLong(PREVIOUS_TIME_STAMP, System.currentTimeMillis())
            .apply()
    }

    /**
     * Only ever writes false; nothing in this class sets the flag back to true.
     */
    fun setNewUser() {
        sharedPreferencesFCM.edit().putBoolean(KEY_NEW_USER, false).apply()
    }

    /**
     * "1" stores true; anything else, including null or "0", stores false.
     */
    fun setLocationHistoryStatus(status: String?) {
        if ("1".equals(status, ignoreCase = true)) {
            sharedPreferences.edit().putBoolean(KEY_LOCATION_HISTORY, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_LOCATION_HISTORY, false).apply()
        }
    }

    /**
     * Uses exact equality, which gives the same result as the case-insensitive checks because "1"
     * has no letter case.
     */
    fun setLiveLocationStatus(status: String?) {
        if ("1" == status) {
            sharedPreferences.edit().putBoolean(KEY_LIVE_LOCATION, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_LIVE_LOCATION, false).apply()
        }
    }

    fun setSelfieCheckinEnable(status: String?) {
        if ("1".equals(status, ignoreCase = true)) {
            sharedPreferences.edit().putBoolean(KEY_SELFIE_ENABLE, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_SELFIE_ENABLE, false).apply()
        }
    }

    /**
     * Stores the given boolean unchanged; both branches write the same key.
     */
    fun setNotificationBlink(status: Boolean) {
        if (status) {
            sharedPreferences.edit().putBoolean(KEY_NOTIFY_BLINK, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_NOTIFY_BLINK, false).apply()
        }
    }

    fun setNotificationBlinkOfChat(status: Boolean) {
        if (status) {
            sharedPreferences.edit().putBoolean(KEY_NOTIFY_BLINK_CHAT, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_NOTIFY_BLINK_CHAT, false).apply()
        }
    }

    /**
     * "1" stores true; any other value, including null, stores false, which pmsEnable then
     * reports.
     */
    fun setPmsEnable(status: String?) {
        if ("1".equals(status, ignoreCase = true)) {
            sharedPreferences.edit().putBoolean(KEY_PMS_ENABLE, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_PMS_ENABLE, false).apply()
        }
    }

    /**
     * Stores the raw string. employeeCount parses it on every read, so a non-numeric value is only
     * caught there.
     */
    fun setEmployeeCount(count: String?) {
        sharedPreferences.edit().putString(KEY_EMPLOYEE_COUNT, count).apply()
    }

    /**
     * A null or empty value stores 0. Otherwise the string is parsed as a whole number: "25"
     * stores 25, while "5.5" or "abc" makes toLong throw NumberFormatException, and nothing is
     * written.
     */
    fun setLocationAccuracy(accuracy: String?) {
        if (TextUtils.isEmpty(accuracy))
            sharedPreferences.edit().putLong(KEY_LOCATION_ACCURACY, 0).apply()
        else
            sharedPreferences.edit().putLong(KEY_LOCATION_ACCURACY, accuracy?.toLong() ?: 0).apply()
    }

    /**
     * Reads false until setSalesEnable has stored true.
     */
    fun getSalesEnable(): Boolean {
        return sharedPreferences.getBoolean(KEY_SALES_ENABLE, false)
    }

    /**
     * "1" stores true; anything else, including null, stores false.
     */
    fun setSalesEnable(status: String?) {
        if ("1".equals(status, ignoreCase = true)) {
            sharedPreferences.edit().putBoolean(KEY_SALES_ENABLE, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_SALES_ENABLE, false).apply()
        }
    }

    /**
     * Reads the boolean that setCustomEmp writes; false until set.
     */
    fun getCustomEmpIdEnabled(): Boolean {
        return sharedPreferences.getBoolean(CUSTOM_EMP, false)
    }

    /**
     * "1" stores true; any other value stores false. customEmpId holds a separate string under
     * CUSTOM_EMP_ID.
     */
    fun setCustomEmp(status: String?) {
        if ("1".equals(status, ignoreCase = true)) {
            sharedPreferences.edit().putBoolean(CUSTOM_EMP, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(CUSTOM_EMP, false).apply()
        }
    }

    var customEmpId: String?
        get() = getString(CUSTOM_EMP_ID)
        set(id) = setString(CUSTOM_EMP_ID, id)

    var branch: String?
        get() = getString(BRANCH)
        set(branch) = setString(BRANCH, branch)

    /**
     * Returns 0 when unset. A null assignment stores 0, so the getter never returns null despite
     * the nullable type.
     */
    var supportChatId: Int?
        get() = getIntFromChat(KEY_SUPPORT_CHAT_ID)
        set(id) = setIntToChat(KEY_SUPPORT_CHAT_ID, id ?: 0)

    var supportChatName: String?
        get() = getStringFromChat(KEY_SUPPORT_CHAT_NAME)
        set(name) = setStringToChat(KEY_SUPPORT_CHAT_NAME, name)

    var supportChatEmail: String?
        get() = getStringFromChat(KEY_SUPPORT_CHAT_EMAIL)
        set(email) = setStringToChat(KEY_SUPPORT_CHAT_EMAIL, email)

    var supportChatMobile: String?
        get() = getStringFromChat(KEY_SUPPORT_CHAT_MOBILE)
        set(mobile) = setStringToChat(KEY_SUPPORT_CHAT_MOBILE, mobile)

    /**
     * Writes all four fields in one editor so they apply together. A null id is stored as 0, and a
     * null string removes that field's key.
     */
    fun saveSupportChatInfo(id: Int?, name: String?, email: String?, mobile: String?) {
        sharedPreferencesSupportChat.edit()
            .putInt(KEY_SUPPORT_CHAT_ID, id ?: 0)
            .putString(KEY_SUPPORT_CHAT_NAME, name)
            .putString(KEY_SUPPORT_CHAT_EMAIL, email)
            .putString(KEY_SUPPORT_CHAT_MOBILE, mobile)
            .apply()
    }

    /**
     * True only when the stored string equals "1"; the setter stores the raw value.
     */
    fun isSuperAdmin(): Boolean {
        return "1".equals(sharedPreferences.getString(KEY_SUPER_ADMIN, null), ignoreCase = true)
    }

    fun setSuperAdmin(superAdmin: String?) {
        sharedPreferences.edit().putString(KEY_SUPER_ADMIN, superAdmin).apply()
    }

    /**
     * Exact match on "1"; an absent key or null gives false.
     */
    fun isFaceValidation(): Boolean {
        return "1" == sharedPreferences.getString(KEY_FACE_VALIDATION, null)
    }

    fun isSelfieForCheckinValidation(): Boolean {
        return "1" == sharedPreferences.getString(KEY_SELFIE_CHECKIN_VALIDATION, null)
    }

    fun setFaceValidation(faceValidation: String?) {
        sharedPreferences.edit().putString(KEY_FACE_VALIDATION, faceValidation).apply()
    }
    fun setSelfieForCheckinValidation(selfieValidation: String?) {
        sharedPreferences.edit().putString(KEY_SELFIE_CHECKIN_VALIDATION, selfieValidation).apply()
    }

    /**
     * Reads the key twice with default "0". An absent key gives "0", so the result is false. A
     * stored "" also gives false through the isEmpty check. "3" gives true. A non-numeric value
     * makes toInt throw NumberFormatException.
     */
    fun hasEmployee(): Boolean {
        return !TextUtils.isEmpty(sharedPreferences.getString(KEY_CURRENT_EMPLOYEE_COUNT, "0")) && sharedPreferences.getString(KEY_CURRENT_EMPLOYEE_COUNT, "0")!!.toInt() > 0
    }


    fun setCurrentEmployeeCount(currentEmplCount: String?) {
        sharedPreferences.edit().putString(KEY_CURRENT_EMPLOYEE_COUNT, currentEmplCount).apply()
    }
    /**
     * Defaults to "" when unset, while hasEmployee reads the same key with default "0".
     */
    fun getCurrentEmployeeCount(): String?{
        return sharedPreferences.getString(KEY_CURRENT_EMPLOYEE_COUNT, "")
    }

    fun setShiftType(shift: String?) {
        sharedPreferences.edit().putString(KEY_SHIFT_TYPE, shift).apply()
    }

    fun setShiftId(shiftId: String?) {
        sharedPreferences.edit().putString(KEY_SHIFT_ID, shiftId).apply()
    }


    /**
     * Returns "" when unset. isBreaking reads this same key.
     */
    fun getShiftType(): String?{
        return sharedPreferences.getString(KEY_SHIFT_TYPE, "")
    }

    /**
     * Returns "" when setShiftId has not run.
     */
    fun getShiftid(): String?{
        return sharedPreferences.getString(KEY_SHIFT_ID, "")
    }

    /**
     * Reads KEY_ASSIGN_LOCATION, which setAssignShift writes. True only for an exact "1".
     */
    fun isAssignedShift(): Boolean {
        return sharedPreferences.getString(KEY_ASSIGN_LOCATION, null) == "1"
    }
    fun setAssignShift(assignLocation: String?) {
        sharedPreferences.edit().putString(KEY_ASSIGN_LOCATION, assignLocation).apply()
    }

    /**
     * True only when the value stored by setShiftType is exactly "1". An absent key gives false.
     */
    fun isBreaking(): Boolean {
        return "1" == sharedPreferences.getString(KEY_SHIFT_TYPE, null)
    }
    /**
     * Stored as the raw string. apiHitTym returns it, or null when unset.
     */
    fun setApiHitTym(onlineDelay: String?) {
        sharedPreferences.edit().putString(KEY_API_HIT_TYM, onlineDelay).apply()
    }

    val apiHitTym: String?
        get() = sharedPreferences.getString(KEY_API_HIT_TYM, null)

    /**
     * Same pattern as hasEmployee on the sub-admin count. Absent means "0" and gives false. ""
     * gives false. A positive number gives true. A non-numeric value throws from toInt.
     */
    fun hasSubAdmin(): Boolean {
        return !TextUtils.isEmpty(sharedPreferences.getString(KEY_SUBADMIN_COUNT, "0")) && sharedPreferences.getString(KEY_SUBADMIN_COUNT, "0")!!.toInt() > 0
    }

    fun setSubAdminCount(subAdminCount: String?) {
        sharedPreferences.edit().putString(KEY_SUBADMIN_COUNT, subAdminCount).apply()
    }

    /**
     * The default here is a single space, unlike the "0" that hasSubAdmin uses for the same key.
     */
    fun getSubAdminCount(): String? {
        return sharedPreferences.getString(KEY_SUBADMIN_COUNT, " ")
    }

    /**
     * True only for an exact "1" stored by setRoutePlanRequired.
     */
    fun isRoutePlanRequired(): Boolean{
        return "1" == sharedPreferences.getString(KEY_NEED_ROUTE_PLAN, null)
    }
    fun setRoutePlanRequired(routePlanRequired: String?) {
        sharedPreferences.edit().putString(KEY_NEED_ROUTE_PLAN, routePlanRequired).apply()
    }

    /**
     * False until setRequestingLocation stores true.
     */
    fun isRequestingLocation(): Boolean {
        return sharedPreferences.getBoolean(KEY_REQUESTING_LOCATION, false)
    }

    fun setRequestingLocation(requesting: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_REQUESTING_LOCATION, requesting).apply()
    }

    /**
     * This property and the ones after it use inline string keys instead of companion constants.
     * Each returns its default (0, null, false, or true for canLogout) until written.
     */
    var accuracyDistance: Int
        get() = sharedPreferences.getInt("accuracyDistance", 0)
        set(value) {
            sharedPreferences.edit().putInt("accuracyDistance", value).apply()
        }

    var workingRadius: Int
        get() = sharedPreferences.getInt("workingRadius", 0)
        set(value) {
            sharedPreferences.edit().putInt("workingRadius", value).apply()
        }

    var workingLat: String?
        get() = sharedPreferences.getString("workingLat", null)
        set(value) {
            sharedPreferences.edit().putString("workingLat", value).apply()
        }

    var workingLon: String?
        get() = sharedPreferences.getString("workingLon", null)
        set(value) {
            sharedPreferences.edit().putString("workingLon", value).apply()
        }

    /**
     * Holds the server's raw string, not a boolean; callers compare it themselves.
     */
    var isGeoFence: String?
        get() = sharedPreferences.getString("isGeoFence", null)
        set(value) {
            sharedPreferences.edit().putString("isGeoFence", value).apply()
        }

    var isWorkingRadius: Boolean
        get() = sharedPreferences.getBoolean("isWorkingRadius", false)
        set(value) {
            sharedPreferences.edit().putBoolean("isWorkingRadius", value).apply()
        }

    var isLocationAssigned: Boolean
        get() = sharedPreferences.getBoolean("isLocationAssigned", false)
        set(value) {
            sharedPreferences.edit().putBoolean("isLocationAssigned", value).apply()
        }

    /**
     * Defaults to true, so logging out is allowed until a false value is stored.
     */
    var canLogout: Boolean
        get() = sharedPreferences.getBoolean("canLogout", true)
        set(value) {
            sharedPreferences.edit().putBoolean("canLogout", value).apply()
        }

    /**
     * Stored and returned as one raw string; this class does not split or parse it.
     */
    var hiddenModules: String?
        get() = sharedPreferences.getString("hiddenModules", null)
        set(value) {
            sharedPreferences.edit().putString("hiddenModules", value).apply()
        }

    var isGpsRequired: String?
        get() = sharedPreferences.getString("isGpsRequired", null)
        set(value) {
            sharedPreferences.edit().putString("isGpsRequired", value).apply()
        }

    // The call forms that the app's screens use beside the properties above.
    @JvmName("isAdminCall") fun isAdmin() = isAdmin
    @JvmName("isEmployeeCall") fun isEmployee() = isEmployee
    @JvmName("isSubAdminCall") fun isSubAdmin() = isSubAdmin
    @JvmName("isNewUserCall") fun isNewUser() = isNewUser
    @JvmName("userIdValue") fun getUserId() = userId
    /**
     * Unlike the userType property, this returns "" instead of null when no type is stored.
     */
    @JvmName("userTypeValue") fun getUserType(): String = userType ?: ""
    @JvmName("adminIdValue") fun getAdminId() = adminId
    @JvmName("realAdminIdValue") fun getRealAdminId() = realAdminId
    @JvmName("regIdValue") fun getRegID() = regID
    @JvmName("canLogoutValue") fun setCanLogout(value: Boolean) { canLogout = value }
    @JvmName("accuracyDistanceValue") fun setAccuracyDistance(value: Int) { accuracyDistance = value }
    @JvmName("workingRadiusValue") fun setWorkingRadius(value: Int) { workingRadius = value }
    @JvmName("workingLatValue") fun setWorkingLat(value: String?) { workingLat = value }
    @JvmName("workingLonValue") fun setWorkingLon(value: String?) { workingLon = value }
    @JvmName("geoFenceValue") fun setGeoFence(value: String?) { isGeoFence = value }
    @JvmName("tapTargetDaailyStatusSetValue") fun setTapTargetDaailyStatusSet(value: Boolean) { tapTargetDaailyStatusSet = value }
    val customEmpIdEnabled: Boolean @JvmName("customEmpIdEnabledValue") get() = getCustomEmpIdEnabled()
    val salesEnable: Boolean @JvmName("salesEnableValue") get() = getSalesEnable()
    /**
     * The getter of a Boolean property named isAssignedShift compiles to isAssignedShift(), the
     * same as the function, so the getter's JVM name is changed instead.
     */
    val isAssignedShift: Boolean @JvmName("isAssignedShiftValue") get() = isAssignedShift()
    val isSuperAdmin: Boolean @JvmName("isSuperAdminValue") get() = isSuperAdmin()

    /**
     * Reads from the support-chat store; an absent key gives 0.
     */
    private fun getIntFromChat(key: String) = sharedPreferencesSupportChat.getInt(key, 0)

    private fun getStringFromChat(key: String): String? = sharedPreferencesSupportChat.getString(key, null)

    /**
     * Returns null for an absent key, which is why most String? properties read null until first
     * written.
     */
    private fun getString(key: String): String? = sharedPreferences.getString(key, null)

    /**
     * Writes into the support-chat store, never the default store that clear() empties.
     */
    private fun setIntToChat(key: String, value: Int) =
        sharedPreferencesSupportChat.edit().putInt(key, value).apply()

    private fun setStringToChat(key: String, value: String?) =
        sharedPreferencesSupportChat.edit().putString(key, value).apply()

    /**
     * Passing null removes the key, so the next getString returns null.
     */
    private fun setString(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()

    private fun setLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    private fun setBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    /**
     * An absent key reads as false.
     */
    private fun getBoolean(key: String) = sharedPreferences.getBoolean(key, false)

    /**
     * An absent key reads as 0.
     */
    private fun getLong(key: String) = sharedPreferences.getLong(key, 0)

    companion object {
        // The stored key strings differ from the constant names; for example, USER_TYPE is stored
        // as "Admin". Values already saved are read back by these exact strings, so changing a
        // literal makes earlier saved values unreadable through this class.
        private const val USER_ID = "userid"
        private const val CUSTOM_USER_ID = "customUserId"
        private const val PASSWORD = "password"
        private const val SIM_NUMBER = "SIM_NUMBER"
        private const val IMEI_NUMBER = "IMEI_NUMBER"
        private const val USERNAME = "username"
        private const val ADMIN_TYPE = "Admin Type"
        private const val MOBILE = "mobile"
        private const val EMAIL = "email-id"
        private const val ATTENDANCE_ID = "attendance id"
        private const val ATTENDANCE_ID1 = "attendance id1"
        private const val ATTENDANCE_ID2 = "attendance id2"
        private const val TIME = "time"
        private const val USER_TYPE = "Admin"
        private const val LATITUDE = "lat"
        private const val LONGITUDE = "longitude"
        private const val OUT_TIME = "out_time"
        private const val CHECKIN = "checkin"
        private const val CHECKIN1 = "checkin1"
        private const val CHECKIN2 = "checkin2"
        private const val CHECKOUT = "checkouy"
        private const val CHECKOUT1 = "checkouy1"
        private const val CHECKOUT2 = "checkouy2"
        private const val REG_ID = "regID"
        private const val GEOFENCE_LAT = "GEOFENCE_LAT"
        private const val GEOFENCE_LON = "GEOFENCE_LON"
        private const val GEOFENCE_RADIUS = "GEOFENCE_RADIUS"
        private const val EMPLOYEE_NAME = "name"
        private const val ADMIN_ID = "Admin ID"
        private const val EMPLOYEE_DESIGNATION = "designation"
        // Each tap-target key is read by two properties: a Boolean? one with a setter and a
        // read-only Boolean one.
        private const val KEY_TAP_TARGET_DASHBOARD = "TAP_TARGET"
        private const val KEY_TAP_TARGET_ONMAP = "TAP_TARGET_ONMAP"
        private const val KEY_TAP_TARGET_CHAT = "TAP_TARGET_CHAT"

        private const val PERMISSION_HISTORY = "PERMISSION_HISTORY"
        private const val PERMISSION_TA_DA = "PERMISSION_TA_DA"
        private const val PERMISSION_LEAVE = "PERMISSION_LEAVE"
        private const val PERMISSION_SERVICE = "PERMISSION_SERVICE"
        private const val PERMISSION_NOTICE = "PERMISSION_NOTICE"
        private const val PERMISSION_CONSOLIDATE_REPORT = "PERMISSION_CONSOLIDATE_REPORT"
        private const val PERMISSION_ROUTE_PLAN = "PERMISSION_ROUTE_PLAN"
        private const val PERMISSION_TASK_TARGET = "PERMISSION_TASK_TARGET"
        private const val PERMISSION_SHIFTS = "PERMISSION_SHIFTS"

        // setPreviousLocation writes these three keys together, and the previous-location getters
        // read them.
        private const val PREVIOUS_LAT = "PREVIOUS_LAT"
        private const val PREVIOUS_LON = "PREVIOUS_LON"
        private const val PREVIOUS_TIME_STAMP = "PREVIOUS_TIME_STAMP"
        private const val KEY_NEW_USER = "NEW_USER"

        private const val KEY_LOCATION_HISTORY = "LOCATION_HISTORY"
        private const val KEY_LIVE_LOCATION = "LIVE_LOCATION"
        private const val KEY_NOTIFICATION_ON = "NOTIFICATION_ON"

        private const val KEY_SELFIE_ENABLE = "SELFIE_ENABLE"
        private const val KEY_NOTIFY_BLINK = "KEY_NOTIFY_BLINK"
        private const val KEY_NOTIFY_BLINK_CHAT = "KEY_NOTIFY_BLINK_CHAT"
        private const val KEY_PMS_ENABLE = "PMS_ENABLE"
        private const val KEY_EMPLOYEE_COUNT = "EMPLOYEE_COUNT"
        private const val KEY_LOCATION_ACCURACY = "LOCATION_ACCURACY"
        private const val KEY_SKIP_UPDATE = "SKIP_UPDATE"

        private const val KEY_SALES_ENABLE = "SALES_ENABLE"
        private const val CUSTOM_EMP = "customEmp"
        private const val CUSTOM_EMP_ID = "customEmpId"
        private const val BRANCH = "branch"

        private const val KEY_SUPER_ADMIN = "SUPER_ADMIN"

        private const val KEY_FACE_VALIDATION = "FACE_VALIDATION"
        private const val KEY_SELFIE_CHECKIN_VALIDATION = "KEY_SELFIE_CHECKIN_VALIDATION"
        private const val KEY_CURRENT_EMPLOYEE_COUNT = "CURRENT_EMPLOYEE_COUNT"
        private const val KEY_SUBADMIN_COUNT = "SUBADMIN_COUNT"
        private const val KEY_REQUESTING_LOCATION = "REQUESTING_LOCATION"

        private const val KEY_NEED_ROUTE_PLAN = "NEED_ROUTE_PLAN"
        private const val KEY_ASSIGN_LOCATION = "ASSIGN_LOCATION"
        private const val KEY_API_HIT_TYM = "API_HIT_TYM"
        private const val KEY_SHIFT_TYPE = "SHIFT_TYPE"
        private const val KEY_SHIFT_ID = "SHIFT_ID"

        private const val KEY_SUPPORT_CHAT_EMAIL = "SUPPORT_CHAT_EMAIL"
        private const val KEY_SUPPORT_CHAT_MOBILE = "SUPPORT_CHAT_MOBILE"
        private const val KEY_SUPPORT_CHAT_ID = "SUPPORT_CHAT_ID"
        private const val KEY_SUPPORT_CHAT_NAME = "SUPPORT_CHAT_NAME"

        private const val PERMISSION_ASSIGN_LOCATIONS = "PERMISSION_ASSIGN_LOCATIONS"

        /**
         * Singleton object.
         */
        @JvmField
        val instance = PreferenceUtils()

        // Returns the same single instance as the field, for callers that use the method form.
        fun getInstance() = instance
    }
}
