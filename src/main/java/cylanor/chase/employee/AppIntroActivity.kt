/*
 * Shows a five-slide onboarding carousel built on AppIntro2, with each slide assembled by
 * createPage from a title, a description, a drawable and a background colour resource. Skip and
 * Done both call setNewUser on the PreferenceUtils singleton and then hand off to handleUser.
 * handleUser picks the next screen from the stored role and session, and then finishes this
 * activity. All routing reads the shared PreferenceUtils instance, so whatever it holds when the
 * user leaves the intro decides where they land.
 */
package cylanor.chase.employee

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.paolorotolo.appintro.AppIntro2
import com.github.paolorotolo.appintro.AppIntroFragment
import com.github.paolorotolo.appintro.model.SliderPage
import cylanor.chase.employee.activities.HomeNewActivity
import cylanor.chase.employee.activities.SelectUserActivity
import cylanor.chase.employee.admin.DynamicAdminDashboardActivity
import cylanor.chase.employee.admin.LoginActivity
import cylanor.chase.employee.subadmin.activities.SubAdminSelectActivity
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.getBool

class AppIntroActivity : AppIntro2() {

    companion object {
        /**
         * Launches the intro with a plain intent and no flags, so the caller stays on the back
         * stack unless it finishes itself, as SplashActivity does.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AppIntroActivity::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slides appear in the order they are added, so reordering these calls reorders the
        // carousel.
        addSlide(AppIntroFragment.newInstance(createPage("Daily Status Report",
                "Helps you to track Employee's daily status of the assigned work.",
                R.drawable.intro_status,
                R.color.intro_2)))

        addSlide(AppIntroFragment.newInstance(createPage("Track Employee's Attendance",
                "Track Employee's attendance with their Check-In and Check-Out (Location and Time).",
                R.drawable.intro_attandence,
                R.color.intro_3))
        )

        addSlide(AppIntroFragment.newInstance(createPage("Daily Tasks & Target",
                "Helps you to track Employee's daily Tasks and Targets.",
                R.drawable.intro_tasks,
                R.color.intro_4))
        )

        addSlide(AppIntroFragment.newInstance(createPage("Date Wise Appointment Record",
                "Helps you to track Employee's Daily History that include their Appointments and Attendance.",
                R.drawable.intro_history,
                R.color.intro_5))
        )

        addSlide(AppIntroFragment.newInstance(createPage("Online Leaves/Allowances Record",
                "Helps to track Leaves, TA/DA of Employee's with bills.",
                R.drawable.intro_tada,
                R.color.intro_6))
        )
    }

    /**
     * The colour argument is a resource id that ContextCompat.getColor turns into an ARGB int
     * here, while the icon resource id is handed to the page unresolved.
     */
    private fun createPage(title: String, description: String, icon: Int, color: Int): SliderPage {
        val sliderPage = SliderPage()
        sliderPage.bgColor = ContextCompat.getColor(this, color)
        sliderPage.title = title
        sliderPage.description = description
        sliderPage.setImageDrawable(icon)
        return sliderPage
    }

    /**
     * Skipping only adds a toast; after that it takes the same path as finishing the slides.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        Toast.makeText(this, "You skipped our intro.", Toast.LENGTH_SHORT).show()

        PreferenceUtils.getInstance().setNewUser()
        handleUser()
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        PreferenceUtils.getInstance().setNewUser()
        handleUser()
    }

    // Opens the screen that matches the stored role when a session exists, otherwise the login flow.
    private fun handleUser() {
        // Roles are checked admin first, then sub-admin, then employee, so an admin role wins if
        // more than one flag is set; a role without a session falls through to the login branch.
        if (PreferenceUtils.getInstance().isAdmin() && PreferenceUtils.getInstance().sessionExists()) {
            DynamicAdminDashboardActivity.start(this)
            // Finishing here keeps Back from returning to the intro once the user has been routed.
            finish()
        } else if (PreferenceUtils.getInstance().isSubAdmin() && PreferenceUtils.getInstance().sessionExists()) {
            SubAdminSelectActivity.start(this)
            finish()
        } else if (PreferenceUtils.getInstance().isEmployee() && PreferenceUtils.getInstance().sessionExists()) {
            HomeNewActivity.start(this)
            finish()
        } else {
            // The is_only_sub_admin boolean resource, read through getBool, decides the entry
            // point: true goes straight to LoginActivity, false shows SelectUserActivity first.
            if (getBool(this, R.bool.is_only_sub_admin)) {
                LoginActivity.start(this)
            } else {
                SelectUserActivity.start(this)
            }
            finish()
        }
    }
}
