/*
 * Drives the allowance claim screens under Robolectric against the backend opened by backend(),
 * clicking real views and then checking both the UI text and what api.getAllowances returns. Each
 * test starts a screen through its start method on a throwaway host activity, then builds it with
 * open, which takes the intent that was started and waits for a given text. Role "user" sessions
 * cover the employee's list, form, attachments and preview. Role "employee" sessions cover the
 * review path that accepts or rejects. Claims for user 3 are read back after each action, so the
 * assertions depend on the order of steps within a test.
 */
package cylanor.chase.employee.claims

import android.app.Activity
import cylanor.chase.employee.TestSupport.views
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport.backend
import cylanor.chase.employee.TestSupport.lastToast
import cylanor.chase.employee.TestSupport.session
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.activities.AllowanceMainActivity
import cylanor.chase.employee.activities.AllowancesActivity
import cylanor.chase.employee.activities.PreviewActivity
import cylanor.chase.employee.models.admin.EmployeeModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class AllowancesTest {
    /**
     * Reads a user's claims straight from the API, blocking on the first emission; null data
     * counts as an empty list, so size checks never throw.
     */
    private fun claims(userId: String) = api.getAllowances(userId).blockingFirst().data.orEmpty()

    @Test
    fun employeeSeesOwnClaimsAndAddsOne(): Unit = backend().use {
        session("user", "3")
        // The second argument is null here, while the admin test below passes an EmployeeModel;
        // open then builds the activity from the intent that start issued.
        AllowanceMainActivity.start(host(), null)
        val list = open(AllowanceMainActivity::class.java, "Bike, 42 km")
        assertTrue("Pending" in texts(list))
        list.findViewById<View>(R.id.fab).performClick()
        // Only the intent started by the floating button is checked; the form itself is not built
        // here.
        assertEquals(AllowancesActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }

    @Test
    fun adminOpensClaimsFromPushOrForAnEmployeeWithNone(): Unit = backend().use {
        session("employee", "1")
        // The notification intent from an add_allowance push with user_id 3 takes the place of
        // start, and it must show user 3's claim to this session.
        val list = open(AllowanceMainActivity::class.java, "Bike, 42 km", push("type" to "add_allowance", "user_id" to "3"))
        // For this session the add button is gone.
        assertEquals(View.GONE, list.findViewById<View>(R.id.fab).visibility)
        // Employee 4 has no claims, so the list must show its empty text.
        AllowanceMainActivity.start(host(), EmployeeModel("4"))
        open(AllowanceMainActivity::class.java, "No allowances found")
    }

    @Test
    fun rowMenuDeletesAfterConfirming(): Unit = backend().use {
        session("user", "3")
        AllowanceMainActivity.start(host(), null)
        val list = open(AllowanceMainActivity::class.java, "Bike, 42 km")
        // Opens the row's options popup and clicks the popup list item at position 1, which this
        // test treats as delete.
        fun menuDelete() {
            list.findViewById<View>(R.id.options).performClick()
            views(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<ListView>().first().performItemClick(null, 1, 1)
        }
        menuDelete()
        // Cancelling the confirmation must leave the single claim in place.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel).performClick()
        assertEquals(1, claims("3").size)
        menuDelete()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        // Deletion completes asynchronously, so the test waits for the empty text before reading
        // the API.
        waitUntil { "No allowances found" in texts(list) }
        assertEquals(0, claims("3").size)
    }

    @Test
    fun formChecksFieldsPicksDatesAndUploadsAttachment(): Unit = backend().use {
        session("user", "3")
        AllowancesActivity.start(host(), null)
        val form = open(AllowancesActivity::class.java)
        // Saving with nothing filled in must show the From Date message.
        form.findViewById<View>(R.id.save).performClick()
        waitUntil { "Enter From Date" in texts(form) }
        // Both date fields share one picker flow; updateDate takes a zero-based month, so (2025,
        // 0, 5) is 5 January 2025, which later reads back as date_to "2025-01-05".
        for (id in listOf(R.id.from, R.id.to)) {
            form.findViewById<View>(id).performClick()
            // The picker appears asynchronously, so the test waits for a showing DatePickerDialog
            // before casting it.
            waitUntil { ShadowDialog.getLatestDialog().let { it is DatePickerDialog && it.isShowing } }
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(2025, 0, 5)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waiting for dismissal keeps the next loop pass from picking up this same dialog.
            waitUntil { !picker.isShowing }
        }
        listOf(R.id.mode to "Train", R.id.km to "120", R.id.days to "2", R.id.reason to "Branch audit")
            .forEach { (id, v) -> form.findViewById<EditText>(id).setText(v) }
        form.findViewById<View>(R.id.attach).performClick()
        val uri = Uri.parse("content://files/ticket.jpg")
        // The content URI is given a three-byte stream before the result arrives, so the form can
        // read the file when it receives that URI.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        // Answers the activity the attach click started for result with RESULT_OK and the URI as
        // data.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The form lists the attachment by its file name.
        assertTrue("ticket.jpg" in texts(form))
        form.findViewById<View>(R.id.save).performClick()
        waitUntil { form.isFinishing }
        assertEquals("Added successfully", lastToast())
        val added = claims("3").last()
        // A new claim reads back status "0" and carries the single attachment.
        assertEquals(listOf("2025-01-05", "Train", "0"), listOf(added.date_to, added.mode_transportation, added.status))
        assertEquals(1, added.attachments?.size)
    }

    @Test
    fun previewDeletesAttachmentAndEditSaves(): Unit = backend().use {
        session("user", "3")
        // Seeds a claim with one JPEG part named bill.jpg under attachment[] and the form field id
        // "1"; it is then read back as user 3's first claim.
        val file = MultipartBody.Part.createFormData("attachment[]", "bill.jpg", RequestBody.create(MediaType.parse("image/jpeg"), byteArrayOf(1)))
        api.addAllowance(mapOf("id" to RequestBody.create(MultipartBody.FORM, "1")), listOf(file)).blockingFirst()
        AllowancesActivity.startFromAdaptetrToUdate(host(), claims("3")[0], null)
        val form = open(AllowancesActivity::class.java, "bill.jpg")
        // Tapping the attachment's name starts PreviewActivity for result; that same intent is
        // reused below to open the preview twice.
        views(form.window.decorView).first { it is android.widget.TextView && "bill.jpg" in it.text }.performClick()
        val started = shadowOf(form).nextStartedActivityForResult
        val preview = open(PreviewActivity::class.java, "bill.jpg", started.intent)
        preview.findViewById<View>(R.id.delete).performClick()
        waitUntil { preview.isFinishing }
        // A successful delete finishes the preview with position 0 in its result.
        assertEquals(0, shadowOf(preview).resultIntent.getIntExtra("position", -1))
        // A second preview deletes the attachment that is already gone: it must show Unknown Error
        // and stay open.
        val gone = open(PreviewActivity::class.java, "bill.jpg", started.intent)
        gone.findViewById<View>(R.id.delete).performClick()
        waitUntil { texts(gone).any { "Unknown Error" in it } }
        assertFalse(gone.isFinishing)
        // Feeds the first preview's result back to the form, which must drop bill.jpg from its
        // list.
        shadowOf(form).receiveResult(started.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        assertFalse(texts(form).any { "bill.jpg" in it })
        form.findViewById<EditText>(R.id.km).setText("50")
        form.findViewById<View>(R.id.save).performClick()
        waitUntil { form.isFinishing }
        // Only km was changed, so it becomes "50" while the mode is expected to stay Bike.
        assertEquals(listOf("50", "Bike"), claims("3")[0].let { listOf(it.killometers, it.mode_transportation) })
        assertEquals(0, claims("3")[0].attachments?.size)
    }

    @Test
    fun adminRejectsOnlyWithReasonOrAccepts(): Unit = backend().use {
        session("employee", "1")
        fun review(): Activity {
            // Opened with an EmployeeModel, the form is in review mode, and open waits for its
            // Accept text.
            AllowancesActivity.startFromAdaptetrToUdate(host(), claims("3")[0], EmployeeModel("3"))
            return open(AllowancesActivity::class.java, "Accept")
        }
        var form = review()
        assertEquals(View.GONE, form.findViewById<View>(R.id.save).visibility)
        // Rejecting without a reason only raises the Enter Reason toast.
        form.findViewById<View>(R.id.reject).performClick()
        assertEquals("Enter Reason", lastToast())
        form.findViewById<EditText>(R.id.rejectReason).setText("No bills")
        form.findViewById<View>(R.id.reject).performClick()
        waitUntil { form.isFinishing }
        assertEquals("Reason Saved", lastToast())
        // A rejection stores status "2" together with the reason; the acceptance below stores "1".
        assertEquals(listOf("2", "No bills"), claims("3")[0].let { listOf(it.status, it.reason) })
        // review() rebuilds the form from the claim as it is now stored.
        form = review()
        form.findViewById<View>(R.id.accept).performClick()
        waitUntil { form.isFinishing }
        assertEquals("Status Saved", lastToast())
        assertEquals("1", claims("3")[0].status)
    }
}
