package cylanor.chase.employee.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens. exit is set from the "isExit" extra by screens that close the app.
 */
open class BaseActivity : AppCompatActivity() {
    var exit: Boolean = false
}
