/*
 * Holds a chat reply that Gson fills from the JSON keys message, success and inbox_list.
 */
package cylanor.chase.employee.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Any JSON key that is missing leaves its nullable field null.
 */
data class ChatResponse(
    @field:Expose
    @field:SerializedName("message")
    var message: String?,

    @field:Expose
    @field:SerializedName("success")
    var success: String?,

    @field:Expose
    @field:SerializedName("inbox_list")
    var chatList: List<Inbox_list?>?
)
