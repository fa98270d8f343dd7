/*
 * Shows one user's tasks by loading them from the employee API for `userId` and turning each task
 * into a three-line text row of title with date, description and completion state.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Task

/** The tasks and targets set for the user given. */
class TaskListActivity : RecordListActivity<Task>() {
    override val screenTitle = "Tasks"
    override val emptyText = "No tasks found"
    override fun load() = APIService.getEmployeeApi().getTasks(userId)
    /**
     * Only a status of exactly "1" reads as Completed; any other value, null included, shows
     * Pending.
     */
    override fun row(item: Task) = "${item.title} (${item.date})\n${item.description}\n${if ("1" == item.status) "Completed" else "Pending"}"

    companion object {
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, TaskListActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
}
