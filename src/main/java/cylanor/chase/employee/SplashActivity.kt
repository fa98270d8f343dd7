/*
 * Shows the splash layout for one second and then routes the user. A user flagged as new by
 * PreferenceUtils goes to AppIntroActivity, which does its own routing when it ends. Everyone else
 * goes to handleUser, which uses the same role and session rules as the intro.
 */
package cylanor.chase.employee

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.activities.HomeNewActivity
import cylanor.chase.employee.activities.SelectUserActivity
import cylanor.chase.employee.admin.DynamicAdminDashboardActivity
import cylanor.chase.employee.admin.LoginActivity
import cylanor.chase.employee.subadmin.activities.SubAdminSelectActivity
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.getBool

class SplashActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        showSplash()
    }

    private fun showSplash() {
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the routing runs on the UI thread 1000 ms after onCreate.
        Handler().postDelayed({
            if (PreferenceUtils.getInstance().isNewUser()) {
                AppIntroActivity.start(this@SplashActivity)
                // Finishing keeps the splash off the back stack so Back from the intro does not
                // show it again.
                this@SplashActivity.finish()
            } else {
                handleUser()
            }
        }, 1000)
    }

    // Opens the screen that matches the stored role when a session exists, otherwise the login flow.
    private fun handleUser() {
        // The order is admin, then sub-admin, then employee, and each needs an existing session;
        // otherwise the is_only_sub_admin resource chooses between login and user selection.
        if (PreferenceUtils.getInstance().isAdmin() && PreferenceUtils.getInstance().sessionExists()) {
            DynamicAdminDashboardActivity.start(this)
            finish()
        } else if (PreferenceUtils.getInstance().isSubAdmin() && PreferenceUtils.getInstance().sessionExists()) {
            SubAdminSelectActivity.start(this)
            finish()
        } else if (PreferenceUtils.getInstance().isEmployee() && PreferenceUtils.getInstance().sessionExists()) {
            HomeNewActivity.start(this)
            finish()
        } else {
            if (getBool(this, R.bool.is_only_sub_admin)) {
                LoginActivity.start(this)
            } else {
                SelectUserActivity.start(this)
            }
            finish()
        }
    }
}
