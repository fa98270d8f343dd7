/*
 * Shows an admin's daily summary dashboard as a two-column grid of typed entries, and refreshes
 * its figures from a backend count request. onCreate builds the entry list and adapter once, while
 * completeDashboardCount fetches counts off the main thread and pushes them into the adapter by
 * entry id. The same fetch runs on create, on resume, on swipe-to-refresh and on the local
 * "UpdateAdminDashboard" broadcast. For admins, a repeating alarm pings PingAlarmReceiver, and
 * SessionService is started. onDestroy unregisters the broadcast receiver and drops pending
 * fetches.
 */
package cylanor.chase.employee.admin

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.snackbar.Snackbar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_dynamic_admin_dashboard.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.AdminDashboardCompleteCount
import cylanor.chase.employee.models.DashboardItemTypes
import cylanor.chase.employee.models.DynacmicDataModel
import cylanor.chase.employee.models.Subscription
import cylanor.chase.employee.services.SessionService
import cylanor.chase.employee.utils.HeaderItemDecoration
import cylanor.chase.employee.utils.ModuleNameConstants
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils
import cylanor.chase.employee.worker.PingAlarmReceiver

class DynamicAdminDashboardActivity : AppCompatActivity() {

    /**
     * Set in recyclerView(). Count responses are written into it through updateData, and
     * subscription details through showSubscription.
     */
    var adp: DynamicAdminDashboardAdp? = null
    private val disposable = CompositeDisposable()
    var todayString: String? = null
    /**
     * Holds the last successful response's count object and is cast to AdminDashboardCompleteCount
     * wherever it is read. It is still null when the adapter is first built, because the first
     * response arrives later on the main thread.
     */
    var count: Any? = null
    var employees_count: String? = null
    var present: String? = null
    var absent: String? = null

