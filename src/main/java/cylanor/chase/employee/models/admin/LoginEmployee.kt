/*
 * Login reply that adds employee details and update information to whatever fields BaseResponse
 * declares.
 */
package cylanor.chase.employee.models.admin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import cylanor.chase.employee.models.BaseResponse
import cylanor.chase.employee.models.NewUpdateModel

data class LoginEmployee(
    @Expose
    @SerializedName("details")
    val details: cylanor.chase.employee.models.Details?,
    val version: NewUpdateModel?
) : BaseResponse()
