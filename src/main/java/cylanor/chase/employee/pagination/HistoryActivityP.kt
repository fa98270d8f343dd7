/*
 * Shows an employee's history as a paged list: PageKeyedListDS fetches pages of History_ for the
 * chosen user id, HistoryAdapter renders them and gets the network state, and its callback retries
 * a failed page. That network state also drives the empty text. Every request goes into one
 * CompositeDisposable that onDestroy clears.
 */
package cylanor.chase.employee.pagination

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cylanor.chase.employee.activities.BaseActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.History_
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.repository.NetworkState
import cylanor.chase.employee.repository.PageKeyedListDS
import cylanor.chase.employee.utils.PreferenceUtils
import io.reactivex.disposables.CompositeDisposable

/** The history of the employee in "model" (else one's own): one paged row a day. */
class HistoryActivityP : BaseActivity() {
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_list)
        title = "History"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val model = intent.getParcelableExtra<EmployeeModel>("model")
        // With no model, or a model without id, the user's own id is used.
        val userId = model?.id ?: PreferenceUtils.getInstance().userId
        val source = PageKeyedListDS<History_>(disposable) { page -> APIService.getEmployeeApi().getHistory(userId, page) }
        // The callback ignores both arguments and re-runs the last failed page load.
        val adapter = HistoryAdapter(this) { _, _ -> source.retry() }
        adapter.setId(model?.id)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // the first page arrives above the loading row: show it from its top
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) recyclerView.scrollToPosition(0)
            }
        })
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        val empty = findViewById<TextView>(R.id.empty)
        empty.text = "No history found"
        source.networkState.observe(this) {
            adapter.networkState = it
            // The empty text shows only after a successful load that leaves no rows, e.g. a first
            // page of 0 items; while loading or failed it stays hidden.
            empty.visibility = if (it == NetworkState.LOADED && adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        adapter.submitList(source.pagedList())
    }

    override fun onDestroy() {
        // Disposes pending page requests so no answer reaches the finished screen.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, HistoryActivityP::class.java)
            // A null model is allowed and means the user's own history.
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