    /**
     * Lets other components trigger a refetch by sending a local broadcast with the action
     * "UpdateAdminDashboard". It is registered in onCreate and unregistered in onDestroy.
     */
    val listener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.i(TAG, "onReceive calleddddddddddddddddddd")
            completeDashboardCount()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_admin_dashboard)


        // Must run before recyclerView(), because todayString is handed to the adapter's
        // constructor.
        dateAndTitle()
        // The response is observed on the main thread, so it is handled only after onCreate
        // returns, by which time recyclerView() has assigned adp.
        completeDashboardCount()
        recyclerView()

        if (PreferenceUtils.getInstance().isAdmin) {
            // Schedules a repeating RTC_WAKEUP broadcast to PingAlarmReceiver, starting
            // immediately. The interval is 5 × 60 × 1000 = 300000 ms, which is five minutes.
            val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val mAlarmSender = PendingIntent.getBroadcast(this@DynamicAdminDashboardActivity, 0, Intent(this@DynamicAdminDashboardActivity, PingAlarmReceiver::class.java), 0)
            val startTime = System.currentTimeMillis()
            val intervalMillis: Long = 5 * 60 * 1000

            mgr.setRepeating(AlarmManager.RTC_WAKEUP, startTime, intervalMillis, mAlarmSender)
        }
        startService(Intent(this@DynamicAdminDashboardActivity, SessionService::class.java))

        LocalBroadcastManager.getInstance(this@DynamicAdminDashboardActivity).registerReceiver(listener,
            IntentFilter("UpdateAdminDashboard"));


        swipeTorefreshLayout.setOnRefreshListener { completeDashboardCount() }

        backBtn.setOnClickListener { drawer_layout.openDrawer(GravityCompat.START) }


    }

    private fun dateAndTitle() {
        // Formats the current time as yyyy-MM-dd in the device's default locale. The value is
        // computed once per onCreate.
        findViewById<TextView>(R.id.title).text = "TODAY'S SUMMARY"
        val c = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        todayString = sdf.format(c.time)
    }


    private fun recyclerView() {
        dymanicADRV.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(this@DynamicAdminDashboardActivity, 2)
        dymanicADRV.layoutManager = layoutManager

        // The header predicate is a lambda that reads the adapter when it is called, so adding the
        // decoration before the adapter is set works.
        dymanicADRV.addItemDecoration(HeaderItemDecoration(dymanicADRV, isHeader()))
        adp = DynamicAdminDashboardAdp(
            this@DynamicAdminDashboardActivity, getDashboardItems(),
            todayString,
            count as AdminDashboardCompleteCount?,
            employees_count,
            present,
            absent
        )

        dymanicADRV.adapter = adp

        // Cards take one of the two columns, so two cards share a row. Every other entry type
        // spans the full width.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adp?.list?.get(position)?.type === DashboardItemTypes.TYPE_CARD) 1 else 2
            }

        }
    }


    /**
     * Returns a predicate telling HeaderItemDecoration whether the entry at a given adapter
     * position is a sticky header.
     */
    private fun isHeader(): (pos: Int) -> Boolean {
        return { (dymanicADRV.adapter as DynamicAdminDashboardAdp).list[it].type === DashboardItemTypes.TYPE_STICKY_HEADER }
    }

    /**
     * The third constructor argument is the entry id that completeDashboardCount later passes to
     * updateData. Ids 6 and 10 are dropped when their modules are hidden, 8 and 9 need an assigned
     * shift, and 11 and 12 need sales enabled. With everything enabled the list holds 15 entries
     * in the id order -1, 0, 1, 2, 3, 4, 5, 6, 7, 10, 8, 9, 11, 12, 100. In that case the sticky
     * header sits at position 3.
     */
    fun getDashboardItems(): ArrayList<DynacmicDataModel> {
        val modulesFromPreferences = ModuleNameConstants.getHiddenModules()

        val list = ArrayList<DynacmicDataModel>()
        list.add(DynacmicDataModel(DashboardItemTypes.TYPE_EMPTY_HEADER, false, -1))
        list.add(DynacmicDataModel(DashboardItemTypes.TYPE_PIE_CHART, false, 0))
        list.add(DynacmicDataModel(DashboardItemTypes.TYPE_SLIDER, false, 1))
        list.add(DynacmicDataModel(DashboardItemTypes.TYPE_STICKY_HEADER, false, 2))
        list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, false, 3))
        list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, false, 4))
        list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 5))

        if (!modulesFromPreferences.contains(ModuleNameConstants.NOTICE)) {
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 6))
        }

        list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 7))

        if (!modulesFromPreferences.contains(ModuleNameConstants.RESIGNATION)) {
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 10))
        }

        if (PreferenceUtils.getInstance().isAssignedShift) {
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 8))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 9))
        }

        if (PreferenceUtils.getInstance().salesEnable) {
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 11))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 12))
        }

        list.add(DynacmicDataModel(DashboardItemTypes.TYPE_SUBSCRIPTION, false, 100))
        return list
    }

    fun completeDashboardCount() {
        val adminId = PreferenceUtils.getInstance().adminId
        // The spinner is shown for every call, including ones that come from onResume or the
        // broadcast. Both the success and error branches turn it off.
        swipeTorefreshLayout.isRefreshing = true

        // Adding the subscription to the CompositeDisposable lets onDestroy drop a response that
        // is still pending.
        disposable.add(APIService.employeeApi.completeDashboardCount(adminId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                swipeTorefreshLayout.isRefreshing = false
                if (it != null) {
                    // The success flag is compared as the string "1". Any other value shows the
                    // server's message instead.
                    if (it.success.equals("1")) {
                        count = it.count
                        if (count != null) {
                            // These fields keep the latest figures but are only passed to the
                            // adapter when it is constructed. Later updates reach it through the
                            // models below.
                            employees_count = (count!! as AdminDashboardCompleteCount).employees_count
                            present = (count!! as AdminDashboardCompleteCount).today_present_employees
                            absent = (count!! as AdminDashboardCompleteCount).today_absent_list

                            // Each call pushes the same count object under one entry id, including
                            // ids that getDashboardItems may have left out. Id 2 (the sticky
                            // header) and -1 are never updated.
                            adp?.updateData(
                                0,
                                DynacmicDataModel(
                                    DashboardItemTypes.TYPE_PIE_CHART,
                                    count,
                                    0
                                )
                            )
                            adp?.updateData(
                                1,
                                DynacmicDataModel(DashboardItemTypes.TYPE_SLIDER, count, 1)
                            )

                            adp?.updateData(
                                3,
                                DynacmicDataModel(DashboardItemTypes.TYPE_CARD, count, 3)
                            )
                            adp?.updateData(
                                4,
                                DynacmicDataModel(DashboardItemTypes.TYPE_CARD, count, 4)
                            )


                            adp?.updateData(
                                5,
                                DynacmicDataModel(DashboardItemTypes.TYPE_CARD, count, 5)
                            )
                            adp?.updateData(
                                6,
                                DynacmicDataModel(DashboardItemTypes.TYPE_CARD, count, 6)
                            )
                            adp?.updateData(
                                7,
                                DynacmicDataModel(DashboardItemTypes.TYPE_CARD, count, 7)
                            )
                            adp?.updateData(
                                8,
                                DynacmicDataModel(DashboardItemTypes.TYPE_CARD, count, 8)
                            )
                            adp?.updateData(
                                9,
                                DynacmicDataModel(DashboardItemTypes.TYPE_CARD, count, 9)
                            )
                            adp?.updateData(
                                10,
                                DynacmicDataModel(DashboardItemTypes.TYPE_CARD, count, 10)
                            )
                            adp?.updateData(
                                11,
                                DynacmicDataModel(DashboardItemTypes.TYPE_CARD, count, 11)
                            )
                            adp?.updateData(
                                12,
                                DynacmicDataModel(DashboardItemTypes.TYPE_CARD, count, 12)
                            )

                            adp?.updateData(
                                100,
                                DynacmicDataModel(
                                    DashboardItemTypes.TYPE_SUBSCRIPTION,
                                    count,
                                    100
                                )
                            )


                        }

                    } else {
                        Toast.makeText(
                            this@DynamicAdminDashboardActivity,
                            it.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this@DynamicAdminDashboardActivity,
                        "unexpected error occurred",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }, {
                // Network and parse errors are logged, then shown in a snackbar anchored to the
                // refresh layout.
                swipeTorefreshLayout.isRefreshing = false
                Log.d(TAG, "completeDashboardCount: ", it)
                SnackBarUtils.show(swipeTorefreshLayout, it)
            }))

    }

    /**
     * Uses a Retrofit Call rather than Rx, so the callback is not tied to the disposable. A
     * subscription is shown only when isPrime equals "1" ignoring case, the title is non-null and
     * the amount is non-empty. Otherwise nothing changes.
     */
    private fun getSubscription() {
        val users_id = PreferenceUtils.getInstance().adminId
        APIService.employeeApi.getPaymentAdmin(users_id).enqueue(object : Callback<Subscription> {
            override fun onResponse(call: Call<Subscription>, response: Response<Subscription>) {
                val subscription = response.body()
                if (subscription != null) {
                    val details = subscription.subscription_details
                    if (details != null) {
                        if ("1".equals(details.isPrime(), ignoreCase = true) && details.getTitle() != null) {
                            if (!TextUtils.isEmpty(details.getAmount())) {
                                adp?.showSubscription(details.getTitle(), details.getAmount())
                            }
                        }

                    }
                }
            }

            override fun onFailure(call: Call<Subscription>, t: Throwable) {
                // An IOException signals a connectivity failure and gets the no-internet string.
                // Any other error shows its localized message, where the "" prefix turns a null
                // message into the text "null".
                if (t is IOException) {
                    val view = swipeTorefreshLayout
                    if (view != null) {
                        Snackbar.make(view, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    }

                } else {

                    val view = swipeTorefreshLayout
                    if (view != null) {
                        Snackbar.make(view, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }

                }
            }
        })


    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The toolbar's home button opens the navigation drawer, just as backBtn does.
            android.R.id.home -> {
                drawer_layout.openDrawer(GravityCompat.START)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground. On first launch completeDashboardCount runs from
        // both onCreate and onResume, so two count requests are issued.
        getSubscription()
        completeDashboardCount()
    }

    companion object {
        private const val TAG = "DynamicAdminDashBoard"
        /**
         * NEW_TASK lets the activity be started from a non-activity context. Together with
         * CLEAR_TASK it clears the existing task, so the dashboard becomes its only activity.
         */
        fun start(context: Context) {
            val i = Intent(context, DynamicAdminDashboardActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        }
    }

    override fun onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so broadcasts no longer call
        // into a destroyed activity. Clearing the disposable stops pending count results from
        // touching its views.
        LocalBroadcastManager.getInstance(this@DynamicAdminDashboardActivity).unregisterReceiver(listener);
        disposable.clear()
        super.onDestroy()
    }
}
