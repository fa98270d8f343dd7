package cylanor.chase.employee.dashboard

import android.app.Activity
import android.view.View
import android.widget.TextView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.activities.CurrentLocationActivity
import cylanor.chase.employee.activities.HomeNewActivity
import cylanor.chase.employee.admin.EmployeeAttendanceActivity
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdminViewTest {
    private fun open(model: EmployeeModel): HomeNewActivity {
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        HomeNewActivity.startAdmin(list, model, null)
        return Robolectric.buildActivity(HomeNewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    @Test
    fun adminOpensAnEmployeesTilesAndSeesWhetherThePhoneIsOffline() = TestSupport.backend().use {
        TestSupport.session("employee", "1")
        PreferenceUtils.getInstance().setLiveLocationStatus("1")
        val ravi = open(EmployeeModel("3", "Ravi Kumar", "Sales Executive", "EMP-003", sub_admin_id = "2"))
        val warning = ravi.findViewById<View>(R.id.signOfExclamation)
        TestSupport.waitUntil { warning.visibility == View.GONE }
        tap(ravi, 24)
        assertNull(shadowOf(ravi).nextStartedActivity)
        TestSupport.waitUntil { "Employee already assigned to Sub Admin!" in TestSupport.texts(ravi) }

        val meena = open(EmployeeModel("4", "Meena Iyer", "Service Technician", "EMP-004"))
        TestSupport.settle(1000)
        assertEquals(listOf("Meena Iyer", "Service Technician", "4"),
            listOf(R.id.name, R.id.designation, R.id.id).map { meena.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf(1, 2, 7, 14, 6, 8, 10, 15, 11, 24, 13, 9), tiles(meena))
        tap(meena, 1)
        val attendance = shadowOf(meena).nextStartedActivity
        assertEquals(EmployeeAttendanceActivity::class.java.name, attendance.component?.className)
        assertEquals("4", attendance.getStringExtra("user_id"))
        tap(meena, 13)
        assertEquals("4", shadowOf(meena).nextStartedActivity.also {
            assertEquals(CurrentLocationActivity::class.java.name, it.component?.className)
        }.getStringExtra("user_id"))

        val icon = meena.findViewById<View>(R.id.signOfExclamation)
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        popup.findViewById<View>(R.id.btnOk).performClick()
        assertFalse(popup.isShowing)
    }
}
