/*
 * Tests updating a liaison appointment's status through its dialog. The updated status and a fixed
 * time then show in the row's details. When the list is opened from history for viewing, the
 * update control is hidden.
 */
package cylanor.chase.employee.visits

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.*
import cylanor.chase.employee.utils.M
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LiaisonTest {
    /**
     * Returns the latest dialog, so the same helper reads the update dialog first and the details
     * dialog after the row is tapped.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun anAppointmentIsUpdatedAndItsRowShowsIt() {
        TestSupport.session("user", "3")
        TestSupport.backend().use {
            LiaisonListActivity.startFromHome(host(), null)
            val list = next<LiaisonListActivity>()
            list.waitFor("City Municipal Office")
            list.tap(R.id.updateStatus)
            // The update dialog is expected to hold exactly one text field.
            views<EditText>(dialog().window!!.decorView).single().setText("Met, follow up")
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            TestSupport.waitUntil { TestSupport.lastToast() == "Updated successfully" }
            // The extra settle lets the list reload before its row is tapped.
            TestSupport.settle()
            (list.findViewById<View>(R.id.companyName).parent as View).performClick()
            assertEquals("Concerned person: R. Gowda\nStatus: Met, follow up\nDate: ${M.todayDate()} 15:00:00",
                dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())

            // The list opened from history for today's date and user 3 hides the update control.
            LiaisonListActivity.startFromHistoryToView(host(), M.todayDate(), "3")
            val fromHistory = next<LiaisonListActivity>()
            fromHistory.waitFor("City Municipal Office")
            assertEquals(View.GONE, fromHistory.findViewById<View>(R.id.updateStatus).visibility)
        }
    }
}
