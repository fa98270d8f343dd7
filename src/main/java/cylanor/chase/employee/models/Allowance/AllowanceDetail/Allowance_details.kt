/*
 * Describes one allowance claim as Gson maps it from JSON. Every value, including dates,
 * kilometres, day counts and money amounts, is a nullable string, so callers must parse numbers
 * themselves and treat any missing key as null.
 */
package cylanor.chase.employee.models.Allowance.AllowanceDetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.chase.employee.models.appointmentdetail.Attachment

/**
 * Only status is a var, so it alone can be reassigned after parsing. The transport mode's JSON key
 * begins with a capital M, and the annotation must keep that exact casing to match the payload.
 */
data class Allowance_details(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("user_id")
    val user_id: String?,
    @Expose
    @SerializedName("date_from")
    val date_from: String?,
    @Expose
    @SerializedName("date_to")
    val date_to: String?,
    @Expose
    @SerializedName("Mode_transportation")
    val mode_transportation: String?,
    @Expose
    @SerializedName("killometers")
    val killometers: String?,
    @Expose
    @SerializedName("number_of_days")
    val number_of_days: String?,
    @Expose
    @SerializedName("food_type")
    val food_type: String?,
    @Expose
    @SerializedName("food_amount")
    val food_amount: String?,
    @Expose
    @SerializedName("stay_amount")
    val stay_amount: String?,
    @Expose
    @SerializedName("total_amount")
    val total_amount: String?,
    @Expose
    @SerializedName("reason")
    val reason: String?,
    @Expose
    @SerializedName("status")
    var status: String?,
    @Expose
    @SerializedName("created")
    val created: String?,
    @Expose
    @SerializedName("updated")
    val updated: String?,
    @Expose
    @SerializedName("attachments")
    val attachments: List<Attachment>?
) {
}
