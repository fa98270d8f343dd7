package cylanor.chase.employee.activities

import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.LocationsItem

/** The geofence assigned to the user whose "id" it is given. */
class AddGeofencingActivity : RecordListActivity<LocationsItem>() {
    override val screenTitle = "Assigned Geofence"
    override val emptyText = "No geofence assigned"
    override fun load() = APIService.getEmployeeApi().getGeofencing(intent.getStringExtra("id") ?: userId)
    override fun row(item: LocationsItem) = "${item.location}\n${item.lat}, ${item.lon}   Radius ${item.radius} m"
}
