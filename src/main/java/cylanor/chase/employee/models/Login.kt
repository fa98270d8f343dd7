/*
 * The login answer: the user's Details plus the server's version check.
 */
package cylanor.chase.employee.models

data class Login(val details: Details?, val version: NewUpdateModel?) : BaseResponse()
