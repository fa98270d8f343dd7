package cylanor.chase.employee.models

/**
 * The working locations assigned to an employee for a day; zero.check_in is "1" once the employee
 * has checked in that day.
 */
class AssignedLocationResponse(val data: List<AssignedLocation>?, val zero: Zero?) : BaseResponse() {

    data class AssignedLocation(val is_radius: String?, val lat: String?, val lon: String?, val radius: String?)

    data class Zero(val check_in: String?)
}
