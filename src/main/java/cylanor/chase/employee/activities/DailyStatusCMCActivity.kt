package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent

/** The daily status screen of the CMC build. */
class DailyStatusCMCActivity : DailyStatusActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DailyStatusCMCActivity::class.java)
            context.startActivity(intent)
        }
    }
}
