package cylanor.chase.employee.models.admin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Details(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("email")
    val email: String?,
    @Expose
    @SerializedName("password")
    val password: String?,
    @Expose
    @SerializedName("phone")
    val phone: String?,
    @Expose
    @SerializedName("image")
    val image: String?,
    @Expose
    @SerializedName("designation")
    val designation: String?,
    @Expose
    @SerializedName("reg_id")
    val regId: String?,
    @Expose
    @SerializedName("device_type")
    val deviceType: String?,
    @Expose
    @SerializedName("created")
    val created: String?,
    @Expose
    @SerializedName("updated")
    val updated: String?
) {
}
