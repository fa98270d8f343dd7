package cylanor.chase.employee.models

/**
 * Every answer of the backend carries success ("1" when it worked) and a message to show.
 */
open class BaseResponse {
    var success: String? = null
    var message: String? = null
}
