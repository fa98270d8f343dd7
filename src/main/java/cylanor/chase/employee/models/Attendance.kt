package cylanor.chase.employee.models

/** An attendance record: the day, the check-in time and, once checked out, the check-out time. */
data class Attendance(val id: String?, val date: String?, val check_in: String?, val check_out: String?)
