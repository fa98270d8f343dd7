/*
 * Tests the paged history screen, which shows one row per day with that day's counts. Each section
 * of a row opens that day's list filtered to the section. Admins open an employee's history, get a
 * view without the add button, and see an empty text for an employee with no records.
 */
package cylanor.chase.employee.visits

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.*
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.pagination.HistoryActivityP
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class HistoryTest {
    /**
     * The child index equals the row position only while every row is laid out, which the tall
     * screen ensures.
     */
    private fun row(history: HistoryActivityP, i: Int) = history.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(i)

    @Test
    fun oneRowADayWithItsCountsAndItsSectionsOpenThatDay() {
        TestSupport.session("user", "3")
        TestSupport.backend().use {
            HistoryActivityP.start(host(), null)
            val history = next<HistoryActivityP>()
            // The date appearing marks the first page as loaded.
            history.waitFor("03 Jan 2025")
            val today = row(history, 0)
            // Counts read in the order visits, check-ins, not visited: two visits, of which one
            // was checked in and one was not visited.
            assertEquals(listOf("2", "1", "1"), listOf(R.id.visits, R.id.checkinCount, R.id.notVisit).map { today.findViewById<TextView>(it).text.toString() })
            // The check-in section opens the day's list with only the checked-in visit.
            today.findViewById<View>(R.id.apptCheckIn).performClick()
            val checkedIn = next<DailyStatusActivity>()
            checkedIn.waitFor("Sunrise Academy - Anil Rao")
            assertFalse(checkedIn.shows("Vista"))
            today.findViewById<View>(R.id.notVisited).performClick()
            val notVisited = next<DailyStatusActivity>()
            notVisited.waitFor("Vista Consultants - Priya Shah")
            assertFalse(notVisited.shows("Sunrise"))
        }
    }

    @Test
    fun anAdminOpensTheEmployeesDays() {
        TestSupport.session("employee", "1")
        TestSupport.backend().use {
            // Passing an employee opens that employee's history instead of the signed-in admin's.
            HistoryActivityP.start(host(), EmployeeModel("3", "Ravi Kumar"))
            val history = next<HistoryActivityP>()
            history.waitFor("03 Jan 2025")
            row(history, 1).findViewById<View>(R.id.regularVisit).performClick()
            val day = next<DailyStatusActivity>()
            day.waitFor("Green Valley School")
            assertFalse(day.shows("Sunrise"))
            // The add button is hidden when an admin views an employee's day.
            assertEquals(View.GONE, day.findViewById<View>(R.id.fab).visibility)
            // The liaison section of the first row opens the liaison list instead of the daily
            // status list.
            row(history, 0).findViewById<View>(R.id.liasionVisit).performClick()
            next<LiaisonListActivity>().waitFor("City Municipal Office")

            HistoryActivityP.start(host(), EmployeeModel("4", "Meena Iyer"))
            // An employee with no records gets the empty-history text.
            next<HistoryActivityP>().waitFor("No history found")
        }
    }
}
