/*
 * Holds one location history point: coordinates, battery, speed, date and status text.
 */
package cylanor.chase.employee.models

/**
 * Because every property has a default, Kotlin also generates a no-argument constructor.
 */
data class FireStoreHistoryModel(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val batteryStatus:String="",
    val speed:String="",
    val date:String = "",
    val mobileStatus:String="",
    val timeStatus:String=""
)
