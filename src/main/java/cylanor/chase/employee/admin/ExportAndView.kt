/*
 * Shows one backend report named by the intent's action, for an optional date, as text rows built
 * from each record's fields. Its Export item writes the same records to a CSV file through
 * `exportRows`. The companion's launchers all go through `open`, which sets the report name, the
 * title and the date. `exportRows` turns any list of maps into a CSV file in the app's external
 * files folder, and the employee list uses it as well.
 */
package cylanor.chase.employee.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils
import java.io.File

/** One report (the intent's action) as rows from the backend; the Export menu item writes them to a CSV file. */
class ExportAndView : RecordListActivity<Map<String, Any?>>() {

    /**
     * A getter, so the title follows the current intent; with a date it reads e.g. "Present ·
     * <date>".
     */
    override val screenTitle get() = intent.getStringExtra("title") + (date?.let { " · $it" } ?: "")
    override val emptyText = "No records for this report"

    /**
     * A missing action is sent as an empty report name.
     */
    override fun load() = APIService.getEmployeeApi().getReport(PreferenceUtils.getInstance().adminId, intent.action.orEmpty(), date)

    override fun row(item: Map<String, Any?>) =
        item.filter { !it.key.endsWith("id") && "${it.value}".isNotBlank() }.entries.joinToString("\n") { "${it.key}: ${it.value}" }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(EXPORT)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.title != EXPORT) return super.onOptionsItemSelected(item)
        // The file is named after the report and date, e.g. "attendance.csv" or
        // "absent_<date>.csv", and a later export with the same name overwrites it.
        exportRows(this, intent.action + (date?.let { "_$it" } ?: ""), records)
        return true
    }

    companion object {
        const val EXPORT = "Export"

        /**
         * The action carries the report name the backend is asked for, and the "title" extra is
         * only for display.
         */
        private fun open(context: Context, report: String, title: String, date: String? = null) {
            context.startActivity(Intent(context, ExportAndView::class.java).setAction(report).putExtra("title", title).putExtra("date", date))
        }

        fun startCompleteLeave(context: Context) = open(context, "leaves", "Leaves")
        fun startDailyStatusBasedFilterReport(context: Context) = open(context, "daily_status", "Work status")
        fun startForAttendance(context: Context) = open(context, "attendance", "Attendance")
        fun startForRoutePlan(context: Context) = open(context, "route_plans", "Route plans")
        fun startForQuotatiions(context: Context) = open(context, "quotations", "Quotations")
        fun startForAllowances(context: Context) = open(context, "allowances", "Allowances")
        fun startForTarget(context: Context) = open(context, "targets", "Targets")
        fun startForClientList(context: Context) = open(context, "clients", "Client list")
        fun startTask(context: Context) = open(context, "tasks", "Tasks")
        fun startExportingAttendanceLocationWise(context: Context) = open(context, "attendance_location", "Location wise attendance")
        fun branchWiseAttendance(context: Context) = open(context, "attendance_branch", "Branch wise attendance")
        /**
         * This launcher and the next both pass a date, so the report is limited to that day.
         */
        fun startFromAdminDashBoardAttendance(context: Context, date: String) = open(context, "present", "Present", date)
        fun startFromAdminDashBoardAttendanceAbsent(context: Context, date: String?) = open(context, "absent", "Absent", date)
    }
}

/** Writes rows as <name>.csv into the app's external files folder and says where, or that there is nothing to write. */
internal fun exportRows(activity: Activity, name: String, rows: List<Map<String, Any?>>) {
    // The activity's layout must contain a view with id `root`, which the messages attach to.
    val root = activity.findViewById<View>(R.id.root)
    if (rows.isEmpty()) return SnackBarUtils.show(root, "No records to export")
    // The header is every key found in any row, in first-seen order, so rows with different fields
    // still line up.
    val keys = rows.flatMap { it.keys }.distinct()
    // When external storage is unavailable the file goes to internal storage instead.
    val file = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "$name.csv")
    // A row lacking a key gets an empty cell. Every cell is quoted and inner quotes are doubled,
    // so He said "hi" becomes "He said ""hi""".
    file.writeText((listOf(keys) + rows.map { r -> keys.map { r[it] ?: "" } })
        .joinToString("\n") { line -> line.joinToString(",") { "\"" + "$it".replace("\"", "\"\"") + "\"" } })
    SnackBarUtils.show(root, "Exported to ${file.path}")
}
