/*
 * Renders working locations as two-line rows of name over address. `items` is called each time, so
 * the rows always reflect the caller's current list. Tapping a row opens an edit/delete popup menu
 * whose clicks go to `OptionsClickListener`. `delete` removes that row's location through the API,
 * closes the confirmation dialog, and calls `onChange` on success so the caller reloads.
 */
package cylanor.chase.employee.admin

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.LocationsItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/** Location rows; a tap opens the edit/delete menu. [items] are the rows shown, [onChange] reloads them. */
class LocationAdapter(val context: Context?, private val items: () -> List<LocationsItem>, private val onChange: () -> Unit) :
    RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {

    /**
     * Returns null for a position outside the list, such as -1 when a holder has no position.
     */
    fun getItem(position: Int): LocationsItem? = items().getOrNull(position)

    inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Gives holders access to their adapter.
        val adapter: LocationAdapter get() = this@LocationAdapter

        init {
            itemView.setOnClickListener {
                val menu = PopupMenu(itemView.context, itemView)
                menu.inflate(R.menu.menu_edit_delete)
                // Each tap builds a fresh menu, handing the listener this holder and the menu.
                menu.setOnMenuItemClickListener(OptionsClickListener(this, menu))
                menu.show()
            }
        }

        /** Deletes this row's location, then closes the confirmation and reloads the list. */
        fun delete(dialog: Dialog) {
            // The id is looked up at click time from the holder's current position; if that is no
            // longer in the list, an empty id is sent.
            APIService.getEmployeeApi().delete(getItem(adapterPosition)?.id.orEmpty(), "locations")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The dialog is closed on success and on failure alike.
                    dialog.dismiss()
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                    // Only "1" triggers `onChange`; any other result just shows the server's
                    // message.
                    if ("1" == it.success) onChange()
                }, {
                    dialog.dismiss()
                    // Network failures show the no-internet text, and any other error shows its
                    // own message.
                    if (it is IOException) Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LocationViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        // Binding indexes `items()` directly, so the list must not shrink between `getItemCount`
        // and this call.
        val item = items()[position]
        (holder.itemView as TextView).text = "${item.locationName}\n${item.location}"
    }

    override fun getItemCount() = items().size
}
