/*
 * Shows a paged list of History_ rows, each with counts and a formatted date, and adds a
 * network-state row when the base ParentPagingAdapter reports an extra row. getItemViewType picks
 * the row kind. onCreateViewHolder inflates by that value, and onBindViewHolder casts the holder
 * back using the same choice. Each row's click areas open list or status screens for the item's
 * created value. The screen and the id passed depend on PreferenceUtils flags read at click time
 * and on employeeId, which setId must set first for the admin and non-employee paths.
 */
package cylanor.chase.employee.pagination

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.chase.employee.R
import cylanor.chase.employee.activities.DailyStatusActivity
import cylanor.chase.employee.activities.GetAttendanceActivity
import cylanor.chase.employee.activities.LiaisonListActivity
import cylanor.chase.employee.activities.MedicalSalesListActivity
import cylanor.chase.employee.activities.SalesListActivity
import cylanor.chase.employee.activities.ServiceListActivity
import cylanor.chase.employee.models.History_
import cylanor.chase.employee.repository.ParentPagingAdapter
import cylanor.chase.employee.ui.NetworkStateItemViewHolder
import cylanor.chase.employee.utils.PreferenceUtils

/**
 * onRetryClick goes only to the network-state row's holder, while context is used to start every
 * activity from row clicks.
 */
