package cylanor.chase.employee.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cylanor.chase.employee.R
import cylanor.chase.employee.models.ListResponse
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A screen that shows the records that [load] fetches from the backend as plain text rows, with
 * an empty-state text, pull to refresh and, when [onAdd] is overridden, an add button. It reloads
 * whenever it comes back to the front.
 */
abstract class RecordListActivity<T> : BaseActivity() {

    protected val disposable = CompositeDisposable()
    protected var records: List<T> = emptyList()

    /** The employee an admin or sub-admin opened this screen for; null for one's own records. */
    protected val model: EmployeeModel? get() = intent.getParcelableExtra("model")

    /** The user whose records are shown: the "user_id" extra, the model's id, or the logged-in user. */
    protected val userId: String?
        get() = intent.getStringExtra("user_id") ?: model?.id ?: PreferenceUtils.getInstance().userId

    /** The day asked for, or null. */
    protected val date: String? get() = intent.getStringExtra("date")

    abstract val screenTitle: String
    /** A layout with the ids root, refreshLayout, recyclerView and empty (and fab when [canAdd]). */
    protected open val layout = R.layout.activity_record_list
    abstract fun load(): Observable<out ListResponse<T>>
    abstract fun row(item: T): String
    open val emptyText = "No records found"
    open fun onRowClick(item: T) {}
    /** The row layout and how an item fills it; by default [row] in a text row. */
    protected open val rowLayout = android.R.layout.simple_list_item_1
    protected open fun bindRow(view: View, item: T) { (view as TextView).text = row(item) }
    protected open val canAdd = false
    open fun onAdd() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        title = screenTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = RowAdapter()
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { reload() }
        if (canAdd) {
            findViewById<FloatingActionButton>(R.id.fab).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { onAdd() }
        }
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    fun reload() {
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.isRefreshing = true
        disposable.add(load()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                refreshLayout.isRefreshing = false
                show(if ("1" == response.success) response.data.orEmpty() else emptyList())
            }, { e ->
                refreshLayout.isRefreshing = false
                show(emptyList())
                SnackBarUtils.show(findViewById<View>(R.id.root), e)
            }))
    }

    private fun show(list: List<T>) {
        records = list
        findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
        val empty = findViewById<TextView>(R.id.empty)
        empty.text = emptyText
        empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(rowLayout, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = records[position]
            bindRow(holder.itemView, item)
            holder.itemView.setOnClickListener { onRowClick(item) }
        }

        override fun getItemCount() = records.size
    }
}
