/*
 * Checks adding, editing and deleting products against the local backend. Each change must reload
 * the list before the new state shows. Rows are matched on their product name field, since the add
 * form's own name input also shows the same text.
 */
package cylanor.chase.employee.admin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProductListTest {

    @Test
    fun addEditAndDeleteReloadTheList() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        val a = Robolectric.buildActivity(ProductListActivity::class.java).setup().get()
        waitUntil { "Water Purifier" in texts(a) }
        // Looks only at the rows currently attached to the RecyclerView. It returns null when none
        // has this name.
        fun rowOf(name: String): View? {
            val list = a.findViewById<RecyclerView>(R.id.recyclerView)
            return (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.productName).text == name }
        }

        a.findViewById<View>(R.id.btnAdd).performClick()
        // With the name empty, add is refused before any request is made.
        waitUntil { "Enter product name first" in texts(a) }
        a.findViewById<EditText>(R.id.productName).setText("Soap")
        a.findViewById<EditText>(R.id.price).setText("40")
        a.findViewById<View>(R.id.btnAdd).performClick()
        // The name field still says "Soap" until the answer comes, so the wait is for the row.
        waitUntil { rowOf("Soap") != null }

        // The row's edit control opens a dialog that has its own name input and a positive button.
        rowOf("Soap")!!.findViewById<View>(R.id.edit).performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.productName).setText("Soap bar")
            findViewById<View>(R.id.positive).performClick()
        }
        waitUntil { rowOf("Soap bar") != null }

        // Delete asks for confirmation, and only the dialog's delete view removes the product.
        rowOf("Soap bar")!!.findViewById<View>(R.id.delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        waitUntil { "Soap bar" !in texts(a) }
        // The exact text "Soap" must also be gone, so no row keeps the earlier name.
        assertFalse("Soap" in texts(a))
    }
}
