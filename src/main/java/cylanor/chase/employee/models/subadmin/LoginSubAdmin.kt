/*
 * The sub-admin login answer, shaped like Login but not a BaseResponse, so success and message are
 * its own fields; details describes the sub-admin and version carries the server's update check.
 */
package cylanor.chase.employee.models.subadmin

import cylanor.chase.employee.models.NewUpdateModel

data class LoginSubAdmin(val success: String?, val message: String?, val details: SubAdminDetails?, val version: NewUpdateModel?) {

    /**
     * Most settings arrive as strings; isPrime_2 and accuracyDistance are primitives, so a missing
     * key leaves false or 0 rather than null, and designation and employeeCount accept any JSON
     * type.
     */
    data class SubAdminDetails(
        val isPrime_2: Boolean,
        val id: String?,
        val admin_id: String?,
        val adminType: String?,
        val custom_emp_id: String?,
        val name: String?,
        val phone: String?,
        val designation: Any?,
        val employeeCount: Any?,
        val isHistory: String?,
        val isTaDa: String?,
        val isNotice: String?,
        val isConsolidate: String?,
        val isRoutePlan: String?,
        val isTaskTarget: String?,
        val isLeave: String?,
        val is_service: String?,
        val isShift: String?,
        val isAssignLocation: String?,
        val saveLocation: String?,
        val isLiveLocation: String?,
        val salesEnable: String?,
        val bdPmsEnable: String?,
        val noOfEmployees: String?,
        val accuracy: String?,
        val hiddenModules: String?,
        val accuracyDistance: Int
    )
}
