/*
 * Plain records of the employee screens (leaves, tasks, route plans, notices and resignations),
 * each field a nullable string as the backend sends it.
 */
package cylanor.chase.employee.models

/** A leave request; status "0" pending, "1" approved, "2" rejected. */
data class Leave(val id: String?, val user_id: String?, val date_from: String?, val date_to: String?, val reason: String?, val status: String?)

data class Task(val id: String?, val title: String?, val description: String?, val date: String?, val status: String?)

data class RoutePlan(val id: String?, val date: String?, val location: String?, val status: String?)

data class Notice(val id: String?, val title: String?, val description: String?, val created: String?)

/**
 * A resignation with its last date, reason and creation time.
 */
data class Resignation(val id: String?, val name: String?, val last_date: String?, val reason: String?, val created: String?)
