/*
 * Runs the admin home screen, which shows a pie chart of today's attendance, a horizontal strip of
 * today's summary counts, the admin's subscription details, and buttons that open other screens.
 * onCreate formats today's date, builds the summary strip with "-" placeholders, requests the
 * subscription, schedules a repeating broadcast alarm for admins, and wires the buttons. Every
 * onResume, and every pull-to-refresh, calls completeDashboardCount. That method fetches counts on
 * an IO thread and, back on the main thread, fills the text views, pushes each value into
 * summaryAdapter by item id 1 to 11, and redraws the chart. The subscription uses a separate
 * Retrofit callback, while the count requests are held in a CompositeDisposable that onDestroy
 * clears.
 */
package cylanor.chase.employee.admin

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.chase.employee.R
import cylanor.chase.employee.activities.ServiceListActivity
import cylanor.chase.employee.activities.ServiceTeamActivity
import cylanor.chase.employee.activities.SupportChatUsersActivity
import cylanor.chase.employee.adpaters.TodaysSummaryAdapter
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.BaseAdminDashboardCompleteCount
import cylanor.chase.employee.models.Subscription
import cylanor.chase.employee.models.Subscription_details
import cylanor.chase.employee.subadmin.activities.AddSubAdminActivity
import cylanor.chase.employee.subadmin.activities.SubAdminListActivity
import cylanor.chase.employee.utils.PieValueFormatter
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.worker.PingAlarmReceiver

class AdminDashboardActivity : AppCompatActivity() {

    /**
     * Date string in yyyy-MM-dd form for the default locale, assigned in onCreate and passed to
     * the attendance screens and to the summary adapter.
     */
    var todayString: String? = null

    /**
     * Built in recylerviewClicksAndVisibility before handleArrowVisibility first runs; that method
     * dereferences it with !!, and completeDashboardCount writes counts into it by item id.
     */
    var summaryAdapter: TodaysSummaryAdapter? = null

    /**
     * Holds the count request subscriptions so onDestroy can clear them, which stops results that
     * arrive later from touching this activity's views.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_dashboard)
        val todaysSummaryTitleTextView = findViewById<TextView>(R.id.title)
        todaysSummaryTitleTextView.setText("TODAY'S SUMMARY")

        // Must be computed before recylerviewClicksAndVisibility, because the adapter constructor
        // receives todayString; swapping these two calls would hand the adapter null.
        todayString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)

        recylerviewClicksAndVisibility()

        getSubscription()

        // Only admins get the repeating alarm; other users skip straight to the click listeners.
        if(PreferenceUtils.getInstance().isAdmin){

            // The broadcast uses request code 0 and no flags, so each onCreate hands AlarmManager
            // an equal PendingIntent, and setRepeating cancels any alarm already scheduled for it
            // instead of stacking a second one. RTC_WAKEUP with currentTimeMillis fires the first
            // broadcast at once, even if the device is asleep.
            val alarmMgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent: PendingIntent = Intent(this, PingAlarmReceiver::class.java).let { intent ->
                PendingIntent.getBroadcast(this, 0, intent, 0)
            }

            //with 5 min interval
            alarmMgr.setRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES / 3, alarmIntent
            )

        }

        clickListeners()

        // Pull-to-refresh reloads only the counts and chart; the subscription panel is refreshed
        // on resume, not here.
        findViewById<SwipeRefreshLayout>(R.id.swipeTorefreshLayout).setOnRefreshListener {
            completeDashboardCount()
        }
    }

    /**
     * Builds the chart's centre label, with the total on the first line enlarged and the caption
     * on the second line at normal size.
     */
    private fun generateCenterText(totalEmployees:Int): SpannableString {

        // digitCount is the number of digits in the total, so the 2x span covers just the
        // number. For 125, the text is "125\nTotal Employees" and the span covers indices 0 to 3.
        val digitCount = totalEmployees.toString().length

            val s = SpannableString(totalEmployees.toString()+ "\nTotal Employees")
            s.setSpan(RelativeSizeSpan(2f), 0,digitCount, 0)
        return s
    }

