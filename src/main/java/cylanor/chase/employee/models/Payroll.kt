package cylanor.chase.employee.models

/** One month's salary of an employee. */
data class Payroll(val month: String?, val net_salary: String?, val status: String?)
