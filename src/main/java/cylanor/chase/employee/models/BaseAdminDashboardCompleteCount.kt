/*
 * A backend answer carrying the admin dashboard counts under count.
 */
package cylanor.chase.employee.models

class BaseAdminDashboardCompleteCount(val count: AdminDashboardCompleteCount?) : BaseResponse()
