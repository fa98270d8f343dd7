/*
 * Holds one entry of an appointment's attachments list as Gson reads it from JSON, with every
 * field nullable.
 */
package cylanor.chase.employee.models.appointmentdetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Attachment(

        @SerializedName("id")
        @Expose
        var id: String?,
        @SerializedName("appointment_id")
        @Expose
        var appointmentId: String?,
        @SerializedName("attachment")
        @Expose
        var attachment: String?,
        @SerializedName("type")
        @Expose
        var type: String?,
        @SerializedName("created")
        @Expose
        var created: String?,
        @SerializedName("updated")
        @Expose
        var updated: String?
)
