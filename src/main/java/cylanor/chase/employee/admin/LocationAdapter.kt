package cylanor.chase.employee.admin

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.models.LocationsItem

class LocationAdapter(val context: Context?, private val list: ArrayList<LocationsItem>) : RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {

    fun getItem(position: Int): LocationsItem? = list.getOrNull(position)

    inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: LocationAdapter get() = this@LocationAdapter

        fun delete(dialog: Dialog) {
            dialog.dismiss()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LocationViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].location
    }

    override fun getItemCount() = list.size
}
