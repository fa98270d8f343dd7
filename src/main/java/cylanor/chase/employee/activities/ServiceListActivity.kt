/*
 * Shows a list of service records, filled by two separate fetches that pick their request values
 * the same way. onCreate reads the intent extras and calls servicePagination, which builds the
 * adapter, attaches it and feeds it paged data from ServicesViewModel. Then getServiceList loads a
 * full list through the employee API into originalList. The admin-only filter menu reads
 * originalList and pushes a filtered subset to the same adapter. Both fetches take user id, role,
 * permission and date from the PreferenceUtils role checks plus the extras, and getServiceList
 * runs again on every onResume.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_service_list.*
import cylanor.chase.employee.R
import cylanor.chase.employee.adpaters.ServiceAdapter
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.ListResponse
import cylanor.chase.employee.models.ServiceModel
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.viewmodels.ServicesViewModel
import androidx.appcompat.app.AppCompatActivity

class ServiceListActivity : AppCompatActivity() {
    private val TAG: String = "SalesListActivity"

    internal var serviceAdapter: ServiceAdapter? = null
    /**
     * Unfiltered rows from the last successful getServiceList response; onServices replaces it
     * wholesale and filter only reads it.
     */
    private val originalList: ArrayList<ServiceModel> = ArrayList()
    private var menu: Menu? = null
    /**
     * Submenu position of the chosen filter (0 all, 1 pending, 2 completed), restored as the
     * checked item whenever the filter menu is opened.
     */
    private var menuIndex: Int = 0;
    internal var simpleDateFormat: SimpleDateFormat? = null
    internal var id: String? = null
    internal var empId: String? = null
    internal var model: String? = null
    internal var createdDate: String? = null
    internal var action: String? = null
    internal var user_id: String? = null

    companion object {
        /**
         * getServiceList compares the intent action against this value to choose which endpoint an
         * employee queries.
         */
        const val ACTION_FROM_HISTORY =
            "cylanor.my.employee.tracker.activities.ServiceTeamActivity.fromHistoryService"

        /**
         * For admins and sub admins a non-null model becomes the requested user id and empties the
         * role.
         */
        fun startFromHome(context: Context, model: String?) {
            val intent = Intent(context, ServiceListActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }

        fun start(context: Context) {
            val intent = Intent(context, ServiceListActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The "created" extra replaces today's date in both fetches.
         */
        fun startToViewFromHistory(context: Context, createDate: String?, model: String?) {
            val intent = Intent(context, ServiceListActivity::class.java)
            intent.action = ACTION_FROM_HISTORY
            intent.putExtra("created", createDate)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_list)
        model = intent.getStringExtra("model")
        createdDate = intent.getStringExtra("created")
        user_id = intent.getStringExtra("user_id")
        empId = intent.getStringExtra("id")

        action = intent.action
        // id is only ever assigned here, copied from model.
        if (model != null && id == null) {
            id = model
        }
        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.setHasFixedSize(true)

        // Produces a four-digit year, then month and day, joined by dashes; both fetches send it
        // as the default date.
        simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // Must run before anything calls filter, because it creates serviceAdapter and attaches it
        // to the recycler.
        servicePagination()

        getServiceList()
        title = "Service List"

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.refreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getServiceList()
            }
        })
        // The pull gesture is switched off, so onRefresh only fires if isEnabled is set true
        // again.
        this.refreshLayout?.isEnabled = false
    }

    private fun servicePagination() {

        // The order of checks matters: the three role checks come first, so "admin_added_service"
        // is only used when the user has none of those roles, and then the "user_id" extra is sent
        // as is.
        val userId = if (PreferenceUtils.getInstance().isAdmin()) {
            model ?: PreferenceUtils.getInstance().getUserId()
        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            model ?: PreferenceUtils.getInstance().getAdminId()
        } else if (PreferenceUtils.getInstance().isEmployee()) {
            PreferenceUtils.getInstance().getUserId()
        } else if ("admin_added_service".equals(action, ignoreCase = true)) {
            user_id
        } else {
            empId ?: PreferenceUtils.getInstance().getUserId()
        }

        // A non-empty role is sent only when an admin or sub admin views their own list with no
        // model; every other case sends an empty string.
        val role = if (PreferenceUtils.getInstance().isAdmin()) {
            if (model == null) "admin" else ""
        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            if (model == null) "sub_admin" else ""
        } else if (PreferenceUtils.getInstance().isEmployee() || "admin_added_service".equals(
                action,
                ignoreCase = true
            )
        ) {
            ""
        } else {
            ""
        }

        // A sub admin viewing its own list sends its user id instead of "0"
        val permission = if (PreferenceUtils.getInstance().isAdmin()) {
            "0"
        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            // The !! throws if no user id is stored for the sub admin.
            if (model == null) PreferenceUtils.getInstance().getUserId()!! else "0"
        } else {
            "0"
        }

        val createDate = createdDate ?: simpleDateFormat?.format(Date())

        val viewModel = ViewModelProvider(this).get(ServicesViewModel::class.java)
        // The request parameters are fixed once, at creation, and later onResume calls do not
        // change them.
        viewModel.getServicesList(userId, role, permission, createDate, action)
        // The adapter's retry callback ignores the view and position it receives and re-runs the
        // view model's last request.
        serviceAdapter = ServiceAdapter(this, action, { view, position ->
            Log.d(TAG, "Position $position")
            viewModel.retry()
        })
        // Each new paged list replaces what the adapter shows, including any list that filter
        // submitted.
        viewModel.services?.observe(this, Observer {
            Log.d(TAG, "onCreate() called with: pagedList = [${it.size}]")
            serviceAdapter?.submitList(it)
        })

        viewModel.netwtorkState?.observe(this, Observer {
            serviceAdapter?.setNetworkStateFn(it)
            Log.d(TAG, "Network State Change $it")
        })

        recyclerView?.adapter = serviceAdapter
    }

    /**
     * Uses the same derivations as servicePagination, so both fetches ask for the same user, role,
     * permission and date.
     */
    private fun getServiceList() {
        val createDate = createdDate ?: simpleDateFormat?.format(Date())
        val role = if (PreferenceUtils.getInstance().isAdmin()) {
            if (model == null) "admin" else ""
        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            if (model == null) "sub_admin" else ""
        } else if (PreferenceUtils.getInstance().isEmployee() || "admin_added_service".equals(
                action,
                ignoreCase = true
            )
        ) {
            ""
        } else {
            ""
        }

        val permission = if (PreferenceUtils.getInstance().isAdmin()) {
            "0"
        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            if (model == null) PreferenceUtils.getInstance().getUserId()!! else "0"
        } else {
            "0"
        }
        val userId = if (PreferenceUtils.getInstance().isAdmin()) {
            model ?: PreferenceUtils.getInstance().getUserId()
        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            model ?: PreferenceUtils.getInstance().getAdminId()
        } else if (PreferenceUtils.getInstance().isEmployee()) {
            PreferenceUtils.getInstance().getUserId()
        } else if ("admin_added_service".equals(action, ignoreCase = true)) {
            user_id
        } else {
            empId ?: PreferenceUtils.getInstance().getUserId()
        }
        // The spinner is cleared by onServices on success or by the error lambda on failure.
        refreshLayout?.isRefreshing = true

        // An employee opened from history gets the dated query. Any other employee gets
        // getEmployeeServiceList keyed only by their own user id, so role, permission and date are
        // not sent. Non-employees always get the dated query.
        if (PreferenceUtils.getInstance().isEmployee()) {
            if (action == ACTION_FROM_HISTORY)
                APIService.getEmployeeApi().getServiceList(
                    userId,
                    role,
                    permission,
                    createDate
                )
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribeOn(
                        Schedulers.io()
                    )
                    .subscribe(::onServices) { refreshLayout?.isRefreshing = false }

            else {

                APIService.getEmployeeApi().getEmployeeServiceList(
                    PreferenceUtils.getInstance()
                        .getUserId()
                ).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribeOn(
                    Schedulers.io()
                )
                    .subscribe(::onServices) { refreshLayout?.isRefreshing = false }

            }
        } else {
            APIService.getEmployeeApi().getServiceList(
                userId,
                role,
                permission,
                createDate
            )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribeOn(
                    Schedulers.io()
                )
                .subscribe(::onServices) { refreshLayout?.isRefreshing = false }
        }
    }

    /**
     * Work runs on the io scheduler and results arrive on the main thread, so this callback can
     * touch views.
     */
    private fun onServices(response: ListResponse<ServiceModel>) {
        refreshLayout?.isRefreshing = false
        originalList.clear()
        // A null data list clears originalList. The adapter is not updated here, so new rows
        // appear in the filtered view only on the next filter call.
        originalList.addAll(response.data.orEmpty())
    }

    /**
     * Non-admins get no menu, so menu stays null and the filter-check restore does nothing.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (PreferenceUtils.getInstance().isAdmin()) {
            menuInflater.inflate(R.menu.menu_service_list, menu)
            this.menu = menu
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        // Home does not return early: it falls through the later id checks and reaches the final
        // return true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
        }

        if (id == R.id.action_filter) {
            if (menuIndex != -1) {
                // getItem(0) expects the filter entry to be the first item of menu_service_list.
                menu?.getItem(0)?.subMenu?.getItem(menuIndex)?.setChecked(true)
            }
            return true
        }

        if (id == R.id.all) {
            menuIndex = 0
            filterType = "all"
            filter()
        }

        if (id == cylanor.my.hiyoshi.tracker.R.id.pending) {
            menuIndex = 1
            filterType = "pending"
            filter()
        }
        if (id == cylanor.my.hiyoshi.tracker.R.id.completed) {
            menuIndex = 2
            filterType = "completed"
            filter()
        }

        return true
    }

    /**
     * Lasts until the activity is recreated. It starts as "all" and is not applied again after a
     * refetch.
     */
    private var filterType: String = "all"

    /**
     * "completed" keeps rows whose status is "Complaint Closed". "pending" keeps approval "0", or
     * approval "1" with any other status. For example, approval "1" with "Complaint Closed" shows
     * only under completed, and approval "2" shows only under all.
     */
    private fun filter() {
        serviceAdapter?.submitItems(originalList.filter {
            when (filterType) {
                "completed" -> {
                    it.complaint_status == "Complaint Closed"
                }
                "pending" -> {
                    it.service_pending_approved == "0" ||
                            (it.service_pending_approved == "1" && it.complaint_status != "Complaint Closed")
                }
                else -> {
                    true
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows onCreate, so a first launch calls getServiceList twice.
        getServiceList()
    }
}
