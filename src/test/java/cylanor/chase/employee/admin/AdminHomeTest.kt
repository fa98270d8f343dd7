package cylanor.chase.employee.admin

import android.view.MotionEvent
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

    private fun item(a: DynamicAdminDashboardActivity, position: Int) = a.findViewById<RecyclerView>(R.id.dymanicADRV).let {
        it.scrollToPosition(position)
        TestSupport.settle(50)
        it.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun card(a: DynamicAdminDashboardActivity, id: Int) = item(a, a.adp!!.list.indexOfFirst { it.id == id }) as TextView

    @Test
    fun countsFillTheItemsAndCardsAndDrawerOpenTheAdminScreens() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val a = home()
        waitUntil { card(a, 3).text == "Employees\n2" && card(a, 4).text == "Sub-admins\n1" }
        val pie = item(a, 1) as PieChart
        assertEquals(listOf("Absent" to 1f, "Present" to 1f), pie.data!!.dataSet.entries.map { it.label to it.value })
        pie.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pie.width / 4f, pie.height / 2f, 0))
        started(a).let { assertEquals("ExportAndView" to "present", it.name() to it.action) }
        card(a, 7).performClick()
        assertEquals("ExportReportsActivity", started(a).name())
        tap(a, "Products")
        assertEquals("ProductListActivity", started(a).name())
        assertEquals("Subscription\nNo active plan", (item(a, a.adp!!.list.size - 1) as TextView).text.toString())
    }

    /** A local server answering a prime plan: the home's subscription item shows its title and amount. */
    @Test
    fun primeSubscriptionShowsTitleAndAmount() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
        server.createContext("/") { ex ->
            val body = """{"success":"1","subscription_details":{"isPrime":"1","title":"Gold","amount":"4999"}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            TestSupport.session("employee", "1")
            val a = home()
            val last = a.adp!!.list.size - 1
            waitUntil { (item(a, last) as TextView).text == "Subscription\nGold: 4999" }
        } finally {
            server.stop(0)
        }
    }
}
