package cylanor.chase.employee.activities

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: the action bar's up button goes back. exit is set from the "isExit"
 * extra by screens that close the app.
 */
open class BaseActivity : AppCompatActivity() {
    var exit: Boolean = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
