/*
 * Shows the role buttons and starts LoginActivity with the user type string of the tapped role.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cylanor.chase.employee.R
import cylanor.chase.employee.admin.LoginActivity

/** The role picker: each button opens the login of its role. */
class SelectUserActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SelectUserActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_user)
        // The employee button sends "user", the admin button "employee" and the sub-admin button
        // "sub_empoyees". Adding a role means adding its button id and string here.
        mapOf(R.id.btnEmployee to "user", R.id.btnAdmin to "employee", R.id.btnSubAdmin to "sub_empoyees").forEach { (id, userType) ->
            findViewById<View>(id).setOnClickListener { LoginActivity.start(this, userType) }
        }
    }
}