    /**
     * Rebuilds the chart from scratch on each count refresh. Only absent and present get slices,
     * and the total appears only in the centre text. With total 10, present 7 and absent 3, the
     * slices are sized 3 and 7 and the centre reads "10". If present plus absent differs from the
     * total, the slices still split by their own sum.
     */
    private fun displayChart(totalEmployees:Int, presentEmployees:Int, absentEmployees:Int){
        findViewById<PieChart>(R.id.pieChart).setUsePercentValues(false)
        findViewById<PieChart>(R.id.pieChart).setRotationEnabled(false)

        findViewById<PieChart>(R.id.pieChart).setCenterText(generateCenterText(totalEmployees = totalEmployees))

        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()


        // Entry order must match the colour order below: index 0 is Absent in red and index 1 is
        // Present in green.
        entries.add(PieEntry(absentEmployees.toFloat(),"Absent"))
        entries.add(PieEntry(presentEmployees.toFloat(),"Present"))
        val set = PieDataSet(entries, "")


        colors.add(ContextCompat.getColor(this, R.color.red))
        colors.add(ContextCompat.getColor(this, R.color.btn_green))



        // The listener is set again on each redraw. The labels compared below must match the
        // PieEntry labels above exactly, or tapping a slice does nothing.
        findViewById<PieChart>(R.id.pieChart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
               // The as? cast gives a null label for a null or non-pie entry, and then no screen
               // opens.
               val type = (e as? PieEntry)?.label

                if(type != null){
                    when(type){
                        "Present"->{
                            // Opens the present list for today; if todayString is null, nothing
                            // happens.
                            todayString?.let { date ->
                                ExportAndView.startFromAdminDashBoardAttendance(this@AdminDashboardActivity,date)
                            }
                        }
                        "Absent"->{
                            todayString?.let { date ->
                                ExportAndView.startFromAdminDashBoardAttendanceAbsent(this@AdminDashboardActivity,date)
                            }
                        }
                    }
                }
            }

            // Deselecting a slice takes no action.
            override fun onNothingSelected() {

            }


        })
        findViewById<PieChart>(R.id.pieChart).description.text = "Today's Attendance Chart"
        findViewById<PieChart>(R.id.pieChart).description.textSize = 11F
        findViewById<PieChart>(R.id.pieChart).description.textColor = ContextCompat.getColor(this, R.color.colorPrimary)
        set.colors = colors
        val data = PieData(set)
        data.setValueFormatter(PieValueFormatter())
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(16f)
        findViewById<PieChart>(R.id.pieChart).data = data
        findViewById<PieChart>(R.id.pieChart).setEntryLabelColor(Color.BLACK)
        findViewById<PieChart>(R.id.pieChart).setEntryLabelTextSize(10F)
        findViewById<PieChart>(R.id.pieChart).animateY(1400, Easing.EaseInOutQuad)


        // undo all highlights
        findViewById<PieChart>(R.id.pieChart).highlightValue(null)
        // Forces the chart to redraw with the new data and the cleared highlight.
        findViewById<PieChart>(R.id.pieChart).invalidate()
    }

    /**
     * Runs once from onCreate, so the visibility choices below reflect the preference values at
     * creation time; onResume does not repeat them. Several buttons first check hasEmployee and
     * show a toast instead of opening the screen.
     */
    private fun clickListeners(){

        // Both the add and view branch buttons open the same branch list screen.
        findViewById<MaterialButton>(R.id.addBranch).setOnClickListener {
            BranchListActivity.start(this@AdminDashboardActivity)
        }

        findViewById<MaterialButton>(R.id.viewBranch).setOnClickListener {
            BranchListActivity.start(this@AdminDashboardActivity)
        }

        // Skips navigation when todayString is null.
        findViewById<CardView>(R.id.presentEmployees).setOnClickListener {
            todayString?.let { date ->
                ExportAndView.startFromAdminDashBoardAttendance(this@AdminDashboardActivity,date)
            }
        }
        // Unlike the present card, this passes todayString as it stands, null included.
        findViewById<CardView>(R.id.absentEmployees).setOnClickListener {
            ExportAndView.startFromAdminDashBoardAttendanceAbsent(this@AdminDashboardActivity,todayString)
        }

        // This image opens the navigation drawer, the same as the toolbar home action.
        findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
        }

        findViewById<MaterialButton>(R.id.btnResignations).setOnClickListener {
            ResignationListActivity.start(this@AdminDashboardActivity)
        }

        findViewById<MaterialButton>(R.id.addEmployee).setOnClickListener {
            AddEmployeeDetailActivity.start(this@AdminDashboardActivity)
        }
        findViewById<MaterialButton>(R.id.viewEmployee).setOnClickListener {
            // Listing employees needs at least one employee, going by PreferenceUtils.
            if(PreferenceUtils.getInstance().hasEmployee())
                EmployeeListActivity.start(this@AdminDashboardActivity)
            else
                Toast.makeText(this, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
        }
        findViewById<MaterialButton>(R.id.addSubAdmin).setOnClickListener {
            if(PreferenceUtils.getInstance().hasEmployee())
                AddSubAdminActivity.start(this@AdminDashboardActivity)
            else
                Toast.makeText(this, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
        }
        findViewById<MaterialButton>(R.id.viewSubAdmin).setOnClickListener {
            if(PreferenceUtils.getInstance().hasEmployee())
                SubAdminListActivity.start(this@AdminDashboardActivity)
            else
                Toast.makeText(this, "Please, Add atleast 1 subadmin", Toast.LENGTH_SHORT).show()
        }
        findViewById<MaterialButton>(R.id.addNotice).setOnClickListener {
            if(PreferenceUtils.getInstance().hasEmployee())
                AddNoticeAcitivity.start(this@AdminDashboardActivity)
            else
                Toast.makeText(this, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
        }
        findViewById<MaterialButton>(R.id.viewNotice).setOnClickListener {
            if(PreferenceUtils.getInstance().hasEmployee())
                NoticeBoardActivity.start(this@AdminDashboardActivity)
            else
                Toast.makeText(this, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
        }
        // Add and view product both open the product list.
        findViewById<MaterialButton>(R.id.addProduct).setOnClickListener {
            ProductListActivity.start(this@AdminDashboardActivity)
        }
        findViewById<MaterialButton>(R.id.viewProduct).setOnClickListener {
            ProductListActivity.start(this@AdminDashboardActivity)
        }
        findViewById<LinearLayout>(R.id.subscriptionNewHome).setOnClickListener {
            SubscriptionActivity.start(this@AdminDashboardActivity)
        }

        // The support chat icon appears only when userId equals "1", compared ignoring case.
        // INVISIBLE hides the icon but keeps its layout space, unlike GONE.
        if ("1".equals(PreferenceUtils.getInstance().userId, true)) {
            findViewById<ImageView>(R.id.supportChatNewHome).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.supportChatNewHome).setOnClickListener {
                SupportChatUsersActivity.start(this@AdminDashboardActivity)
            }

        } else {
            findViewById<ImageView>(R.id.supportChatNewHome).visibility = View.INVISIBLE
        }
        // The location section is shown only when a shift is assigned. Its button listeners below
        // are attached either way.
        if (PreferenceUtils.getInstance().isAssignedShift) {
            findViewById<LinearLayout>(R.id.layoutLocation).visibility = View.VISIBLE
        }
        else{
            findViewById<LinearLayout>(R.id.layoutLocation).visibility = View.GONE
        }

        findViewById<MaterialButton>(R.id.addWorkingLocation).setOnClickListener {
            LocationsActivity.start(this@AdminDashboardActivity)
        }
        findViewById<MaterialButton>(R.id.viewWorkingLocation).setOnClickListener {
            LocationsActivity.start(this@AdminDashboardActivity)
        }
        findViewById<MaterialButton>(R.id.viewWorkingShift).setOnClickListener {
            ShiftsActivity.start(this@AdminDashboardActivity)
        }
        findViewById<MaterialButton>(R.id.addWorkingShift).setOnClickListener {
            AddShiftActivity.start(this@AdminDashboardActivity)
        }
        // With sales disabled, the service card turns INVISIBLE and keeps its space, while the
        // customer layout turns GONE and collapses.
        if (PreferenceUtils.getInstance().salesEnable) {
            findViewById<CardView>(R.id.seviceLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.customerLayout).visibility = View.VISIBLE

        } else {
            findViewById<CardView>(R.id.seviceLayout).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.customerLayout).visibility = View.GONE
        }
        findViewById<MaterialButton>(R.id.addService).setOnClickListener {
            ServiceTeamActivity.start(this)
        }
        findViewById<MaterialButton>(R.id.viewService).setOnClickListener {
            // Opens the service list from home, with null as the second argument.
            ServiceListActivity.startFromHome(this@AdminDashboardActivity, null)
        }
        findViewById<MaterialButton>(R.id.addCustomers).setOnClickListener {
            ServiceTeamActivity.addCustomer(this)
        }
        findViewById<MaterialButton>(R.id.viewCustomers).setOnClickListener {
            CustomerListActivity.start(this@AdminDashboardActivity)
        }
    }

    /**
     * The toolbar home action opens the drawer and consumes the event by returning true; all other
     * items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called from both onCreate and onResume, so the first launch requests the subscription twice.
     * Retrofit delivers these callbacks on the Android main thread, which lets them write views
     * directly.
     */
    private fun getSubscription() {
        val uId = PreferenceUtils.getInstance().adminId
        val subscriptionCall = APIService.employeeApi.getPaymentAdmin(uId)

        subscriptionCall.enqueue(object : Callback<Subscription> {
            override fun onResponse(call: Call<Subscription>, response: Response<Subscription>) {
                // A missing body, such as on an error response, leaves the panel as it was.
                val model = response.body() ?: return
                var subscription_details: Subscription_details? = null

                subscription_details = model.subscription_details
                if (subscription_details == null) {
                    return
                }
                // Only prime subscriptions with a title are shown
                if (!("1".equals(subscription_details.isPrime(), true) && subscription_details.title != null)) {
                    return
                }
                // user_id is shown in the memberId field.
                findViewById<TextView>(R.id.memberId).text = subscription_details.user_id
                // TextUtils.isEmpty counts null as empty, so a null or blank amount shows "-".
                if (TextUtils.isEmpty(subscription_details.amount)) {
                    findViewById<TextView>(R.id.amount).text = "-"
                } else {
                    findViewById<TextView>(R.id.amount).text = subscription_details.amount
                }

                findViewById<TextView>(R.id.joinDate).text = subscription_details.created
                findViewById<TextView>(R.id.validUpto).text = subscription_details.validity

            }

            // An IOException means the request never got a reply, so the generic no-internet text
            // is shown; other errors show their own message. The ?.let skips the snackbar if the
            // layout view cannot be found.
            override fun onFailure(call: Call<Subscription>, t: Throwable) {
               if(t is IOException){
                   findViewById<SwipeRefreshLayout>(R.id.swipeTorefreshLayout)?.let {
                       Snackbar.make(it, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                   }
               }
                else{
                   findViewById<SwipeRefreshLayout>(R.id.swipeTorefreshLayout)?.let {
                       Snackbar.make(it, "${t.localizedMessage}", Snackbar.LENGTH_SHORT).show()
                   }
               }
            }

        })
    }

    /**
     * Shows the previous arrow when the first visible item is past position 0, and the next arrow
     * when the last visible item comes before the final one. With 11 items, first 0 and last 3,
     * prev is GONE and next is VISIBLE. The click listeners are rebuilt on each call, so they
     * capture the current firstItemPosition.
     */
    private fun handleArrowVisibility(){
        var firstItemPosition:Int
        var lastItemPosition:Int
        (findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).layoutManager as LinearLayoutManager).also {
            firstItemPosition = it.findFirstVisibleItemPosition()
            lastItemPosition = it.findLastVisibleItemPosition()
        }

        val showPrev = firstItemPosition > 0
        // Needs summaryAdapter to be set already, or the !! throws.
        val showNext = lastItemPosition < summaryAdapter!!.itemCount - 1

        if(showPrev)
            findViewById<ImageView>(R.id.prevPageIndication).visibility = View.VISIBLE
        else
            findViewById<ImageView>(R.id.prevPageIndication).visibility = View.GONE

        if(showNext)
            findViewById<ImageView>(R.id.nextPageIndication).visibility = View.VISIBLE
        else
            findViewById<ImageView>(R.id.nextPageIndication).visibility = View.GONE

        findViewById<ImageView>(R.id.prevPageIndication).setOnClickListener {
            // Scrolls back to one item before the first visible one; this arrow is only visible
            // when that position is 0 or more.
            findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).smoothScrollToPosition(firstItemPosition - 1)
        }

        // Next jumps ahead of the first visible item by 6 in landscape and by 4 in portrait. From
        // first position 2 in portrait, the target is 6. smoothScrollToPosition scrolls only far
        // enough to bring that item into view.
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            findViewById<ImageView>(R.id.nextPageIndication).setOnClickListener {
                findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).smoothScrollToPosition(firstItemPosition + 6)
            }
        }else{
            findViewById<ImageView>(R.id.nextPageIndication).setOnClickListener {
                findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).smoothScrollToPosition(firstItemPosition + 4)
            }
        }
    }

    companion object {
        /**
         * Tag used when logging count request failures.
         */
        private const val TAG = "AdminDashBoardActivity"

        /**
         * Starts the dashboard as the root of a fresh task, clearing any screens already there.
         * CLEAR_TASK only takes effect together with NEW_TASK, and NEW_TASK also lets a
         * non-activity context start it. The with block makes startActivity resolve on the given
         * context.
         */
        fun start(context: Context) {
            with(context){
                Intent(context, AdminDashboardActivity::class.java).also{
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(it)
                }
            }
        }
    }

    /**
     * Returns eleven summary items with ids 1 to 11, in display order, each with count "-" until
     * completeDashboardCount replaces it through updateCount with the same id. Item 1's title
     * depends on salesEnable, and the count pushed into it later follows the same check.
     */
    private fun addItems():ArrayList<TodaysSummaryAdapter.ItemModel> {
        val modelList = ArrayList<TodaysSummaryAdapter.ItemModel>()
        if(PreferenceUtils.getInstance().salesEnable)
            modelList.add(TodaysSummaryAdapter.ItemModel(1,"Services", ContextCompat.getColor(this,
                R.color.slider_color_42),"-"))
        else
            modelList.add(TodaysSummaryAdapter.ItemModel(1,"Daily Status", ContextCompat.getColor(this,
                R.color.slider_color_42),"-"))
        modelList.add(TodaysSummaryAdapter.ItemModel(2,"Targets",ContextCompat.getColor(this,
            R.color.slider_color_18),"-"))
        modelList.add(TodaysSummaryAdapter.ItemModel(3,"Tasks",ContextCompat.getColor(this,
            R.color.slider_color_8),"-"))
        modelList.add(TodaysSummaryAdapter.ItemModel(4,"Allowances",ContextCompat.getColor(this,
            R.color.slider_color_4),"-"))
        modelList.add(TodaysSummaryAdapter.ItemModel(5,"Leaves",ContextCompat.getColor(this,
            R.color.slider_color_3),"-"))
        modelList.add(TodaysSummaryAdapter.ItemModel(6,"Route Plan",ContextCompat.getColor(this,
            R.color.slider_color_1),"-"))
        modelList.add(TodaysSummaryAdapter.ItemModel(7,"Quotations",ContextCompat.getColor(this,
            R.color.slider_color_6),"-"))
        modelList.add(TodaysSummaryAdapter.ItemModel(8,"Client List",ContextCompat.getColor(this,
            R.color.slider_color_24),"-"))
        modelList.add(TodaysSummaryAdapter.ItemModel(9,"Pending Enquiry",ContextCompat.getColor(this,
            R.color.slider_color_9),"-"))
        modelList.add(TodaysSummaryAdapter.ItemModel(10,"Pending Enquiry Value",ContextCompat.getColor(this,
            R.color.slider_color_10),"-"))
        modelList.add(TodaysSummaryAdapter.ItemModel(11,"Consolidate Target",ContextCompat.getColor(this,
            R.color.slider_color_26),"-"))
        return modelList
    }

    /**
     * Runs on each return to the screen, reloading counts and subscription. The employee-dependent
     * content is swapped for the two "no employees" texts when hasEmployee is false.
     */
    override fun onResume() {
        super.onResume()
        completeDashboardCount()
        getSubscription()
        if(PreferenceUtils.getInstance().hasEmployee()){
            findViewById<TextView>(R.id.noEmployeesTextView).visibility = View.GONE
            findViewById<TextView>(R.id.noEmployeesTextView1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.linearRecycler).visibility = View.VISIBLE
        }
        else{
            findViewById<TextView>(R.id.noEmployeesTextView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.noEmployeesTextView1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.linearRecycler).visibility = View.GONE
        }
    }

    /**
     * Turns the refresh spinner on, fetches on an IO thread and observes on the main thread so the
     * views can be updated. Both the success and error consumers turn the spinner off. The
     * response counts as a success only when success equals "1" exactly; this check is
     * case-sensitive, unlike the other "1" checks here.
     */
    public fun completeDashboardCount(){
        val adminId = PreferenceUtils.getInstance().adminId
        findViewById<SwipeRefreshLayout>(R.id.swipeTorefreshLayout).isRefreshing = true
        disposable.add(APIService.employeeApi.completeDashboardCount(adminId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseAdminDashboardCompleteCount?> {
                override fun accept(countModel: BaseAdminDashboardCompleteCount?) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeTorefreshLayout).isRefreshing = false
                    // A null model gets a generic toast.
                    if(countModel ==null)
                        Toast.makeText(this@AdminDashboardActivity, "unexpected error occurred", Toast.LENGTH_SHORT).show()
                    else{
                        if("1".equals(countModel.success)) {
                            val model = countModel.count
                            // A success response with a null count only stops the spinner and
                            // changes nothing else.
                            if(model != null) {
                                findViewById<TextView>(R.id.employeesCount).text = model.employees_count
                                findViewById<TextView>(R.id.totalEmployees).text = model.employees_count
                                findViewById<TextView>(R.id.presentEmployeesCount).text = model.today_present_employees
                                findViewById<TextView>(R.id.totalSubAdmins).text = model.sub_admin_count
                                findViewById<TextView>(R.id.absentEmployeesCount).text = model.today_absent_list
                                // Item 1 gets the services count when sales is enabled and the
                                // daily status count otherwise, matching the title chosen in
                                // addItems.
                                if(PreferenceUtils.getInstance().salesEnable)
                                    summaryAdapter?.updateCount(1,model.today_total_services_count!!)
                                else
                                    summaryAdapter?.updateCount(1,model.today_daily_status_count!!)
                                summaryAdapter?.updateCount(2,model.today_target_count!!)
                                summaryAdapter?.updateCount(3,model.today_task_count!!)
                                summaryAdapter?.updateCount(4,model.today_total_allowance!!)
                                summaryAdapter?.updateCount(5,model.today_total_leaves!!)
                                summaryAdapter?.updateCount(6,model.today_total_route_plans!!)
                                summaryAdapter?.updateCount(7,model.today_quotation_count!!)
                                summaryAdapter?.updateCount(8,model.today_client_count!!)
                                summaryAdapter?.updateCount(9,model.today_appointment_count!!)
                                summaryAdapter?.updateCount(10,model.today_daily_status_quantity_count!!)
                                summaryAdapter?.updateCount(11,model.today_overall_target_percentage!!)
                                // The counts arrive as strings. toIntOrNull turns null or
                                // non-numeric text into 0 before drawing, so "12" becomes 12 and
                                // "" becomes 0.
                                displayChart(model.employees_count?.toIntOrNull()?:0,model.today_present_employees?.toIntOrNull()?:0,model.today_absent_list?.toIntOrNull()?:0)
                            }
                        } else{
                            // Shows the server message when success is not "1".
                            Toast.makeText(this@AdminDashboardActivity, countModel.message, Toast.LENGTH_SHORT).show()
                        }



                    }
                }
            }, object : Consumer<Throwable> {
                // Logs the throwable, then shows the no-internet text for IOException and the
                // error's own message otherwise.
                override fun accept(throwable: Throwable) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeTorefreshLayout).isRefreshing = false
                    Log.d(TAG, "completeDashboardCount: ", throwable)
                    if (throwable is IOException) Toast.makeText(this@AdminDashboardActivity, R.string.no_internet, Toast.LENGTH_SHORT)
                        .show() else Toast.makeText(this@AdminDashboardActivity, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }))
    }

    override fun onDestroy() {
        // clear disposes the pending count requests but leaves the container usable, and it runs
        // before super so that happens before the activity is torn down.
        disposable.clear()
        super.onDestroy()
    }
    /**
     * Sets up the horizontal strip and its adapter, then works out the first arrow state. The
     * scroll listener recomputes the arrows on every scroll and scroll-state change. RecyclerView
     * also calls onScrolled with zero deltas when a layout changes the visible range, so the
     * arrows update after the first layout too.
     */
    private fun recylerviewClicksAndVisibility(){
        findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).setHasFixedSize(true)
        summaryAdapter = TodaysSummaryAdapter(this, addItems(), todayString)

        findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).adapter = summaryAdapter

        handleArrowVisibility()
        findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                handleArrowVisibility()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                handleArrowVisibility()
            }
        })

    }

}
