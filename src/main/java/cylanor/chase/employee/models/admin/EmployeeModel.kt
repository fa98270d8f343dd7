package cylanor.chase.employee.models.admin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An employee as the admin screens list it. sub_admin_id names the sub-admin the employee is
 * assigned to ("0" or empty: none);
 * mobile_status is "0" while the employee's phone is offline.
 */
data class EmployeeModel(
    val id: String?,
    val name: String? = null,
    val designation: String? = null,
    @SerializedName("emp_id") val customEmpId: String? = null,
    val phone: String? = null,
    val sub_admin_id: String? = null,
    val mobile_status: String? = null
) : Parcelable {

    fun hasSubAdmin() = !sub_admin_id.isNullOrEmpty() && sub_admin_id != "0"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(id, name, designation, customEmpId, phone, sub_admin_id, mobile_status).forEach { dest.writeString(it) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EmployeeModel> {
        override fun createFromParcel(source: Parcel) = EmployeeModel(source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<EmployeeModel>(size)
    }
}
