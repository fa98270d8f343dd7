package cylanor.chase.employee.admin

import android.content.Intent
import android.widget.GridView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.models.AdminSelectModel
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportsTest {

    private fun report(intent: Intent) = Robolectric.buildActivity(ExportAndView::class.java, intent).setup().get()

    @Test
    fun tilesFollowHiddenModulesAndOpenTheirReport() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        PreferenceUtils.getInstance().hiddenModules = "TARGET"
        val a = Robolectric.buildActivity(ExportReportsActivity::class.java).setup().get()
        val grid = a.findViewById<GridView>(R.id.gridView)
        val titles = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as AdminSelectModel).title }
        assertEquals(listOf("Export Leaves", "Export Work Status", "Export Client List", "Export Attendance", "Branch wise attendance",
            "Export Route Plan", "Export Quotations", "Export Allowances"), titles)
        grid.performItemClick(null, titles.indexOf("Export Attendance"), grid.adapter.getItemId(titles.indexOf("Export Attendance")))
        val r = report(started(a))
        assertEquals("Attendance", r.title)
        waitUntil { texts(r).any { it.startsWith("date: ${M.todayDate()}") && it.endsWith("name: Ravi Kumar") } }
    }

    @Test
    fun presentAndAbsentOfADayAreShownAndExported() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val home = Robolectric.buildActivity(AdminDashboardActivity::class.java).setup().get()
        ExportAndView.startFromAdminDashBoardAttendanceAbsent(home, M.todayDate())
        val absent = report(started(home))
        waitUntil { "name: Meena Iyer\ndesignation: Service Technician\ndate: ${M.todayDate()}" in texts(absent) }
        absent.onOptionsItemSelected(RoboMenuItem().apply { title = ExportAndView.EXPORT })
        val file = File(absent.getExternalFilesDir(null), "absent_${M.todayDate()}.csv")
        assertEquals("\"Meena Iyer\",\"Service Technician\",\"${M.todayDate()}\"", file.readLines()[1])

        ExportAndView.startFromAdminDashBoardAttendance(home, "2001-01-01")
        val present = report(started(home))
        waitUntil { "No records for this report" in texts(present) }
        present.onOptionsItemSelected(RoboMenuItem().apply { title = ExportAndView.EXPORT })
        waitUntil { "No records to export" in texts(present) }
        assertTrue(File(present.getExternalFilesDir(null), "present_2001-01-01.csv").exists().not())
    }
}
