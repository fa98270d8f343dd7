/*
 * A backend answer carrying the admin's plan under subscription_details.
 */
package cylanor.chase.employee.models

class Subscription(val subscription_details: Subscription_details?) : BaseResponse()
