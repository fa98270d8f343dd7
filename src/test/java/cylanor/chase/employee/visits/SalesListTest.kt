/*
 * Tests the sales list's menu entries, which open the distributor and outlet forms. The add helper
 * expects either a snackbar naming the first missing field or a finish after a successful post.
 */
package cylanor.chase.employee.visits

import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SalesListTest {
    /**
     * With null the helper waits for the form to finish, which means the post succeeded; otherwise
     * it checks that the given snackbar text is shown.
     */
    private fun android.app.Activity.add(snackbar: String?) {
        tap(R.id.btnAdd)
        if (snackbar == null) return TestSupport.waitUntil { isFinishing }
        TestSupport.settle()
        assertTrue(snackbar, shows(snackbar))
    }

    @Test
    fun salesListOpensTheDistributorAndOutletForms() {
        TestSupport.session("user", "3")
        TestSupport.backend().use {
            SalesListActivity.start(host(), null)
            val sales = next<SalesListActivity>()
            sales.waitFor("Sunrise Academy - Anil Rao")

            // The menu item with id 1 opens the distributor form, as next() asserts.
            shadowOf(sales).clickMenuItem(1)
            val distributor = next<AddDistributorActivity>()
            distributor.add("Enter Distributor name")
            // fill writes fields in layout order, so the contact number field stays empty and is
            // the next one reported.
            distributor.fill("Metro Distributors", "Kumar")
            distributor.add("Enter Contact Number")
            distributor.fill("Metro Distributors", "Kumar", "9877777777")
            distributor.add(null)
            assertEquals("Added successfully", TestSupport.lastToast())

            shadowOf(sales).clickMenuItem(2)
            val outlet = next<AddOutletActivity>()
            // Only the first field is filled, so the concerned person is reported as missing.
            outlet.fill("Corner Mart")
            outlet.add("Enter Concerned person name")
            outlet.fill("Corner Mart", "Savitha", "9888888888")
            outlet.add(null)
        }
    }
}
