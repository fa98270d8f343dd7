/*
 * Checks that the daily status list shows today's visits and leaves out one it must not show. It
 * also checks that its add button starts the report form, and that the CMC variant lists the same
 * visit.
 */
package cylanor.chase.employee.visits

import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyStatusTest {
    @Test
    fun todaysVisitsShowAndAddOpensTheReportForm() {
        TestSupport.session("user", "3")
        TestSupport.backend().use {
            DailyStatusActivity.startFromHome(host(), null)
            val list = next<DailyStatusActivity>()
            list.waitFor("Sunrise Academy - Anil Rao")
            list.waitFor("Vista Consultants - Priya Shah")
            assertFalse(list.shows("Green Valley"))
            list.tap(R.id.fab)
            // Only the class of the started activity is checked; the form is not launched.
            assertEquals(DailyReportActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)

            DailyStatusCMCActivity.start(host())
            next<DailyStatusCMCActivity>().waitFor("Sunrise Academy - Anil Rao")
        }
    }
}
