/*
 * Holds one appointment record as Gson reads it from JSON. Each property is bound to a snake_case
 * key through @SerializedName, and the nested attachments array becomes a list of Attachment
 * objects. Every field is nullable, so a key missing from the payload leaves that property null.
 */
package cylanor.chase.employee.models.appointmentdetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every value is kept as a String, including the amount, count, date and time fields, so callers
 * must parse them before comparing or calculating. Data-class equality, hashCode and copy cover
 * all sixteen properties.
 */
data class AppointmentDetails(

        @SerializedName("id")
        @Expose
        var id: String?,
        @SerializedName("user_id")
        @Expose
        var userId: String?,
        @SerializedName("company_name")
        @Expose
        var companyName: String?,
        @SerializedName("concerned_person")
        @Expose
        var concernedPerson: String?,
        @SerializedName("company_address")
        @Expose
        var companyAddress: String?,
        @SerializedName("concerned_person_designation")
        @Expose
        var concernedPersonDesignation: String?,
        @SerializedName("company_visit")
        @Expose
        var companyVisit: String?,
        @SerializedName("status")
        @Expose
        var status: String?,
        @SerializedName("next_date")
        @Expose
        var nextDate: String?,
        @SerializedName("next_time")
        @Expose
        var nextTime: String?,
        @SerializedName("reason")
        @Expose
        var reason: String?,
        @SerializedName("package_amount")
        @Expose
        var packageAmount: String?,
        @SerializedName("created")
        @Expose
        var created: String?,
        @SerializedName("updated")
        @Expose
        var updated: String?,
        @SerializedName("target_achieved_count")
        @Expose
        var targetAchievedCount: String?,
        @SerializedName("attachments")
        @Expose
        var attachments: List<Attachment>?

)
