/*
 * Tests the read-only visit lists for a user: medical sales by date, today's appointments with
 * their attachment, and clients. A second test checks that an admin's quotation push opens the
 * employee's enquiries.
 */
package cylanor.chase.employee.visits

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.*
import cylanor.chase.employee.fcm.FCMMessageService
import cylanor.chase.employee.utils.M
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VisitListsTest {
    @Test
    fun medicalSalesAppointmentsAndClientsShowTheUsersRecords() {
        TestSupport.session("user", "3")
        TestSupport.backend().use {
            // Today's date lists the sale line, with product, quantity and total.
            MedicalSalesListActivity.startForAdmin(host(), "3", M.todayDate())
            next<MedicalSalesListActivity>().waitFor("Care Pharmacy: Filter Cartridge x 4 = 3400")
            // A fixed past date lists nothing and shows the empty text.
            MedicalSalesListActivity.startForAdmin(host(), "3", "2025-01-03")
            next<MedicalSalesListActivity>().waitFor("No records found")
            TodaysAppointmentActivity.start(host(), null)
            // The attachment is shown as its full URL on the local backend.
            next<TodaysAppointmentActivity>().waitFor("Attachment: http://127.0.0.1:8089/uploads/brochure.pdf")
            ClientListActivity.start(host(), "3")
            next<ClientListActivity>().waitFor("Sunrise Academy")
        }
    }

    @Test
    fun theQuotationPushOpensTheEmployeesEnquiries() {
        TestSupport.session("employee", "1")
        TestSupport.backend().use {
            // Pushes a quotation for user 3 to the admin session.
            val data = Bundle().apply { putString("type", "quotation"); putString("body", "New enquiry"); putString("user_id", "3") }
            Robolectric.buildService(FCMMessageService::class.java).create().get().onMessageReceived(RemoteMessage(data))
            val nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
            // launch checks that the tap intent targets the quotation list, then opens it to show
            // the employee's enquiry.
            launch<QuotationListActivity>(shadowOf(shadowOf(nm).allNotifications.single().contentIntent).savedIntent)
                .waitFor("Sunrise Academy - Anil Rao")
        }
    }
}
