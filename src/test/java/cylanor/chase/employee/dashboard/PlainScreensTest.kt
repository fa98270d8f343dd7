/*
 * Robolectric tests of screens that mostly show server data: the FAQ page chosen for each stored
 * role, and the home tiles that open lists, details and add forms. Each case stores a session
 * through TestSupport and builds the screen from the intent that home recorded. It then checks the
 * visible text, the progress bar, or the toast shown after a submit.
 */
package cylanor.chase.employee.dashboard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import cylanor.chase.employee.FAQsActivity
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.AddGeofencingActivity
import cylanor.chase.employee.activities.HomeNewActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlainScreensTest {

    @Test
    fun faqPageOfEachRoleLoadsWithTheProgressBarWhileLoading() {
        // Pairs a stored user type with the path its FAQ URL must end with; for example,
        // "employee" must load a URL ending in /admin_faq.
        for ((type, page) in listOf("user" to "/emp_faq", "employee" to "/admin_faq", "sub_empoyees" to "/sub_admin_faq")) {
            TestSupport.session(type, "1")
            val a = Robolectric.buildActivity(FAQsActivity::class.java).setup().get()
            val web = a.findViewById<WebView>(R.id.webView)
            val url = shadowOf(web).lastLoadedUrl
            assertTrue(url, url.endsWith(page))
            val bar = a.findViewById<View>(R.id.progressBar)
            // The shadow WebView only records the URL it was asked to load, so the page start and
            // finish callbacks are called by hand to drive the progress bar.
            shadowOf(web).webViewClient.onPageStarted(web, url, null)
            assertEquals(View.VISIBLE, bar.visibility)
            shadowOf(web).webViewClient.onPageFinished(web, url)
            assertEquals(View.GONE, bar.visibility)
        }
    }

    @Test
    fun tilesOpenTheirListsAndForms() = TestSupport.backend().use {
        TestSupport.session("user", "3")
        val home = Robolectric.buildActivity(HomeNewActivity::class.java).setup().get()
        // Taps a home tile by number and builds whatever activity that tap started, using the
        // recorded intent; the intent must name a component or the !! throws.
        fun open(tile: Int): Activity {
            tap(home, tile)
            val intent = started(home)
            return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }
        fun shows(a: Activity, text: String) = TestSupport.waitUntil { TestSupport.texts(a).any { text in it } }
        shows(open(16), "Water Purifier")
        shows(open(17), "Net salary: 32000")
        shows(open(20), "Purifier leaking\nComplaint Open")
        shows(open(13), "Employee ID: EMP-003")
        // The geofence screen is built directly, with the assignGeofencing action and id "3",
        // instead of from a tile.
        val geofence = Robolectric.buildActivity(AddGeofencingActivity::class.java,
            Intent(home, AddGeofencingActivity::class.java).setAction("assignGeofencing").putExtra("id", "3")).setup().get()
        shows(geofence, "Head Office")

        for ((tile, values) in listOf(25 to listOf("Please call me"), 18 to listOf("5000", "Travel"))) {
            val form = open(tile)
            val submit = form.findViewById<Button>(R.id.btnAdd)
            submit.performClick()
            // An empty submit must first show a message containing "Enter " before any value is
            // typed.
            shows(form, "Enter ")
            // Fills the form's visible EditTexts in view order; zip stops at the shorter list, so
            // fields beyond the given values stay empty.
            TestSupport.views(form.window.decorView).filterIsInstance<EditText>().zip(values).forEach { (edit, value) -> edit.setText(value) }
            submit.performClick()
            TestSupport.waitUntil { form.isFinishing }
            assertEquals("Added successfully", TestSupport.lastToast())
        }
    }
}
