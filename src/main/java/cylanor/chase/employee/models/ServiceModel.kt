/*
 * One service record: customer, complaint, complaint status, approval state and creation time.
 */
package cylanor.chase.employee.models

data class ServiceModel(
    val id: String?,
    val customer_name: String?,
    val complaint: String?,
    val complaint_status: String?,
    val service_pending_approved: String?,
    val created: String?
)
