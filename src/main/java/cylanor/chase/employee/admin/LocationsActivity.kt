/*
 * Lists the admin's working locations on the shared record-list screen. It fetches them by the
 * admin id in PreferenceUtils and shows each as a name line over an address line. The list gets a
 * LocationAdapter that reads the screen's current records and can ask the screen to reload after a
 * change.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.LocationsItem
import cylanor.chase.employee.utils.PreferenceUtils

/** The admin's working locations; a row's menu edits or deletes it, the add button opens an empty location dialog. */
class LocationsActivity : RecordListActivity<LocationsItem>() {

    override val screenTitle = "Working locations"
    override val emptyText = "No working locations yet"
    override val canAdd = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, which must already have set up the view holding
        // R.id.recyclerView, and it replaces any adapter already on that list. The { records }
        // lambda is read whenever the adapter asks, so it sees the records of the latest load
        // rather than a copy taken here. ::reload lets a row's edit or delete refresh the list.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = LocationAdapter(this, { records }, ::reload)
    }

    override fun load() = APIService.getEmployeeApi().getLocations(PreferenceUtils.getInstance().adminId)

    override fun row(item: LocationsItem) = "${item.locationName}\n${item.location}"

    override fun onAdd() = AddLocationDialog.update(supportFragmentManager)

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LocationsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
