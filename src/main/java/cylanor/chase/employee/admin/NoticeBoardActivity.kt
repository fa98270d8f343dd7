/*
 * Lists the admin's notices on the shared record-list screen, one row each of title, description
 * and creation date. Creating the screen turns the notification blink preference off. Destroying
 * it pushes true into the event bus's notifyDashboardToStopBlinking stream, so its listeners hear
 * once this screen is gone.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Notice
import cylanor.chase.employee.utils.EventBus
import cylanor.chase.employee.utils.PreferenceUtils

/** The admin's notices; opening it clears the dashboard's notice blink, closing it redraws the dashboard. */
class NoticeBoardActivity : RecordListActivity<Notice>() {
    override val screenTitle = "Notice Board"
    override val emptyText = "No notices found"
    override fun load() = APIService.getEmployeeApi().getNotices(PreferenceUtils.getInstance().adminId)
    override fun row(item: Notice) = "${item.title}\n${item.description}\n${item.created}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate and on every creation, including after a rotation.
        PreferenceUtils.getInstance().setNotificationBlink(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().notifyDashboardToStopBlinking.onNext(true)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, NoticeBoardActivity::class.java)
            context.startActivity(intent)
        }
    }
}
