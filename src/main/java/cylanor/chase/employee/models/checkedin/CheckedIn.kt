/*
 * Gson model for a response whose "checkin_list" JSON array becomes Checkin_list entries.
 */
package cylanor.chase.employee.models.checkedin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import cylanor.chase.employee.models.BaseResponse

/**
 * Gson fills this by reflection, so a missing key leaves it null despite the non-null type.
 */
data class CheckedIn(
        @SerializedName("checkin_list")
        @Expose
        var checkin_list: List<Checkin_list>
) : BaseResponse()
