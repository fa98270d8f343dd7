/*
 * Gives the record list the getDailyStatus request for userId, the given date or today's date from
 * M.todayDate, and the intent action passed on unchanged. The response's checkin_list is wrapped
 * in a ListResponse that carries the same success and message. The companion starters differ only
 * in which of date, user_id, model and action they put in the intent.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.ListResponse
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.models.checkedin.Checkin_list
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import io.reactivex.Observable

/**
 * The visits of a user on a day (today when no date is given): all of them, or with action "checkIn"
 * the checked-in ones, or with "notVisited" the others. An employee adds today's report here.
 */
open class DailyStatusActivity : RecordListActivity<Checkin_list>() {
    override val screenTitle = "Daily Status"
    override val emptyText = "No visits found"
    /**
     * Adding a report is offered only to employees, and only when no date was given, which means
     * today.
     */
    override val canAdd get() = PreferenceUtils.getInstance().isEmployee && date == null

    override fun onAdd() = DailyReportActivity.start(this)

    override fun load(): Observable<ListResponse<Checkin_list>> =
        APIService.getEmployeeApi().getDailyStatus(userId, date ?: M.todayDate(), intent.action)
            .map { ListResponse(it.checkin_list).apply { success = it.success; message = it.message } }

    /**
     * listOfNotNull drops null parts, and an empty check-in time becomes null first; a time of
     * 10:15 adds the line "Checked in 10:15", while "" adds nothing.
     */
    override fun row(item: Checkin_list) = listOfNotNull("${item.company_name} - ${item.concerned_person}", item.company_visit, item.status,
        item.checkin_time?.takeIf { it.isNotEmpty() }?.let { "Checked in $it" }, item.created).joinToString("\n")

    companion object {
        // Only a date: the list is for the default user, with all visits.
        fun startHistory(context: Context, date: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }

        // Like startHistory, but for the user id given.
        fun startCompany(context: Context, date: String?, id: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", id)
            context.startActivity(intent)
        }

        fun startCheckIn(context: Context, date: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("date", date)
            // With "checkIn" the request is sent with the checkIn action.
            intent.action = "checkIn"
            context.startActivity(intent)
        }

        fun startCompanyCheckIn(context: Context, date: String?, id: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", id)
            intent.action = "checkIn"
            context.startActivity(intent)
        }

        fun startCompanyNotVisited(context: Context, date: String?, id: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", id)
            // With "notVisited" the request is sent with the notVisited action.
            intent.action = "notVisited"
            context.startActivity(intent)
        }

        fun startFromHome(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }

        // The caller's action, null included, is passed to the request unchanged.
        fun startFromHomeSubAdmin(context: Context, model: EmployeeModel?, action: String?) {
            val intent = Intent(context, DailyStatusActivity::class.java)
            intent.putExtra("model", model)
            intent.action = action
            context.startActivity(intent)
        }
    }
}
