/*
 * Lists a user's liaison visits through its own LiaisonAdapter instead of the base class's text
 * rows. load pushes each response's data into that adapter on the main thread, and the base class
 * still drives the refresh spinner and empty text. Which user and day are shown come from the base
 * class's extras: startFromHome sends a model, while startFromHistoryToView sends user_id, date
 * and an action. updateStatus is public, uses the shared disposable and refetches the list after a
 * successful post.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.R
import cylanor.chase.employee.adpaters.LiaisonAdapter
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Liaison_list
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.SnackBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The liaison visits of a user (of one day when opened from history), shown by [LiaisonAdapter]. */
class LiaisonListActivity : RecordListActivity<Liaison_list>() {
    /**
     * Lazy so the intent's action is read only once the activity has its intent; the adapter gets
     * ACTION_FROM_HISTORY or null.
     */
    private val adapter by lazy { LiaisonAdapter(ArrayList(), this, intent.action) }

    override val screenTitle = "Liaison Status"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the RowAdapter set by super.onCreate, so the base class's later
        // notifyDataSetChanged reaches this adapter.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * observeOn comes before doOnNext so setData runs on the main thread; a null data list becomes
     * an empty one.
     */
    override fun load() = APIService.getEmployeeApi().getLiaisonList(userId, date)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { adapter.setData(ArrayList(it.data.orEmpty())) }

    /**
     * Only the company name, used by the base row binding that this screen's adapter replaces.
     */
    override fun row(item: Liaison_list) = item.company_name.orEmpty()

    /** Posts an appointment's new status, then shows the list again. */
    fun updateStatus(id: String?, status: String) {
        // An empty status shows a prompt and posts nothing.
        if (status.isEmpty()) return SnackBarUtils.show(findViewById<View>(R.id.root), "Enter status")
        disposable.add(APIService.getEmployeeApi().updateLiaisonStatus(id, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                // Refetches the whole list so the adapter shows the updated status from the
                // server.
                reload()
            }, { SnackBarUtils.show(findViewById<View>(R.id.root), it.localizedMessage) }))
    }

    companion object {
        const val ACTION_FROM_HISTORY = "cylanor.chase.employee.activities.LiaisonListActivity.fromHistory"

        /**
         * The action makes the adapter receive ACTION_FROM_HISTORY, and the date extra narrows
         * load to that day.
         */
        fun startFromHistoryToView(context: Context, date: String?, userId: String?) {
            val intent = Intent(context, LiaisonListActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("user_id", userId)
            intent.action = ACTION_FROM_HISTORY
            context.startActivity(intent)
        }

        /**
         * Sends no date or user_id, so the base class takes the model's id, and falls back to the
         * logged-in user when the model is null.
         */
        fun startFromHome(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, LiaisonListActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
