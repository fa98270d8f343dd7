/*
 * Checks the report tiles and the ExportAndView screen against the local backend. The tiles listed
 * depend on the hidden modules stored in preferences. The attendance, absent and present reports
 * show their rows, write a CSV named after the report and date, and refuse to export an empty
 * report.
 */
package cylanor.chase.employee.admin

import android.widget.GridView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.models.AdminSelectModel
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportsTest {

    @Test
    fun tilesFollowHiddenModulesAndReportsShowAndExportTheirRows() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        // With TARGET hidden, the grid must list exactly the eight titles below, in this order.
        PreferenceUtils.getInstance().hiddenModules = "TARGET"
        val a = Robolectric.buildActivity(ExportReportsActivity::class.java).setup().get()
        val grid = a.findViewById<GridView>(R.id.gridView)
        val titles = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as AdminSelectModel).title }
        assertEquals(listOf("Export Leaves", "Export Work Status", "Export Client List", "Export Attendance", "Branch wise attendance",
            "Export Route Plan", "Export Quotations", "Export Allowances"), titles)
        val at = titles.indexOf("Export Attendance")
        // Clicking a tile starts its report, and the test then builds that report from the started
        // intent.
        grid.performItemClick(null, at, grid.adapter.getItemId(at))
        // Each call consumes the next intent that the tiles screen started.
        fun report() = Robolectric.buildActivity(ExportAndView::class.java, started(a)).setup().get()
        val attendance = report()
        assertEquals("Attendance", attendance.title)
        // A row's text runs from today's date to the employee's name.
        waitUntil { texts(attendance).any { it.startsWith("date: ${M.todayDate()}") && it.endsWith("name: Ravi Kumar") } }

        val export = RoboMenuItem().apply { title = ExportAndView.EXPORT }
        // Started through the tiles screen, so report() picks it up as the next intent.
        ExportAndView.startFromAdminDashBoardAttendanceAbsent(a, M.todayDate())
        val absent = report()
        waitUntil { "name: Meena Iyer\ndesignation: Service Technician\ndate: ${M.todayDate()}" in texts(absent) }
        absent.onOptionsItemSelected(export)
        // The file name joins the report kind and the date, for example absent_2024-05-01.csv.
        val file = File(absent.getExternalFilesDir(null), "absent_${M.todayDate()}.csv")
        assertEquals("\"Meena Iyer\",\"Service Technician\",\"${M.todayDate()}\"", file.readLines()[1])

        // No records exist for 2001-01-01, so the report shows its empty text.
        ExportAndView.startFromAdminDashBoardAttendance(a, "2001-01-01")
        val present = report()
        waitUntil { "No records for this report" in texts(present) }
        present.onOptionsItemSelected(export)
        waitUntil { "No records to export" in texts(present) }
        // An empty report writes no file at all.
        assertFalse(File(present.getExternalFilesDir(null), "present_2001-01-01.csv").exists())
    }
}
