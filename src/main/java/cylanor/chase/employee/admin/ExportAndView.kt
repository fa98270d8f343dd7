package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ExportAndView : AppCompatActivity() {
    companion object {
        private fun open(context: Context, report: String, date: String? = null) {
            context.startActivity(Intent(context, ExportAndView::class.java).setAction(report).putExtra("date", date))
        }

        fun startCompleteLeave(context: Context) = open(context, "leaves")
        fun startDailyStatusBasedFilterReport(context: Context) = open(context, "daily_status")
        fun startForAttendance(context: Context) = open(context, "attendance")
        fun startForRoutePlan(context: Context) = open(context, "route_plans")
        fun startForQuotatiions(context: Context) = open(context, "quotations")
        fun startForAllowances(context: Context) = open(context, "allowances")
        fun startForTarget(context: Context) = open(context, "targets")
        fun startForClientList(context: Context) = open(context, "clients")
        fun startTask(context: Context) = open(context, "tasks")
        fun startExportingAttendanceLocationWise(context: Context) = open(context, "attendance_location")
        fun branchWiseAttendance(context: Context) = open(context, "attendance_branch")
        fun startFromAdminDashBoardAttendance(context: Context, date: String) = open(context, "present", date)
        fun startFromAdminDashBoardAttendanceAbsent(context: Context, date: String?) = open(context, "absent", date)
    }
}
