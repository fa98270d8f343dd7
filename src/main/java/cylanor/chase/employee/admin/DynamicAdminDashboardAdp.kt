/*
 * Drives the admin home list from `list`, where each item's type chooses a view built in code and
 * its id picks a card's title and screen. The latest dashboard counts are cached in constructor
 * fields. `updateData` refreshes them, and the pie, the counts strip and the employee and
 * sub-admin cards read them when bound. `showSubscription` stores a plan text that the
 * subscription item shows. Every view holder is a bare wrapper, so binding casts `itemView` back
 * to the view type created for it.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.ServiceListActivity
import cylanor.chase.employee.adpaters.TodaysSummaryAdapter
import cylanor.chase.employee.models.AdminDashboardCompleteCount
import cylanor.chase.employee.models.DashboardItemTypes
import cylanor.chase.employee.models.DynacmicDataModel
import cylanor.chase.employee.subadmin.activities.SubAdminListActivity
import cylanor.chase.employee.utils.PieValueFormatter
import cylanor.chase.employee.utils.PreferenceUtils

/**
 * The admin home's items: a spacer, today's present/absent pie, a strip of today's counts, the sticky
 * "Manage" header, one card per admin screen (3 to 12) and the subscription.
 */
class DynamicAdminDashboardAdp(
    private val context: Context,
    val list: ArrayList<DynacmicDataModel>,
    private val todayString: String?,
    private var count: AdminDashboardCompleteCount?,
    private var employeesCount: String?,
    private var present: String?,
    private var absent: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until `showSubscription` is called, which shows "No active plan".
     */
    private var plan: String? = null
    /**
     * The screen density turns the dp sizes below into pixels.
     */
    private val dp = context.resources.displayMetrics.density

    /**
     * Counts are taken only when the model carries an `AdminDashboardCompleteCount`. The model
     * then replaces the item with the same id, and only that position is redrawn; an unknown id
     * changes no item.
     */
    fun updateData(id: Int, model: DynacmicDataModel) {
        (model.count as? AdminDashboardCompleteCount)?.let {
            count = it
            employeesCount = it.employees_count
            present = it.today_present_employees
            absent = it.today_absent_list
        }
        val index = list.indexOfFirst { it.id == id }
        if (index >= 0) {
            list[index] = model
            notifyItemChanged(index)
        }
    }

    /** Shows a prime subscription's title and amount on the subscription item. */
    fun showSubscription(title: String?, amount: String?) {
        // A null title or amount prints as "null", e.g. "null: 499".
        plan = "$title: $amount"
        notifyItemChanged(list.indexOfFirst { it.type === DashboardItemTypes.TYPE_SUBSCRIPTION })
    }

    /**
     * The enum ordinal is the view type, and `onCreateViewHolder` maps it back through `values()`,
     * so the enum order must not change while views are cached.
     */
    override fun getItemViewType(position: Int) = list[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (DashboardItemTypes.values()[viewType]) {
            DashboardItemTypes.TYPE_EMPTY_HEADER -> View(context)
            DashboardItemTypes.TYPE_PIE_CHART -> PieChart(context)
            // The counts strip is a horizontal list nested inside this vertical one.
            DashboardItemTypes.TYPE_SLIDER -> RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }
            else -> TextView(context).apply {
                setPadding((16 * dp).toInt(), (12 * dp).toInt(), (16 * dp).toInt(), (12 * dp).toInt())
                textSize = 16f
            }
        }
        // Only the spacer (8dp) and the pie (240dp) have fixed heights; at density 2 they are 16px
        // and 480px. Every other type wraps its content.
        val height = mapOf(DashboardItemTypes.TYPE_EMPTY_HEADER.ordinal to 8 * dp, DashboardItemTypes.TYPE_PIE_CHART.ordinal to 240 * dp)[viewType]
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val item = list[position]
        when (item.type) {
            DashboardItemTypes.TYPE_EMPTY_HEADER -> {}
            DashboardItemTypes.TYPE_PIE_CHART -> bindChart(view as PieChart)
            // A new strip adapter is built on each bind, so it always reflects the current
            // `count`.
            DashboardItemTypes.TYPE_SLIDER -> (view as RecyclerView).adapter = TodaysSummaryAdapter(context, summary(), todayString)
            DashboardItemTypes.TYPE_STICKY_HEADER -> (view as TextView).apply {
                text = "Manage"
                setBackgroundColor(Color.WHITE)
                setTypeface(null, android.graphics.Typeface.BOLD)
            }
            DashboardItemTypes.TYPE_SUBSCRIPTION -> (view as TextView).apply {
                text = "Subscription\n" + (plan ?: "No active plan")
                setOnClickListener { SubscriptionActivity.start(context) }
            }
            DashboardItemTypes.TYPE_CARD -> {
                // The title and the click action both come from the item's id.
                val (title, open) = card(item.id)
                (view as TextView).text = when (item.id) {
                    // Only cards 3 and 4 show a number, with "-" until a count arrives.
                    3 -> "$title\n${employeesCount ?: "-"}"
                    4 -> "$title\n${count?.sub_admin_count ?: "-"}"
                    else -> title
                }
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                view.setTextColor(Color.WHITE)
                (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins((4 * dp).toInt(), (4 * dp).toInt(), (4 * dp).toInt(), (4 * dp).toInt())
                view.setOnClickListener { open() }
            }
        }
    }

    override fun getItemCount() = list.size

    /**
     * Ids 3 to 11 each have a screen, and any other id becomes the Customers card.
     */
    private fun card(id: Int): Pair<String, () -> Unit> = when (id) {
        3 -> "Employees" to { EmployeeListActivity.start(context) }
        4 -> "Sub-admins" to { SubAdminListActivity.start(context) }
        5 -> "Summary dashboard" to { AdminDashboardActivity.start(context) }
        6 -> "Notices" to { NoticeBoardActivity.start(context) }
        7 -> "Export reports" to { ExportReportsActivity.start(context) }
        8 -> "Working locations" to { LocationsActivity.start(context) }
        9 -> "Shifts" to { ShiftsActivity.start(context) }
        10 -> "Resignations" to { ResignationListActivity.start(context) }
        11 -> "Services" to { ServiceListActivity.startFromHome(context, null) }
        else -> "Customers" to { CustomerListActivity.start(context) }
    }

    /**
     * Builds the eight strip entries in a fixed order, each given the colour at the same index and
     * an id from 1 to 8. A missing count, or no `count` at all, shows "-".
     */
    private fun summary(): ArrayList<TodaysSummaryAdapter.ItemModel> {
        val c = count
        val colors = listOf(R.color.slider_color_42, R.color.slider_color_18, R.color.slider_color_8, R.color.slider_color_4,
            R.color.slider_color_3, R.color.slider_color_1, R.color.slider_color_6, R.color.slider_color_24)
        val items = listOf(
            (if (PreferenceUtils.getInstance().salesEnable) "Services" to c?.today_total_services_count else "Daily Status" to c?.today_daily_status_count),
            "Targets" to c?.today_target_count, "Tasks" to c?.today_task_count, "Allowances" to c?.today_total_allowance,
            "Leaves" to c?.today_total_leaves, "Route Plan" to c?.today_total_route_plans, "Quotations" to c?.today_quotation_count,
            "Client List" to c?.today_client_count)
        return ArrayList(items.mapIndexed { i, (title, n) -> TodaysSummaryAdapter.ItemModel(i + 1, title, ContextCompat.getColor(context, colors[i]), n ?: "-") })
    }

    private fun bindChart(chart: PieChart) {
        // Counts that are null or not integers are drawn as zero.
        val p = present?.toIntOrNull() ?: 0
        val a = absent?.toIntOrNull() ?: 0
        // The centre shows the reported total if there is one; otherwise it shows present plus
        // absent, e.g. 7 and 3 give 10.
        chart.setCenterText("${employeesCount ?: p + a}\nTotal Employees")
        chart.description.text = "Today's Attendance Chart"
        // Absent comes first, so it takes the first colour (red) and present takes green.
        val set = PieDataSet(listOf(PieEntry(a.toFloat(), "Absent"), PieEntry(p.toFloat(), "Present")), "")
        set.colors = mutableListOf(ContextCompat.getColor(context, R.color.red), ContextCompat.getColor(context, R.color.btn_green))
        chart.data = PieData(set).apply { setValueFormatter(PieValueFormatter()); setValueTextColor(Color.WHITE) }
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // The tapped slice is told apart by its label, so these strings must match the
                // `PieEntry` labels above.
                when ((e as? PieEntry)?.label) {
                    "Present" -> ExportAndView.startFromAdminDashBoardAttendance(context, todayString.orEmpty())
                    "Absent" -> ExportAndView.startFromAdminDashBoardAttendanceAbsent(context, todayString)
                }
            }

            override fun onNothingSelected() {}
        })
    }
}
