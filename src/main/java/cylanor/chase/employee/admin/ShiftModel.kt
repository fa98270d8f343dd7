package cylanor.chase.employee.admin

/**
 * A working shift; the login answer carries the employee's shift, which is cached as JSON.
 */
data class ShiftModel(val id: String?, val name: String?, val start_time: String?, val end_time: String?)
