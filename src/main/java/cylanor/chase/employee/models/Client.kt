package cylanor.chase.employee.models

/** A client of an employee or a service customer of an admin. */
data class Client(val id: String?, val name: String?, val mobile: String?, val address: String?)
