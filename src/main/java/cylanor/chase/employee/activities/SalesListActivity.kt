/*
 * Reuses DailyStatusActivity for sales visits, changing the title and adding an options menu with
 * two add entries when canAdd is true. The starters decide what the inherited screen shows through
 * the date, user_id and model extras. The two history checklist starters also set the action
 * "checkIn" or "notVisited".
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import cylanor.chase.employee.models.admin.EmployeeModel

/** The sales visits, kept as daily status visits; an employee also adds distributors and outlets here. */
class SalesListActivity : DailyStatusActivity() {
    override val screenTitle = "Sales Status"

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The two entries are added only when canAdd is true; returning true shows the menu either
        // way.
        if (canAdd) {
            // Item ids 1 and 2 are matched in onOptionsItemSelected.
            menu.add(0, 1, 0, "Add distributor")
            menu.add(0, 2, 0, "Add outlet")
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> AddDistributorActivity.start(this)
            2 -> AddOutletActivity.start(this)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        fun startToViewFromHistory(context: Context, date: String?, userId: String?) {
            val intent = Intent(context, SalesListActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }

        /**
         * Differs from startToViewFromHistory only by the action; the not-checked-in starter below
         * sets "notVisited" the same way.
         */
        fun startToViewFromHistoryCheckinList(context: Context, date: String?, userId: String?) {
            val intent = Intent(context, SalesListActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", userId)
            intent.action = "checkIn"
            context.startActivity(intent)
        }

        fun startToViewFromHistoryNotCheckinList(context: Context, date: String?, userId: String?) {
            val intent = Intent(context, SalesListActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", userId)
            intent.action = "notVisited"
            context.startActivity(intent)
        }

        /**
         * Sends only the model, with no date or user_id.
         */
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, SalesListActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
