/*
 * Checks the working-locations list against the local backend. The edit dialog is opened from a
 * row's popup menu; an empty name is refused with a toast, and the renamed row replaces the old
 * one. Delete, confirmed in a second dialog, leaves the empty-state text.
 */
package cylanor.chase.employee.admin

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LocationsTest {

    /** Taps the first row, then its popup menu's [item]. */
    private fun menu(a: LocationsActivity, item: String) {
        a.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        // Depth-first search that returns the first ListView found, or null when the tree holds
        // none.
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val popup = list(shadowOf(a.application).latestPopupWindow.contentView)!!
        popup.performItemClick(null, (0 until popup.adapter.count).first { popup.adapter.getItem(it).toString() == item }, 0)
        // The short settle lets the chosen action open its dialog before the caller reads it.
        TestSupport.settle(50)
    }

    @Test
    fun editAndDeleteFromTheRowMenu() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val a = Robolectric.buildActivity(LocationsActivity::class.java).setup().get()
        waitUntil { "MG Road Office\nMG Road, Bengaluru" in texts(a) }

        menu(a, "Edit")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val inputs = edits(dialog.window!!.decorView)
        // The dialog opens filled from the row, in this order: name, address, latitude, longitude,
        // then "150".
        assertEquals(listOf("MG Road Office", "MG Road, Bengaluru", "12.9756", "77.6050", "150"), inputs.map { it.text.toString() })
        inputs[0].setText("")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // An empty name is reported as a toast, not as screen text, so lastToast is read.
        assertEquals("Enter Location name", TestSupport.lastToast())
        inputs[0].setText("Brigade Road Office")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The address is unchanged, so only the name part of the row text differs.
        waitUntil { "Brigade Road Office\nMG Road, Bengaluru" in texts(a) }

        menu(a, "Delete")
        // The delete view of the confirmation dialog performs the removal.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        // The empty-state text shows that no location row remains after the delete.
        waitUntil { "No working locations yet" in texts(a) }
    }
}
