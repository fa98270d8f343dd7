/*
 * Holds the Gson-parsed reply to an allowance detail request: a server message, a success flag
 * kept as text, and the nullable allowance record.
 */
package cylanor.chase.employee.models.Allowance.AllowanceDetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Allowance(
    @Expose
    @SerializedName("message")
    val message: String?,
    @Expose
    @SerializedName("success")
    val success: String?,

    @Expose
    @SerializedName("allowance_details")
    val allowance_details: Allowance_details?

) {
}
