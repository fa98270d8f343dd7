/*
 * One check-in record as Gson reads it from JSON. Each property takes the value of the key named
 * in its @SerializedName, and attachments holds a nested list of Attachment objects read the same
 * way. Every value, including coordinates, amounts, dates, times and counts, is kept as a nullable
 * String, so callers must parse numbers and dates themselves and handle null.
 */
package cylanor.chase.employee.models.checkedin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import cylanor.chase.employee.models.appointmentdetail.Attachment

/**
 * With no no-argument constructor, Gson creates instances without running this constructor, so a
 * key absent from the JSON leaves its property null rather than failing. Since every property is
 * var, code may also change a record after parsing.
 */
data class Checkin_list(
        @SerializedName("id")
        @Expose
        var id: String?,
        @SerializedName("user_id")
        @Expose
        var user_id: String?,

        @SerializedName("company_name")
        @Expose
        var company_name: String?,
        @SerializedName("concerned_person")
        @Expose
        var concerned_person: String?,
        @SerializedName("company_address")
        @Expose
        var company_address: String?,
        @SerializedName("phone")
        @Expose
        var phone: String?,
        @SerializedName("concerned_person_designation")
        @Expose
        var concerned_person_designation: String?,


        @SerializedName("company_visit")
        @Expose
        var company_visit: String?,
        @SerializedName("status")
        @Expose
        var status: String?,
        @SerializedName("next_date")
        @Expose
        var next_date: String?,

        @SerializedName("next_time")
        @Expose
        var next_time: String?,
        @SerializedName("reason")
        @Expose
        var reason: String?,
        @SerializedName("package_amount")
        @Expose
        var package_amount: String?,
        @SerializedName("checkin_time")
        @Expose
        var checkin_time: String?,


        @SerializedName("checkin_address")
        @Expose
        var checkin_address: String?,
        @SerializedName("checkin_latitude")
        @Expose
        var checkin_latitude: String?,
        @SerializedName("checkin_longitude")
        @Expose
        var checkin_longitude: String?,
        @SerializedName("created")
        @Expose
        var created: String?,
        @SerializedName("updated")
        @Expose
        var updated: String?,
        @SerializedName("target_achieved_count")
        @Expose
        var target_achieved_count: String?,

        @SerializedName("attachments")
        @Expose
        var attachments: List<Attachment>?

)
