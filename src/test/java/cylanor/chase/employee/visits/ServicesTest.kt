/*
 * Tests the service screens, starting with the admin's list filters, where each pick must show one
 * service and hide another. A failed load must stop the spinner and offer a retry that succeeds
 * once the backend is up. The add form must ask for the storage permission before picking a photo,
 * then post the picked file, and an admin can open the same form from the customer list to add a
 * customer.
 */
package cylanor.chase.employee.visits

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.*
import cylanor.chase.employee.admin.CustomerListActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * Titles of three services: open, closed, and an older one the list never shows in these
     * tests.
     */
    private val open = "Lakshmi Stores: Purifier leaking"
    private val closed = "Hotel Annapoorna: Filter change"
    private val older = "Ganesh Bakery: Motor noise"

    /**
     * Clicks the menu item, then waits until the chosen title is shown and the other one is gone.
     */
    private fun ServiceListActivity.filter(id: Int, shown: String, hidden: String) {
        shadowOf(this).clickMenuItem(id)
        TestSupport.waitUntil { shows(shown) && !shows(hidden) }
    }

    @Test
    fun theAdminsFilterShowsWhatItSelects() {
        TestSupport.session("employee", "1")
        TestSupport.backend().use {
            ServiceListActivity.startFromHome(host(), null)
            val list = next<ServiceListActivity>()
            // Also waits for the first refresh to stop, so the filter clicks do not race the
            // initial load.
            TestSupport.waitUntil { list.shows(open) && list.shows(closed) && !list.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing }
            assertFalse(list.shows(older))
            list.filter(R.id.completed, closed, open)
            list.filter(R.id.pending, open, closed)
            // The "all" filter brings back the closed service, while the older one stays hidden.
            list.filter(R.id.all, closed, older)
            assertTrue(list.shows(open))
        }
    }

    @Test
    fun aFailedLoadStopsTheSpinnerAndRetryLoadsIt() {
        TestSupport.session("user", "3")
        // No backend is running yet, so the first load fails.
        ServiceListActivity.startFromHome(host(), null)
        val list = next<ServiceListActivity>()
        // The type is nullable because the retry button may not exist until the load has failed.
        TestSupport.waitUntil { list.findViewById<View?>(R.id.retryButton)?.visibility == View.VISIBLE }
        TestSupport.settle()
        assertFalse(list.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing)
        // The backend is started only for the retry, which then loads the list.
        TestSupport.backend().use {
            list.tap(R.id.retryButton)
            list.waitFor(open)
        }
    }

    @Test
    fun aServiceIsAddedWithThePhotoPickedAfterThePermission() {
        TestSupport.session("employee", "1")
        TestSupport.backend().use {
            ServiceTeamActivity.start(host())
            val form = next<ServiceTeamActivity>()
            form.tap(R.id.btnAdd)
            TestSupport.settle()
            assertTrue(form.shows("Enter Customer name"))
            // Choosing a photo first requests write access to external storage.
            form.tapText("Add photo")
            val asked = shadowOf(form).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
            // The grant is delivered by hand, since Robolectric records the request without
            // answering it.
            form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            val pick = shadowOf(form).nextStartedActivityForResult
            assertEquals("image/*", pick.intent.type)
            val photo = Uri.parse("content://photos/leak.jpg")
            // Registers three bytes behind the content URI so the form can read the picked photo.
            shadowOf(form.contentResolver).registerInputStream(photo, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
            // Returns the picked URI to the form as the picker's result.
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
            form.fill("Kaveri Traders", "9877777777", "No water flow")
            form.tap(R.id.btnAdd)
            TestSupport.waitUntil { form.isFinishing }
            // The admin's service list on the backend now references the uploaded file by name.
            assertTrue(URL("http://127.0.0.1:8089/api/getServiceList?user_id=1&role=admin").readText().contains("leak.jpg"))
        }
    }

    @Test
    fun theAdminAddsACustomerFromTheCustomerList() {
        TestSupport.session("employee", "1")
        TestSupport.backend().use {
            CustomerListActivity.start(host())
            val customers = next<CustomerListActivity>()
            customers.waitFor("Lakshmi Stores")
            // The add button opens the same form class that is used for services.
            customers.tap(R.id.fab)
            val form = next<ServiceTeamActivity>()
            // Here the third field takes an address rather than a problem description.
            form.fill("Kaveri Traders", "9877777777", "Jayanagar")
            form.tap(R.id.btnAdd)
            TestSupport.waitUntil { form.isFinishing }
            // Reopening the list shows the new customer.
            CustomerListActivity.start(host())
            next<CustomerListActivity>().waitFor("Kaveri Traders")
        }
    }
}
