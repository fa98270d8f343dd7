/*
 * Shows admins a grid of report-export choices and opens the matching export screen when one is
 * tapped. The listAdmin getter builds the entries, skipping any whose module appears in
 * ModuleNameConstants.getHiddenModules() and gating one entry on a location permission. onCreate
 * hands that list to AdminSelectAdapter and then switches on each tapped item's id to pick an
 * ExportAndView starter. The numbers given to the models must be the same ids the click handler
 * matches, so a new report needs a model id and a when branch that agree.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.AdapterView
import android.widget.GridView

import androidx.appcompat.app.AppCompatActivity

import cylanor.chase.employee.R
import cylanor.chase.employee.admin.vm.AdminSelectAdapter
import cylanor.chase.employee.models.AdminSelectModel
import cylanor.chase.employee.utils.ModuleNameConstants
import cylanor.chase.employee.utils.PreferenceUtils

class ExportReportsActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "ExportReportsActivity"
        /**
         * Launches the screen with a plain intent that carries no extras, so the screen needs no
         * input from the caller.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, ExportReportsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_reports)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The listAdmin getter runs once here, so the grid shows the modules and permissions as
        // they stand at creation.
        val customGrid = AdminSelectAdapter(this,listAdmin)

        val gridView : GridView = findViewById(R.id.gridView)

        gridView.adapter = customGrid

        // The handler matches the item id, not the position, because hidden modules shift
        // positions; for example, with LEAVE hidden, "Export Work Status" sits at position 0 but
        // still carries id 2.
        gridView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, _, id ->
                when(id){
                    1L -> ExportAndView.startCompleteLeave(this)
                    2L -> ExportAndView.startDailyStatusBasedFilterReport(this)
                    3L ->ExportAndView.startForAttendance(this)
                    4L -> ExportAndView.startForRoutePlan(this)
                    5L ->ExportAndView.startForQuotatiions(this)
                    6L -> ExportAndView.startForAllowances(this)
                    7L -> ExportAndView.startForTarget(this)
                    8L -> ExportAndView.startForClientList(this)
                    9L -> ExportAndView.startTask(this)
                    10L ->ExportAndView.startExportingAttendanceLocationWise(this)
                    11L -> ExportAndView.branchWiseAttendance(this)
                    else -> {}
                }
            }
        title = "Export Consolidated Reports"
    }

    /**
     * The home arrow calls onBackPressed and then still falls through to super, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The list is rebuilt on every read, and grid order follows the order of the add calls, not
     * the ids; with nothing hidden and the permission granted the order is 1, 2, 8, 3, 10, 11, 4,
     * 5, 6, 7, 9.
     */
    private val listAdmin: ArrayList<AdminSelectModel>
        get() {
            val tempModules: ArrayList<AdminSelectModel> = ArrayList()
            val hiddenList: ArrayList<ModuleNameConstants> = ArrayList()
            hiddenList.addAll(ModuleNameConstants.getHiddenModules())
            val exportIcon = R.drawable.new_export
            if (!hiddenList.contains(ModuleNameConstants.LEAVE)){
                tempModules.add(AdminSelectModel(1L, exportIcon, "Export Leaves"))

            }
            if (!hiddenList.contains(ModuleNameConstants.DAILY_STATUS)){
                tempModules.add(AdminSelectModel(2L, exportIcon, "Export Work Status"))
                // The client list export (id 8) is shown or hidden together with DAILY_STATUS.
                tempModules.add(AdminSelectModel(8L, exportIcon, "Export Client List"))

            }
            if (!hiddenList.contains(ModuleNameConstants.ATTENDANCE)){
                tempModules.add(AdminSelectModel(3L, exportIcon, "Export Attendance"))
                // The location-wise entry also needs the assign-location permission, while
                // branch-wise attendance only needs ATTENDANCE to be visible.
                if (PreferenceUtils.getInstance().hasPermissionAssignLocation()) {
                    tempModules.add(AdminSelectModel(10L, exportIcon, "Location wise attendance"))
                }
                tempModules.add(AdminSelectModel(11L, exportIcon, "Branch wise attendance"))
            }
            if (!hiddenList.contains(ModuleNameConstants.ROUTE_PLAN)){
                tempModules.add(AdminSelectModel(4L, exportIcon, "Export Route Plan"))
            }
            if (!hiddenList.contains(ModuleNameConstants.ENQUIRY)){
                tempModules.add(AdminSelectModel(5L, exportIcon, "Export Quotations"))
            }
            if (!hiddenList.contains(ModuleNameConstants.ALLOWANCE)){
                tempModules.add(AdminSelectModel(6L, exportIcon, "Export Allowances"))
            }
            if (!hiddenList.contains(ModuleNameConstants.TARGET)){
                tempModules.add(AdminSelectModel(7L, exportIcon, "Export Targets"))
                // The task export (id 9) is shown or hidden together with TARGET.
                tempModules.add(AdminSelectModel(9L, exportIcon, "Export Tasks"))
            }
            return tempModules
        }

}
