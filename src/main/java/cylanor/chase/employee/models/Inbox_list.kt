/*
 * Holds one inbox message as Gson reads it from JSON: sender, receiver, text, sender type,
 * timestamps, name and image.
 */
package cylanor.chase.employee.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Property names match their JSON keys. Every field is nullable, so a missing key stays null, and
 * created and updated stay raw strings.
 */
data class Inbox_list(

    @field:Expose
    @field:SerializedName("id")
    var id: String?,

    @field:Expose
    @field:SerializedName("sender_id")
    var sender_id: String?,

    @field:Expose
    @field:SerializedName("receiver_id")
    var receiver_id: String?,

    @field:Expose
    @field:SerializedName("message")
    var message: String?,

    @field:Expose
    @field:SerializedName("sender_type")
    var sender_type: String?,

    @field:Expose
    @field:SerializedName("created")
    var created: String?,

    @field:Expose
    @field:SerializedName("updated")
    var updated: String?,

    @field:Expose
    @field:SerializedName("name")
    var name: String?,

    @field:Expose
    @field:SerializedName("image")
    var image: String?
)
