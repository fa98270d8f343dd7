/*
 * Holds one set of dashboard totals, each kept as a nullable String, so every count or percentage
 * must be parsed and null-checked before any arithmetic or comparison.
 */
package cylanor.chase.employee.models

/**
 * As a data class it gets value equality, copy and toString over all twenty-one fields; none has a
 * default, so every argument must be passed, even when it is null.
 */
data class AdminDashboardCompleteCount(
        val employees_count: String?,
        val sub_admin_count: String?,
        val today_total_allowance: String?,
        val today_total_route_plans: String?,
        val today_total_leaves: String?,
        val today_present_employees: String?,
        val today_absent_list: String?,
        val today_target_count: String?,
        val today_quotation_count: String?,
        val today_daily_status_count: String?,
        val today_client_count: String?,
        val today_task_count: String?,
        val today_distributor_count: String?,
        val today_outlet_count: String?,
        val today_total_distributors_count: String?,
        val today_total_outlets_count: String?,
        val today_total_services_count: String?,
        val today_appointment_count: String?,
        val today_daily_status_quantity_count: String?,
        val today_overall_target_percentage: String?,
val today_on_leave: String?
)
