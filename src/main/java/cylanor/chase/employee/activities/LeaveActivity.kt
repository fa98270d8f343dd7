/*
 * Reuses the generic form for leaves. Without a "leave" extra it posts a new application for the
 * logged-in user. With one, as startUpdate sends it, it shows that leave's dates and reason and
 * turns the form into an approve or reject decision. The leave is parsed from JSON once, on first
 * use. Both decisions go through the base form's single submit button, so reject triggers the
 * approve button's click with a different status in place.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import com.google.gson.Gson
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Leave
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.vmClasses.LeaveVM
import cylanor.chase.employee.vmClasses.setButtonStates

/** Applies for a leave; opened with [ACTION_UPDATE] and a leave, approves or rejects it. */
class LeaveActivity : RecordFormActivity() {
    /**
     * Null when started through start(), which sends no extra; screenTitle, submitLabel, onCreate
     * and submit all branch on it.
     */
    private val leave by lazy { intent.getStringExtra("leave")?.let { Gson().fromJson(it, Leave::class.java) } }
    /**
     * Status sent by submit: "1" (approve) by default, and "2" only while the reject button's
     * click is running.
     */
    private var status = "1"
    override val screenTitle get() = if (leave == null) "Apply Leave" else "Leave Request"
    override val submitLabel get() = if (leave == null) "Apply" else "Approve"
    override val fields = listOf(Field("date_from", "From Date", date = true), Field("date_to", "To Date", date = true), Field("reason", "Reason"))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned on every start before the base form is built, so a plain start stores a null
        // action over an earlier update action.
        LeaveVM.action = intent.action
        super.onCreate(savedInstanceState)
        // A new application stops here, leaving the fields empty and only the Apply button.
        val leave = leave ?: return
        setValue("date_from", leave.date_from)
        setValue("date_to", leave.date_to)
        setValue("reason", leave.reason)
        val approve = findViewById<Button>(R.id.btnAdd)
        val reject = Button(this)
        reject.id = R.id.reject
        reject.text = "Reject"
        // This works because performClick runs the base onSubmit on this thread, and submit
        // evaluates status as an argument before the Observable is returned. So the call carries
        // "2" even though status is restored to "1" right after.
        reject.setOnClickListener { status = "2"; approve.performClick(); status = "1" }
        (approve.parent as ViewGroup).addView(reject)
        setButtonStates(approve, leave.status)
        setButtonStates(reject, leave.status)
    }

    /**
     * When updating, the form values are ignored and only the leave id and current status are
     * sent. A new application adds the logged-in user's id, or an empty string when none is
     * stored.
     */
    override fun submit(values: Map<String, String>) = if (leave == null)
        APIService.getEmployeeApi().applyLeave(values + ("user_id" to PreferenceUtils.getInstance().userId.orEmpty()))
    else APIService.getEmployeeApi().updateLeaveStatus(leave?.id, status)

    companion object {
        const val ACTION_UPDATE = "cylanor.my.employee.tracker.activities.LeaveActivity.updateLeave"

        fun start(context: Context) = context.startActivity(Intent(context, LeaveActivity::class.java))

        fun startUpdate(context: Context, leave: Leave) = context.startActivity(Intent(context, LeaveActivity::class.java)
            .setAction(ACTION_UPDATE).putExtra("leave", Gson().toJson(leave)))
    }
}
