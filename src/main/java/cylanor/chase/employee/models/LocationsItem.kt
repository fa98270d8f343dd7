/*
 * Holds one location with coordinates and radius settings, all kept as nullable strings.
 */
package cylanor.chase.employee.models

import com.google.gson.annotations.SerializedName

data class LocationsItem(
	@field:SerializedName("location")
	val location: String? = null,

	@field:SerializedName("lon")
	val lon: String? = null,

	@field:SerializedName("lat")
	val lat: String? = null,

	val radius: String? = null,
	val id: String? = null,
	val locationName: String? = null,
	val isRadius: String? = null,
	val auto_mark_attendance: String? = null
)
