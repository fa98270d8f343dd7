/*
 * Holds one user record as a Kotlin data class mapped to JSON by Gson, nesting an admin settings
 * object, a shift and a list of sub-admin employees. The first eleven properties carry @Expose and
 * explicit JSON names. The rest have neither annotation, so under Gson's default naming their JSON
 * keys are the property names as written, mixing snake_case and camelCase.
 */
package cylanor.chase.employee.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.chase.employee.admin.ShiftModel
import cylanor.chase.employee.models.admin.EmployeeModel

/**
 * Most flag-like settings, such as isRadius, can_logout and faceValidation, are typed String?, so
 * callers compare text rather than test booleans. Only accuracyDistance and isPrime_2 are non-null
 * primitives.
 */
data class Details(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("email")
    val email: String?,
    @Expose
    @SerializedName("password")
    val password: String?,
    @Expose
    @SerializedName("phone")
    val phone: String?,
    @Expose
    @SerializedName("image")
    val image: String?,
    @Expose
    @SerializedName("designation")
    val designation: String?,
    @Expose
    @SerializedName("reg_id")
    val regId: String?,
    @Expose
    @SerializedName("device_type")
    val deviceType: String?,
    @Expose
    @SerializedName("created")
    val created: String?,
    @Expose
    @SerializedName("updated")
    val updated: String?,
    val custom_emp_id: String?,
    val emp_id: String?,
    val branch: String?,
    val adminType: String?,
    val admin_id: String?,
    val saveLocation: String?,
    val isLiveLocation: String?,
    val isAssignLocation: String?,
    val salesEnable: String?,
    val selfie_validation: String?,
    val bdPmsEnable: String?,
    val noOfEmployees: String?,
    val accuracy: String?,
    val faceValidation: String?,
    val onlineDelay: String?,
    val isBreaking: String?,
    val shiftId: String?,
    val radius: String?,
    val lat: String?,
    val lon: String?,
    val isRadius: String?,
    val isLocationAssigned: String?,
    val can_logout: String?,
    val hiddenModules: String?,
    val requiredRoutePlan: String?,
    val superAdmin: String?,
    val employees_count: String?,
    val sub_admin_count: String?,
    val accuracyDistance: Int,
    val isPrime_2: Boolean,
    val admin_info: AdminInfo?,
    val shiftDetails: ShiftModel?,
    val subAdmins: List<EmployeeModel>?
) {
    // Wraps the single admin_info object, whose is_gps_required flag is also kept as nullable
    // text.
    data class AdminInfo(val is_gps_required: String?)
}
