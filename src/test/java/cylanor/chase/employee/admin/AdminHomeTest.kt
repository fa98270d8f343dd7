/*
 * Checks the dynamic admin home against the local backend. Count items, the attendance pie, the
 * drawer entries and the subscription item are each found by item id. A second test serves a fixed
 * prime-plan answer from its own server on the same port.
 */
package cylanor.chase.employee.admin

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.sun.net.httpserver.HttpServer
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AdminHomeTest {

    private fun home() = Robolectric.buildActivity(DynamicAdminDashboardActivity::class.java).setup().get()

    /**
     * Finds the adapter position of the item with this id and scrolls to it. It then settles
     * briefly so the holder is bound before it is read. If the item is never laid out, the final
     * !! fails.
     */
    private fun item(a: DynamicAdminDashboardActivity, id: Int): View {
        val list = a.findViewById<RecyclerView>(R.id.dymanicADRV)
        val position = a.adp!!.list.indexOfFirst { it.id == id }
        list.scrollToPosition(position)
        TestSupport.settle(50)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(a: DynamicAdminDashboardActivity, id: Int) = (item(a, id) as TextView).text.toString()

    @Test
    fun countsFillTheItemsAndCardsAndDrawerOpenTheAdminScreens() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val a = home()
        // Items 3 and 4 hold the employee and sub-admin counts. Their text fills in only after the
        // counts request returns.
        waitUntil { text(a, 3) == "Employees\n2" && text(a, 4) == "Sub-admins\n1" }
        val pie = item(a, 0) as PieChart
        // The seed gives one absent and one present employee, so each label holds a single entry.
        assertEquals(listOf("Absent" to 1f, "Present" to 1f), pie.data!!.dataSet.entries.map { it.label to it.value })
        // An ACTION_UP at a quarter of the width and half the height lands on the pie. The test
        // expects this tap to open ExportAndView with action "present".
        pie.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pie.width / 4f, pie.height / 2f, 0))
        started(a).let { assertEquals("ExportAndView" to "present", it.name() to it.action) }
        item(a, 7).performClick()
        assertEquals("ExportReportsActivity", started(a).name())
        tap(a, "Products")
        assertEquals("ProductListActivity", started(a).name())
        // The backend reports no plan, so item 100 shows the no-plan text.
        assertEquals("Subscription\nNo active plan", text(a, 100))
    }

    /** A local server answering a prime plan: the subscription item shows its title and amount. */
    @Test
    fun primeSubscriptionShowsTitleAndAmount() {
        // Every path gets this same body, so only the subscription item is checked.
        val body = """{"success":"1","subscription_details":{"isPrime":"1","title":"Gold","amount":"4999"}}""".toByteArray()
        // Port 8089 is the one the app's base URL uses.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
        server.createContext("/") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { out -> out.write(body) } }
        server.start()
        try {
            TestSupport.session("employee", "1")
            val a = home()
            waitUntil { text(a, 100) == "Subscription\nGold: 4999" }
        } finally {
            // Stopping the server in finally frees port 8089 for the next test, even when the wait
            // times out.
            server.stop(0)
        }
    }
}
