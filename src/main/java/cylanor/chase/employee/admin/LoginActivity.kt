/*
 * Signs in one of three roles on a single username-and-password screen, choosing the title and
 * click handler from the user_type extra. The employee path hands the fields to LoginVM through
 * ObservableFields, kept in step by a TextWatcher. The admin and sub-admin paths both go through
 * post, which checks the fields, shows a blocking progress dialog and enqueues the role's call. A
 * good answer reaches open, which writes the session into PreferenceUtils, runs the role's
 * dashboard step and finishes this screen.
 */
package cylanor.chase.employee.admin

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.admin.LoginEmployee
import cylanor.chase.employee.models.subadmin.LoginSubAdmin
import cylanor.chase.employee.services.SessionService
import cylanor.chase.employee.subadmin.activities.SubAdminSelectActivity
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils
import cylanor.chase.employee.vmClasses.LoginVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The login of one role, given by the userType extra: "user" (employee, through LoginVM), "employee" (admin)
 * or "sub_empoyees" (sub-admin, also when no role is given).
 */
class LoginActivity : AppCompatActivity() {
    companion object {
        const val USER_TYPE = "user_type"

        /**
         * With no userType argument the sub-admin login opens. The string must stay exactly as the
         * when branch below matches it.
         */
        fun start(context: Context, userType: String = "sub_empoyees") {
            val intent = Intent(context, LoginActivity::class.java).putExtra(USER_TYPE, userType)
            context.startActivity(intent)
        }
    }

    private lateinit var username: EditText
    private lateinit var password: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        username = findViewById(R.id.username)
        password = findViewById(R.id.password)
        val button = findViewById<View>(R.id.btnLogin)
        // A missing or unknown extra falls to the else branch, so any value other than "user" and
        // "employee" gives the sub-admin login.
        when (intent.getStringExtra(USER_TYPE)) {
            "user" -> {
                title = "Employee Login"
                val vm = LoginVM(this, button)
                // Every later edit is copied into the view model's fields. Text already in a box
                // before the watcher is attached is not copied until the next edit.
                username.keep(vm.usernameVM)
                password.keep(vm.passwordVm)
                button.setOnClickListener { vm.logInClick() }
            }
            "employee" -> {
                title = "Admin Login"
                button.setOnClickListener { adminLogin(it) }
            }
            else -> {
                title = "Sub-admin Login"
                button.setOnClickListener { subAdminLogin(it) }
            }
        }
    }

    /**
     * afterTextChanged fires after each edit and stores the whole current text, so the field
     * always holds the full string rather than the change.
     */
    private fun EditText.keep(field: ObservableField<String>) = addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) = field.set(s.toString())
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    /**
     * Sends the typed credentials with PreferenceUtils' regID and the fixed device type "android".
     * In open, the admin's own id serves as both the user id and the admin id.
     */
    private fun adminLogin(view: View) = post(view, { u, p -> APIService.getEmployeeApi().loginEmployee(u, p, PreferenceUtils.getInstance().regID, "android") }) { login: LoginEmployee ->
        val details = login.details
        // success is compared with "1" ignoring case, and missing details count as failure. For
        // example, success "1" with null details shows the server's message instead of logging in.
        if (!"1".equals(login.success, true) || details == null) SnackBarUtils.show(view, login.message)
        else open("employee", details.id, details.id, details.name) { SessionService.storeAdmin(details); DynamicAdminDashboardActivity.start(this) }
    }

    private fun subAdminLogin(view: View) = post(view, { u, p -> APIService.getEmployeeApi().loginSubAdmin(u, p, PreferenceUtils.getInstance().regID, "android") }) { login: LoginSubAdmin ->
        val details = login.details
        // The checks run in order. A failed answer or missing details shows the server's message,
        // and a sub-admin whose isPrime_2 is false is then stopped with the subscription message.
        // Only after both does open run, with the sub-admin's own id and its admin_id.
        if (!"1".equals(login.success, true) || details == null) SnackBarUtils.show(view, login.message)
        else if (!details.isPrime_2) SnackBarUtils.show(view, "Subscription expired. Please contact your Admin.")
        else open("sub_empoyees", details.id, details.admin_id, details.name) { SessionService.storeSubAdmin(details); SubAdminSelectActivity.start(this) }
    }

    /** Checks both fields, then posts them and hands the answer to [done]. */
    private fun <T> post(view: View, call: (String, String) -> Call<T>, done: (T) -> Unit) {
        val user = username.text.toString()
        val pass = password.text.toString()
        // Username is checked before password, so with both empty only "Enter Username" appears.
        // Returning the show call ends the function at once.
        if (user.isEmpty()) return SnackBarUtils.show(view, "Enter Username")
        if (pass.isEmpty()) return SnackBarUtils.show(view, "Enter Password")
        // The dialog is indeterminate and not cancelable, so back or an outside tap cannot close
        // it. Both callbacks dismiss it before doing anything else.
        val dialog = ProgressDialog.show(this, null, "Please wait ...", true, false)
        call(user, pass).enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                dialog.dismiss()
                // A null body, as Retrofit gives for a non-success HTTP status, falls to the
                // generic error. Otherwise done runs with the parsed answer.
                response.body()?.let(done) ?: SnackBarUtils.show(view, "Unexpected Error occurred")
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                dialog.dismiss()
                // Network and conversion failures arrive here, and the throwable itself goes to
                // SnackBarUtils.
                SnackBarUtils.show(view, t)
            }
        })
    }

    /** Stores the login, ids and name, then runs [dashboard]: it stores the rest of the answer as SessionService does and opens the first screen. */
    private fun open(userType: String, id: String?, adminId: String?, name: String?, dashboard: () -> Unit) {
        val prefs = PreferenceUtils.getInstance()
        // The fields are read again rather than taken from the values post checked.
        prefs.username = username.text.toString()
        prefs.password = password.text.toString()
        prefs.userType = userType
        prefs.userId = id
        prefs.adminId = adminId
        // realAdminId gets the same value as adminId, so the two start out equal at every login.
        prefs.realAdminId = adminId
        prefs.employeeName = name
        // dashboard runs before finish, so its starts use this activity as context while it is
        // still alive. Finishing then drops the login screen from the back stack.
        dashboard()
        finish()
    }
}