class HistoryAdapter(val context: Context, private val onRetryClick: (View, Int) -> Unit)
    : ParentPagingAdapter<History_>(History_.DIFF_CALLBACK) {


    /**
     * Stays null until setId is called. Listeners read it when a click happens, so a later setId
     * still changes where rows already shown will navigate.
     */
    private var employeeId: String? = null

    // The last row shows the network state while an extra row is present
    override fun getItemViewType(position: Int): Int {
        // For example, if itemCount is 21 and hasExtraRow() is true, position 20 gets
        // network_state_item and positions 0 to 19 get history rows.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.view_history_adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Layout ids double as view type ids, so these branches must match the values
            // getItemViewType returns; any other value throws.
            R.layout.view_history_adapter -> ViewHolder(inflater.inflate(R.layout.view_history_adapter, parent, false))
            R.layout.network_state_item -> NetworkStateItemViewHolder(inflater.inflate(R.layout.network_state_item, parent, false), onRetryClick)
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // getItem can yield null, which bindTo accepts, and then all four text fields are set
            // to null.
            R.layout.view_history_adapter -> (holder as ViewHolder).bindTo(getItem(position))
            // networkState is held by the base class, so this row shows whatever state it last
            // recorded.
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    /**
     * Holds the id that the admin and non-employee click branches pass on. Call it before the user
     * can tap a row.
     */
    fun setId(id: String?) {
        this.employeeId = id
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Only the text changes per item, because visibility and listeners do not depend on the
         * item and are set once in init.
         */
        fun bindTo(model: History_?) {
            itemView.findViewById<TextView>(R.id.visits).text = model?.count
            itemView.findViewById<TextView>(R.id.checkinCount).text = model?.checkinCount
            itemView.findViewById<TextView>(R.id.notVisit).text = model?.not_visit_count
            itemView.findViewById<TextView>(R.id.textdate).text = model?.formattedDate

        }

        /**
         * Runs once per holder, so the visibility flags are read only at creation. A changed
         * preference affects only holders created afterwards, while the click branches re-read
         * preferences on every click.
         */
        init {
            if (PreferenceUtils.getInstance().salesEnable)
                itemView.findViewById<LinearLayout>(R.id.serviceLayout).visibility = View.VISIBLE
            else
                itemView.findViewById<LinearLayout>(R.id.serviceLayout).visibility = View.GONE

            if (PreferenceUtils.getInstance().pmsEnable)
                itemView.findViewById<LinearLayout>(R.id.onMedicalSaleClick).visibility = View.VISIBLE
            else
                itemView.findViewById<LinearLayout>(R.id.onMedicalSaleClick).visibility = View.GONE


            // adapterPosition is read inside the listener, so a recycled holder looks up the item
            // at its current position when clicked.
            itemView.findViewById<LinearLayout>(R.id.regularVisit).setOnClickListener {
                if (PreferenceUtils.getInstance().salesEnable) {
                    if (PreferenceUtils.getInstance().isEmployee)
                        // In these branches the employee check picks the user id. An employee
                        // always sees their own userId, and anyone else sees employeeId.
                        SalesListActivity.startToViewFromHistory(context, getItem(adapterPosition)?.created, PreferenceUtils.getInstance().userId)
                    else
                        SalesListActivity.startToViewFromHistory(context, getItem(adapterPosition)?.created, employeeId)
                } else {
                    if (PreferenceUtils.getInstance().isEmployee)
                        // The non-sales employee path passes no id, so the screen is opened for
                        // the date alone.
                        DailyStatusActivity.startHistory(context, getItem(adapterPosition)?.created)
                    else
                        DailyStatusActivity.startCompany(context, getItem(adapterPosition)?.created, employeeId)
                }
            }

            itemView.findViewById<LinearLayout>(R.id.attendance).setOnClickListener {
                // This area branches on the admin and sub-admin flags instead of isEmployee. Those
                // roles get employeeId, and everyone else opens their own attendance by date.
                if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin())
                    GetAttendanceActivity.startForId(context, getItem(adapterPosition)?.created, employeeId)
                else
                    GetAttendanceActivity.start(context, getItem(adapterPosition)?.created)
            }

            itemView.findViewById<LinearLayout>(R.id.apptCheckIn).setOnClickListener {
                if (PreferenceUtils.getInstance().salesEnable)
                    if (PreferenceUtils.getInstance().isEmployee)
                        SalesListActivity.startToViewFromHistoryCheckinList(context, getItem(adapterPosition)?.created, PreferenceUtils.getInstance().userId)
                    else
                        SalesListActivity.startToViewFromHistoryCheckinList(context, getItem(adapterPosition)?.created, employeeId)
                else
                    if (PreferenceUtils.getInstance().isEmployee) {
                        DailyStatusActivity.startCheckIn(context, getItem(adapterPosition)?.created)
                    } else
                        DailyStatusActivity.startCompanyCheckIn(context, getItem(adapterPosition)?.created, employeeId)
            }

            itemView.findViewById<LinearLayout>(R.id.notVisited).setOnClickListener {
                if (PreferenceUtils.getInstance().salesEnable)
                    if (PreferenceUtils.getInstance().isEmployee)
                        SalesListActivity.startToViewFromHistoryNotCheckinList(context, getItem(adapterPosition)?.created, PreferenceUtils.getInstance().userId)
                    else
                        SalesListActivity.startToViewFromHistoryNotCheckinList(context, getItem(adapterPosition)?.created, employeeId)
                else
                    if (PreferenceUtils.getInstance().isEmployee)
                        // Unlike the other non-sales branches, both cases call
                        // startCompanyNotVisited and differ only in the id passed.
                        DailyStatusActivity.startCompanyNotVisited(context, getItem(adapterPosition)?.created, PreferenceUtils.getInstance().userId)
                    else
                        DailyStatusActivity.startCompanyNotVisited(context, getItem(adapterPosition)?.created, employeeId)
            }

            itemView.findViewById<LinearLayout>(R.id.serviceVisit).setOnClickListener {
                if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin())
                    // Admins and sub-admins pass employeeId, and any other user passes their own
                    // userId.
                    ServiceListActivity.startToViewFromHistory(context, getItem(adapterPosition)?.created, employeeId)
                else
                    ServiceListActivity.startToViewFromHistory(context, getItem(adapterPosition)?.created, PreferenceUtils.getInstance().userId)
            }

            itemView.findViewById<LinearLayout>(R.id.liasionVisit).setOnClickListener {
                if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin())
                    LiaisonListActivity.startFromHistoryToView(context, getItem(adapterPosition)?.created, employeeId)
                else
                    LiaisonListActivity.startFromHistoryToView(context, getItem(adapterPosition)?.created, PreferenceUtils.getInstance().userId)
            }

            itemView.findViewById<LinearLayout>(R.id.medicalVisit).setOnClickListener {
                if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin())
                    // startForAdmin is used for both roles and takes the id before created, the
                    // reverse of the argument order used by the other screens here.
                    MedicalSalesListActivity.startForAdmin(context, employeeId, getItem(adapterPosition)?.created)
                else
                    MedicalSalesListActivity.startForAdmin(context, PreferenceUtils.getInstance().userId, getItem(adapterPosition)?.created)
            }
        }
    }
}
