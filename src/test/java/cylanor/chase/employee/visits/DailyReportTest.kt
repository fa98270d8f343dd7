/*
 * Tests the daily report form opened through its start helper. The first test covers the hint
 * shown only on the first visit. The second covers field validation, the student mode, the meeting
 * check-in and time picker, and a submission that is then read back from the backend.
 */
package cylanor.chase.employee.visits

import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.databinding.DataBindingUtil
import com.getkeepsafe.taptargetview.TapTargetView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.*
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.databinding.ActivityDailyReportBinding
import cylanor.chase.employee.models.ProductListResponse.ProductListModel
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DailyReportTest {
    /**
     * Starts the form from a plain host activity, then launches whatever intent that start
     * produced.
     */
    private fun open(): DailyReportActivity {
        DailyReportActivity.start(host())
        return next()
    }

    @Test
    fun theFirstVisitShowsTheHintOnce() {
        TestSupport.session("user", "3")
        TestSupport.backend().use {
            // Exactly one hint overlay is expected in the window on a first visit.
            val hint = views<TapTargetView>(open().window.decorView).single()
            // The pauses let the overlay settle before the tap, and let the tap's effect land
            // before the flag is read.
            TestSupport.settle(1500)
            hint.performClick()
            TestSupport.settle(1500)
            // Dismissing the hint stores the flag, so the reopened form below shows no hint.
            assertEquals(true, PreferenceUtils.getInstance().tapTargetDaailyStatusSet)
            assertTrue(views<TapTargetView>(open().window.decorView).isEmpty())
        }
    }

    @Test
    fun theFormChecksItsFieldsRunsItsControlsAndPostsTheReport() {
        TestSupport.session("user", "3")
        // The flag is set beforehand so the hint does not cover the form.
        PreferenceUtils.getInstance().setTapTargetDaailyStatusSet(true)
        TestSupport.backend().use {
            val form = open()
            val b = DataBindingUtil.findBinding<ActivityDailyReportBinding>(form.findViewById(R.id.rootNested))!!
            // Waits until the product spinner has loaded its two entries from the backend.
            TestSupport.waitUntil { b.customSpn.adapter?.count == 2 }
            assertEquals("Water Purifier", (b.customSpn.adapter.getItem(0) as ProductListModel).name)

            // An empty submission marks the three required fields of the default mode.
            b.submitAppointment.performClick()
            TestSupport.settle()
            assertEquals("Enter Institute name", b.companyName.error)
            assertEquals("Enter Contact person", b.autoCompleteConcernedPerson.error)
            assertEquals("Enter designation", b.autoCompleteDesignation.error)
            // Student mode relabels the name error and no longer requires a designation.
            b.student.performClick()
            b.submitAppointment.performClick()
            TestSupport.settle()
            assertEquals("Enter Student name", b.companyName.error)
            assertNull(b.autoCompleteDesignation.error)

            // Checking out before checking in is refused with a message.
            b.btnMeetingOut.performClick()
            TestSupport.settle()
            assertTrue(form.shows("Check in to the meeting first"))
            b.btnMeetingI.performClick()
            b.meetingTime.performClick()
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            // 16 and 5 are shown as "16:05", with the minute zero-padded.
            picker.updateTime(16, 5)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            TestSupport.settle()
            assertTrue(b.btnMeetingI.text.startsWith("Checked in"))
            assertEquals("Meeting at 16:05", b.meetingTime.text.toString())

            b.companyName.setText("Kiran Rao")
            b.autoCompleteConcernedPerson.setText("Lata Rao")
            b.autoCompleteMobileNo.setText("9866666666")
            b.autoCompleteAddress.setText("BTM Layout")
            // Picks the visit type by its label; it is posted in lower case as "direct".
            form.tapText("Direct")
            b.submitAppointment.performClick()
            TestSupport.waitUntil { form.isFinishing }
            assertEquals("Added successfully", TestSupport.lastToast())
            // Reads today's check-ins for user 3 straight from the API and picks the new one by
            // its name.
            val posted = APIService.getEmployeeApi().getDailyStatus("3", M.todayDate(), "checkIn").blockingFirst()
                .checkin_list.single { it.company_name == "Kiran Rao" }
            assertEquals(listOf("Lata Rao", "9866666666", "BTM Layout", "direct"),
                listOf(posted.concerned_person, posted.phone, posted.company_address, posted.company_visit))
        }
    }
}
