/*
 * Runs the home dashboard. It builds a grid of module tiles from stored preference flags. For an
 * employee login it also requests permissions, starts the location service, sets repeating alarms,
 * adds geofences and uploads device info. For an admin or sub-admin it shows the employee passed
 * in the "model" extra and opens each module for that employee. onCreate handles the launch action
 * and then calls refreshHome, which onResume and the "UpdateDashboard" local broadcast also rerun,
 * so each step in it has to tolerate being repeated. Permission requests and network calls go into
 * disposable, event-bus subscriptions go into blinkDisposable, and onDestroy clears both.
 */
package cylanor.chase.employee.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.chase.employee.BuildConfig
import cylanor.chase.employee.FAQsActivity
import cylanor.chase.employee.R
import cylanor.chase.employee.admin.EmployeeAttendanceActivity
import cylanor.chase.employee.admin.NoticeBoardActivity
import cylanor.chase.employee.admin.PayrollListActivity
import cylanor.chase.employee.adpaters.DashboardAdapter
import cylanor.chase.employee.adpaters.DashboardAdapter.DashboardModel
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.databinding.ActivityHomeBinding
import cylanor.chase.employee.location.ForegroundLocationService
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.mychat.activity.ChatWithActivity
import cylanor.chase.employee.pagination.HistoryActivityP
import cylanor.chase.employee.services.AutomarkAtndncTransitionsIntentService
import cylanor.chase.employee.services.GeofenceTransitionsIntentService
import cylanor.chase.employee.services.SessionService
import cylanor.chase.employee.utils.DeviceInfoHelper
import cylanor.chase.employee.utils.DialogUtils
import cylanor.chase.employee.utils.EventBus
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.ModuleNameConstants
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.snackBar
import cylanor.chase.employee.utils.toast
import cylanor.chase.employee.worker.PingAlarmReceiver
import cylanor.chase.employee.worker.UploadLocationReceiver

/**
 * The role is read from the PreferenceUtils flags isEmployee, isAdmin and isSubAdmin each time a
 * method runs, not stored on the instance. The same code path therefore branches again on every
 * refresh.
 */
class HomeNewActivity : BaseActivity() {
    /**
     * The employee whose dashboard is shown. It is set only in refreshHome's non-employee branch,
     * from the "model" extra that startAdmin puts on the intent. For an employee login it stays
     * null, and the tile handlers pass that null along.
     */
    private var model: EmployeeModel? = null

    /**
     * Receives every permission request and API call. Each refreshHome and onResume adds more, and
     * the container is cleared only in onDestroy, so a result that arrives while the activity is
     * paused still updates the views.
     */
    private val disposable = CompositeDisposable()

    /** The dashboard's event subscriptions, made again on each refresh. */
    private val blinkDisposable = CompositeDisposable()

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView. refreshHome reads it at once, so
     * refreshHome must not run before that assignment.
     */
    private lateinit var activityHomeBinding: ActivityHomeBinding

    /**
     * Created in onCreate before the first refreshHome. Every permission request in refreshHome
     * and prepareGeoFencing goes through this instance.
     */
    private lateinit var rxPermissions: RxPermissions
    /**
     * Assigned in the employee branch of refreshHome. No shown method reads it.
     */
    private var remoteConfigReference: FirebaseRemoteConfig? = null
    /**
     * The launching intent's action. onCreate acts on "permission", "resignation" and
     * "termination". The admin branch passes the value on to the Daily Status and Today's Appts
     * screens.
     */
    private var action: String? = null

    //for geofencing
    private var geoFencingClient: GeofencingClient? = null
    /**
     * Kept separate from geoFencingClient so that the working-location fence is added through its
     * own client. Its transitions go to AutomarkAtndncTransitionsIntentService, while the other
     * fence's go to GeofenceTransitionsIntentService.
     */
    private var geoFencingClientWorlingLocation: GeofencingClient? = null


    companion object {
        private const val TAG = "HomeNewActivity"

        /**
         * Request IDs for the two fences. Adding a fence whose request ID is already registered
         * replaces the old fence, so repeated refreshes keep one fence per ID instead of piling
         * them up.
         */
        private const val GEOFENCE_REQ_ID = "My Geofence"
        private const val GEOFENCE_REQ_ID_WL = "My Geofence_WL"
        /**
         * Fence lifetime in milliseconds: 60 * 60 * 1000 = 3,600,000, which is one hour. Both
         * fences expire after that unless they are added again.
         */
        private const val GEO_DURATION = (60 * 60 * 1000).toLong()
        /**
         * Opens the dashboard on behalf of an employee. The model goes in the "model" extra, which
         * refreshHome's non-employee branch reads back. subadmin_action becomes the intent action,
         * which onCreate stores in the action field.
         */
        fun startAdmin(context: Context, employeeModel: EmployeeModel, subadmin_action: String?) {
            val intent = Intent(context, HomeNewActivity::class.java)
            intent.putExtra("model", employeeModel)
            intent.action = subadmin_action
            context.startActivity(intent)
        }

        /**
         * Starts the dashboard as the root of a fresh task. FLAG_ACTIVITY_CLEAR_TASK only takes
         * effect together with FLAG_ACTIVITY_NEW_TASK, and it removes every activity already in
         * the task, so Back afterwards leaves the app.
         */
        fun start(context: Context) {
            val intent = Intent(context, HomeNewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Builds the tile list in display order. The first DashboardModel argument is the number that
     * the grid click handlers switch on. Example: an employee with nothing hidden, pms, sales and
     * live location off and location history on gets Attendance 1, Daily Status 2, Today's Appts
     * 7, Enquiry Form 6, Target's 8, Allowances 10, Route Plan 15, Leaves 11, Resign. Form 22,
     * Chat 24, Notices 12, History 9 and Help Section 25, thirteen tiles in all.
     */
    private fun getItems(): ArrayList<DashboardModel> {
        val list = ArrayList<DashboardModel>()
        val hiddenModules = ModuleNameConstants.getHiddenModules()
        if (!hiddenModules.contains(ModuleNameConstants.ATTENDANCE)) {
            list.add(DashboardModel(1, R.drawable.new_attendance, "Attendance"))
        }

        // One hidden DAILY_STATUS entry removes the whole group: Service Form, the sales tiles or
        // Daily Status, Today's Appts and Client List.
        if (!hiddenModules.contains(ModuleNameConstants.DAILY_STATUS)) {
            if (PreferenceUtils.getInstance().pmsEnable) {
                list.add(DashboardModel(21, R.drawable.new_enquiry_1, "Service Form"))
            }

            // The sales flag swaps tiles rather than adding to them. With it on, tiles 3, 4 and 5
            // appear and Daily Status (2) does not. With it off, only tile 2 is shown.
            if (PreferenceUtils.getInstance().salesEnable) {
                list.add(DashboardModel(3, R.drawable.new_sales, "Sales Status"))
                list.add(DashboardModel(4, R.drawable.new_service, "Service Team"))
                list.add(DashboardModel(5, R.drawable.new_liaison, "Liaison Status"))
            }else{
                list.add(DashboardModel(2, R.drawable.new_daily_status, "Daily Status"))
            }
            list.add(DashboardModel(7, R.drawable.new_todays_appts, "Today's Appts"))
            // Client List is shown only when the logged-in user is not an employee.
            if (!PreferenceUtils.getInstance().isEmployee) {
                list.add(DashboardModel(14, R.drawable.new_client_list, "Client List"))
            }
        }

        if (!hiddenModules.contains(ModuleNameConstants.ENQUIRY)) {
            list.add(DashboardModel(6, R.drawable.new_enquiry_1, "Enquiry Form"))
        }
        if (!hiddenModules.contains(ModuleNameConstants.TARGET)) {
            list.add(DashboardModel(8, R.drawable.new_target, "Target's"))
        }
        if (!hiddenModules.contains(ModuleNameConstants.ALLOWANCE)) {
            list.add(DashboardModel(10, R.drawable.new_allowance_1, "Allowances"))
        }
        if (!hiddenModules.contains(ModuleNameConstants.ROUTE_PLAN)) {
            list.add(DashboardModel(15, R.drawable.new_route_plan_1, "Route Plan"))
        }

        if (!hiddenModules.contains(ModuleNameConstants.LEAVE)) {
            list.add(DashboardModel(11, R.drawable.new_leaves, "Leaves"))
        }

        // Resignation and Notices need an employee login as well as the module not being hidden.
        if (!hiddenModules.contains(ModuleNameConstants.RESIGNATION) && PreferenceUtils.getInstance().isEmployee) {
            list.add(DashboardModel(22, R.drawable.new_route_plan_1, "Resign. Form"))
        }

        if (!hiddenModules.contains(ModuleNameConstants.CHAT)) {
            val employeeModel = model
            // The fourth argument true is passed only when an admin is viewing an employee whose
            // model reports hasSubAdmin(). The admin grid's case 24 checks it before opening chat.
            if (PreferenceUtils.getInstance().isAdmin && employeeModel!=null && employeeModel.hasSubAdmin()) {
                list.add(DashboardModel(24, R.drawable.chat_green, "Chat", true))
            } else {
                list.add(DashboardModel(24, R.drawable.chat_green, "Chat"))
            }
        }

        if (!hiddenModules.contains(ModuleNameConstants.NOTICE) && PreferenceUtils.getInstance().isEmployee) {
            list.add(DashboardModel(12, R.drawable.new_notice__140_1, "Notices"))
        }
        // Live Track is not gated by the hidden-module list. It depends only on the live-location
        // flag and on the user not being an employee.
        if (PreferenceUtils.getInstance().liveLocationStatus && !PreferenceUtils.getInstance().isEmployee) {
            list.add(DashboardModel(13, R.drawable.new_green_livetrack, "Live Track"))
        }

        if (!hiddenModules.contains(ModuleNameConstants.HISTORY)) {
            list.add(DashboardModel(9, R.drawable.new_history, "History"))
        }

        // Help needs three things together: the module not hidden, location history enabled, and
        // an employee login.
        if (!hiddenModules.contains(ModuleNameConstants.HELP) && PreferenceUtils.getInstance().locationHistoryStatus && PreferenceUtils.getInstance().isEmployee) {
            list.add(DashboardModel(25, R.drawable.new_enquiry_1, "Help Section"))
        }
        return list
    }

    /**
     * Reads the launch action before refreshHome so that a termination can end the activity before
     * any dashboard setup or service start.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exit = intent.getBooleanExtra("isExit", false)
        activityHomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        action = intent.action


        // Must be created before the "permission" branch below and before refreshHome, because
        // both issue requests through it.
        rxPermissions = RxPermissions(this)
        // The "permission" action asks for fine location straight away and starts the location
        // service if it is granted. Errors from the request are dropped.
        if(action=="permission")
        {
            disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe({ granted: Boolean? ->
                    if (granted!!) {
                        startLocationService()
                    }
                }
                ) { throwable: Throwable? -> })
        }
        // For "resignation", the resignation screen opens on top while this activity still goes on
        // to build the dashboard.
        if (action == "resignation") ResignationActivity.start(this)
        // For "termination", the code returns before refreshHome and before SessionService is
        // started, so no dashboard, alarm or geofence is set up.
        if (action == "termination") {
            Toast.makeText(this, "Your employment has been terminated.", Toast.LENGTH_LONG).show()
            M.logout(this)
            finish()
            return
        }



        refreshHome()
        // SessionService is started on every onCreate that gets past the termination check.
        startService(Intent(this, SessionService::class.java))


    }

    /**
     * Rebuilds the dashboard, and runs from onCreate, onResume and the broadcast listener. The two
     * alarms are added only if M.isAlarmSet reports them unset, and blinkDisposable is cleared
     * before it is refilled. The permission requests and the adapter, however, are created anew on
     * each call.
     */
    private fun refreshHome(){
        if (!PreferenceUtils.getInstance().tapTargetChat && PreferenceUtils.getInstance().isEmployee) {
        }

        // These fixed layout shortcuts are wired for every role. They pass model, which is null
        // for an employee login.
        findViewById<LinearLayout>(R.id.linearAttendance).setOnClickListener { MarkAttendanceActivity.start(this) }
        findViewById<LinearLayout>(R.id.linearDailyStatus).setOnClickListener {
            DailyStatusActivity.startFromHome(this, model)
        }
        findViewById<LinearLayout>(R.id.linearAppts).setOnClickListener {
            TodaysAppointmentActivity.start(this, model)
        }
        findViewById<LinearLayout>(R.id.linearEnquiryForm).setOnClickListener {
            QuotationListActivity.startFromHome(this, model)
        }
        findViewById<LinearLayout>(R.id.linearTargets).setOnClickListener {
            TaskListActivity.start(this, PreferenceUtils.getInstance().userId)
        }
        findViewById<LinearLayout>(R.id.linearMoreServices).setOnClickListener {
            MoreProductsActivity.start(this, model)
        }

        // All three branches set the same chat listener on the FAB. Only the sub-admin branch also
        // turns on the action bar's Up arrow here.
        if (PreferenceUtils.getInstance().isSubAdmin) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activityHomeBinding.fab.setOnClickListener {
                ChatWithActivity.start(this, model)
            }
        } else if (PreferenceUtils.getInstance().isAdmin) {
            activityHomeBinding.fab.setOnClickListener {
                ChatWithActivity.start(this, model)
            }
        } else {
            activityHomeBinding.fab.setOnClickListener {
                ChatWithActivity.start(this, model)
            }
        }



        // Employee branch: tracking, alarms, geofences and the employee's own grid. The else
        // branch instead reads an employee from the intent for an admin view.
        val isEmployee = PreferenceUtils.getInstance().isEmployee
        if (isEmployee) {
            remoteConfigReference = FirebaseRemoteConfig.getInstance()

        // With live location on, a granted fine-location permission starts
        // ForegroundLocationService through startLocationService.
        if (PreferenceUtils.getInstance().liveLocationStatus) {
                disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({ granted: Boolean? ->
                            if (granted!!) {


                                startLocationService()
                            }
                        }
                        ) { throwable: Throwable? -> })
            }
            /*-------uploadDeviceInfo----------------*/
            disposable.add(rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe({ granted: Boolean? ->
                        if (granted!!) {
                            // Device info is uploaded only when READ_PHONE_STATE is granted. A
                            // denial shows a toast on every refresh.
                            uploadDeviceInfo()
                        } else {
                            toast(this@HomeNewActivity, "Phone state permission denied.")
                        }
                    }
                    ) { throwable: Throwable? -> })
            //geofencing
            prepareGeoFencing()

            // Name and designation come from preferences here, while the admin branch takes them
            // from model.
            val employeeName = PreferenceUtils.getInstance().employeeName
            val employeeDesignation = PreferenceUtils.getInstance().employeeDesignation
            activityHomeBinding.name.text = employeeName
            activityHomeBinding.designation.text = employeeDesignation

            // With custom IDs enabled, an empty stored ID shows "-". Later in this method model is
            // null for an employee, so the code at the end leaves this text unchanged.
            if (PreferenceUtils.getInstance().customEmpIdEnabled) {
                if(!TextUtils.isEmpty(PreferenceUtils.getInstance().customEmpId)){
                    activityHomeBinding.id.text = PreferenceUtils.getInstance().customEmpId
                } else {
                    activityHomeBinding.id.text = "-"
                }
            }

            // The adapter is built from getItems(), so the tiles reflect the preference flags as
            // they stand at this refresh.
            val adapter = DashboardAdapter(this, getItems())
            val gridView = activityHomeBinding.gridView
            gridView.adapter = adapter
            // The switch uses the id the adapter reports for the tapped tile, and the cases use
            // the numbers given to DashboardModel in getItems. A number with no case, or one
            // getItems never produces, does nothing.
            gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                when (id.toInt()) {
                    1 -> {
                        MarkAttendanceActivity.start(this)
                    }
                    2 -> {
                        // Tile 2 opens a different daily-status screen when the build's
                        // application ID matches this one value. Otherwise it opens the standard
                        // screen with model.
                        if (BuildConfig.APPLICATION_ID == "cylanor.my.cmc.tracker") {
                            DailyStatusCMCActivity.start(this)
                        } else {
                            DailyStatusActivity.startFromHome(this, model)
                        }
                    }
                    3 -> {
                        SalesListActivity.start(this, model)
                    }
                    4 -> {
                        ServiceListActivity.startFromHome(this, model?.id)
                    }
                    5 -> {
                        LiaisonListActivity.startFromHome(this, model)
                    }
                    6 -> {
                        QuotationListActivity.startFromHome(this, model)
                    }
                    7 -> {
                        TodaysAppointmentActivity.start(this, model)
                    }
                    8 -> {
                        TaskListActivity.start(this, PreferenceUtils.getInstance().userId)
                    }
                    9 -> {
                        HistoryActivityP.start(this, model)
                    }
                    10 -> {
                        AllowanceMainActivity.start(this, model)
                    }
                    11 -> {
                        GetLeavesActivity.start(this, model)
                    }
                    12 -> {
                        NoticeBoardActivity.start(this)
                    }
                    13 -> {
                        EmployeeProfileActivity.start(this, model)
                    }
                    14 -> {
                        ClientListActivity.start(this, PreferenceUtils.getInstance().userId)
                    }
                    15 -> {
                        RoutePlanListActivity.start(this, PreferenceUtils.getInstance().userId)
                    }
                    16 -> {
                        MoreProductsActivity.start(this, model)
                    }
                    17 -> {
                        PayrollListActivity.start(this, model?.id)
                    }
                    18 -> {
                        AdvancePaymentActivity.start(this)
                    }

                    20 -> {
                        ComplaintStatusActivity.start(this)
                    }
                    21 ->{
                        MedicalSalesListActivity.start(this, PreferenceUtils.getInstance().userId)
                    }
                    22 -> {
                        ResignationActivity.start(this)
                    }
                    24 -> {
                        // The employee chat tile passes null instead of model.
                        ChatWithActivity.start(this,null)
                    }
                    25 -> {
                        EmployeeHelpActivity.start(this)
                    }
                }
            }

            // The WRITE_EXTERNAL_STORAGE result is ignored, and the request only prompts the user.
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            this.disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({ isGranted: Boolean? -> })
            { throwable: Throwable? -> })


            //this for location update
            if (PreferenceUtils.getInstance().liveLocationStatus) {
                // The location-upload alarm exists only while live location is on.
                val i = Intent(this@HomeNewActivity, UploadLocationReceiver::class.java)
                // M.isAlarmSet is checked first so that a repeated refresh does not restart the
                // schedule.
                val isAlarmSet = M.isAlarmSet(this@HomeNewActivity, i)
                if (!isAlarmSet) {
                    // Request code 0 with FLAG_UPDATE_CURRENT. The intents target different
                    // receivers, so this alarm and the ping alarm below stay separate
                    // PendingIntents.
                    val pi = PendingIntent.getBroadcast(this@HomeNewActivity, 0, i, PendingIntent.FLAG_UPDATE_CURRENT)
                    // The first firing is now, then every 300000 ms, which is 5 minutes.
                    // RTC_WAKEUP wakes the device for each firing.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 300000L, pi)
                }

            }

            // The ping alarm is set for every employee login, whatever the live-location flag,
            // with the same check and the same 5-minute repeat.
            val i = Intent(this@HomeNewActivity, PingAlarmReceiver::class.java)
            val isAlarmSet = M.isAlarmSet(this@HomeNewActivity, i)
            if (!isAlarmSet) {
                val pi = PendingIntent.getBroadcast(this@HomeNewActivity, 0, i, PendingIntent.FLAG_UPDATE_CURRENT)
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 300000L, pi)
            }
            // Cleared first so that each refresh leaves exactly one subscription per event, not
            // one more per call.
            blinkDisposable.clear()
            // Both notification events reassign the same adapter, which makes the grid redraw its
            // tiles.
            blinkDisposable.add(EventBus.instance.notifyToBlinkAfterNotification.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        activityHomeBinding.gridView.adapter = adapter

                    }, { throwable: Throwable? -> }))


            blinkDisposable.add(EventBus.instance.notifyToBlinkAfterChatNotification.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    activityHomeBinding.gridView.adapter = adapter

                }, { throwable: Throwable? -> }))

            // Both stop-blinking events finish this activity and start it again with its current
            // intent, so the same action and extras are used to rebuild it.
            blinkDisposable.add(EventBus.instance.notifyDashboardToStopBlinking.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    finish()
                    startActivity(intent)

                }, { throwable: Throwable? -> }))

            blinkDisposable.add(EventBus.instance.notifyDashboardToStopBlinkingAfterChatting.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    finish()
                    startActivity(intent)

                }, { throwable: Throwable? -> }))
        } else {
            // Admin or sub-admin view. With no "model" extra, nothing below sets up the grid, and
            // the name, designation and tiles stay empty.
            model = intent.getParcelableExtra("model")
            if (model != null) {
                activityHomeBinding.name.text = model?.name
                activityHomeBinding.designation.text = model?.designation
                // getItems runs here with model already set, so the Chat tile can receive the true
                // flag.
                val adapter = DashboardAdapter(this, getItems())
                val gridView = activityHomeBinding.gridView
                gridView.adapter = adapter
                // Unlike the employee grid, most cases pass model?.id so that the opened screen
                // shows the viewed employee's data. Tile 1 opens EmployeeAttendanceActivity
                // instead of marking attendance.
                gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    when (id.toInt()) {
                        1 -> {
                            EmployeeAttendanceActivity.start(this, model?.id)
                        }
                        2 -> {
                            // action from startAdmin is forwarded so the opened screen receives
                            // the same sub-admin action.
                            DailyStatusActivity.startFromHomeSubAdmin (this, model,action)
                        }
                        3 -> {
                            SalesListActivity.start(this, model)
                        }
                        4 -> {
                            ServiceListActivity.startFromHome(this, model?.id)
                        }
                        5 -> {
                            LiaisonListActivity.startFromHome(this, model)
                        }
                        6 -> {
                            QuotationListActivity.startFromHome(this, model)
                        }
                        7 -> {
                            TodaysAppointmentActivity.starSub(this, model,action)
                        }
                        8 -> {
                            TaskListActivity.start(this, model?.id)
                        }
                        9 -> {
                            HistoryActivityP.start(this, model)
                        }
                        10 -> {
                            AllowanceMainActivity.start(this, model)
                        }
                        11 -> {
                            GetLeavesActivity.start(this, model)
                        }
                        13 -> {
                            // Tile 13 opens CurrentLocationActivity for the viewed employee, where
                            // the employee grid opens EmployeeProfileActivity.
                            CurrentLocationActivity.start(this, model?.id, model)
                        }
                        14 -> {
                            ClientListActivity.start(this, model?.id)
                        }
                        15 -> {
                            RoutePlanListActivity.start(this, model?.id)
                        }
                        16 -> {
                            MoreProductsActivity.start(this, model)
                        }
                        17 -> {
                            PayrollListActivity.start(this, model?.id)
                        }

                        18 -> {
                            AdvancePaymentActivity.start(this)
                        }

                        20 -> {
                            ComplaintStatusActivity.start(this)
                        }
                        21 ->{

                            MedicalSalesListActivity.start(this, model?.id)
                        }

                        24 -> {
                            // getItems() is rebuilt and indexed by the tapped position. This
                            // matches the tile only because the list is built in the same order
                            // from the same flags. When the tile was flagged, a snackbar is shown
                            // instead of opening chat.
                            if (getItems()[position].isDisable()) {
                                snackBar(gridView, "Employee already assigned to Sub Admin!")
                            } else {
                                ChatWithActivity.start(this, model)
                            }

                        }

                    }
                }
            }


        }

        // The exclamation sign is shown to admins and sub-admins. onResume's user-detail call then
        // sets it again from mobile_status.
        if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            var imgSignOfExclamation: ImageView = findViewById(R.id.signOfExclamation)
            imgSignOfExclamation.visibility = View.VISIBLE
        }else{
            // Employees rebuild the options menu so that the logout item reflects the current
            // check-in and check-out flags.
            invalidateOptionsMenu()
            val imgSignOfExclamation: ImageView = findViewById(R.id.signOfExclamation)
            imgSignOfExclamation.visibility = View.GONE
        }

        //if user is not connected to wifi / network show the custom popup to user
        val imgSign: ImageView? = findViewById(R.id.signOfExclamation)
        // A new listener is set on every refresh, and each tap builds a new help dialog.
        imgSign?.let { sign ->
            sign.setOnClickListener {
                val popup = Dialog(this)
                // It must be requested before setContentView.
                popup.requestWindowFeature(Window.FEATURE_NO_TITLE)
                popup.setContentView(R.layout.popup_help_offline_user)
                val lp = popup.window?.attributes
                lp?.width = WindowManager.LayoutParams.MATCH_PARENT
                popup.findViewById<Button>(cylanor.my.hiyoshi.tracker.R.id.btnOk).setOnClickListener {
                    popup.dismiss()
                }
                popup.show()
            }
        }

        // For an admin view with custom IDs, shows the employee's custom ID or "-". Otherwise the
        // model's plain id is used. For an employee login model is null, so isEmpty is true and
        // the text set earlier stays.
        if(model != null && PreferenceUtils.getInstance().customEmpIdEnabled){
            if(!TextUtils.isEmpty(model?.customEmpId)){
                activityHomeBinding.id.text = model?.customEmpId
            }else{
                activityHomeBinding.id.text = "-"
            }

        }else{
            if(!TextUtils.isEmpty(model?.id)){
                activityHomeBinding.id.text = model?.id
            }
        }
    }

    /**
     * Delegates to the shared DeviceInfoHelper instance. It is reached only after READ_PHONE_STATE
     * has been granted.
     */
    private fun uploadDeviceInfo() {
        DeviceInfoHelper.getInstance().upload()
    }
    /**
     * Adds the office fence from coordinates that getGeoFencing stored in preferences. When
     * onResume calls getGeoFencing just before refreshHome, this method still reads the earlier
     * stored values, because the request is asynchronous. New values are used on a later refresh.
     */
    private fun prepareGeoFencing() {
        //for geofencing
        geoFencingClient = LocationServices.getGeofencingClient(this)
        val lat = PreferenceUtils.getInstance().latOfGeofencing
        val lon = PreferenceUtils.getInstance().lonOfGeofencing
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(PreferenceUtils.getInstance().radiusOfGeofence)) {
            val latLng = LatLng(lat!!.toDouble(), lon!!.toDouble())

            // The fence is added only after fine location is granted, because adding geofences
            // needs that permission.
            disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe({ granted: Boolean? ->
                    if (granted!!) {
                        // The radius is read from preferences again at grant time, not captured
                        // with latLng.
                        val radius = PreferenceUtils.getInstance().radiusOfGeofence!!.toFloat()
                        addGeoFence(createGeofenceRequest(createGeofence(latLng, radius)))
                    } else {
                        Toast.makeText(this, "Access Location permission denied", Toast.LENGTH_SHORT).show()
                    }
                }
                ) { throwable: Throwable? -> })
        } else {
            Log.d(TAG, "lat , lon and radius are null  from Preferences in onConnected()")
        }
    }

    /**
     * Does nothing if ForegroundLocationService is already running. From API 26 (O) onward it uses
     * startForegroundService, because background starts of ordinary services are restricted there.
     */
    private fun startLocationService() {
        if (!M.isMyServiceRunning(this@HomeNewActivity, ForegroundLocationService::class.java)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this@HomeNewActivity.startForegroundService(Intent(this@HomeNewActivity, ForegroundLocationService::class.java))
            } else {
                this@HomeNewActivity.startService(Intent(this@HomeNewActivity, ForegroundLocationService::class.java))
            }
        }
    }

    /**
     * Fetches the employee's geofence and only stores it; prepareGeoFencing adds the fence on a
     * later refresh. Nothing is written unless success is "1" (case-insensitive), data is
     * non-empty, and the first entry has a latitude and a longitude.
     */
    fun getGeoFencing() {
        val userId = PreferenceUtils.getInstance().userId
        disposable.add(APIService.getEmployeeApi().getGeofencing(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response != null) {
                    val locations = response.data
                    if ("1".equals(response.success, ignoreCase = true) && locations != null && locations.isNotEmpty()) {
                        // Only the first location is used, even if the response lists several.
                        val lat= locations[0].lat
                        val lon = locations[0].lon
                        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {

                            PreferenceUtils.getInstance().setGeofenceLat(lat)
                            PreferenceUtils.getInstance().setGeofenceLon(lon)
                            // The radius is stored without the empty check applied to lat and lon.
                            // prepareGeoFencing skips the fence if it is empty.
                            PreferenceUtils.getInstance().setGeofenceRad(locations[0].radius)


                        } else {
                            Log.d(TAG, "lat and lon are null from getGeofencingAPI")
                        }

                    } else {
                        Log.d(TAG, response.message)
                    }
                } else {
                    Log.d(TAG, "unexpected error occurred in getGeofencing()")
                }
            }, { e ->
                Log.d(TAG, "getGeofencing: ", e)

                // An IOException shows the no-internet message. Any other error shows its own
                // localized message.
                if (e is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            })
        )
    }
    /**
     * Only employees get the logout menu. When canLogout is true, the item is hidden while checked
     * in and shown otherwise, and checkOut forces it visible. Example: checkin true and checkOut
     * true gives visible. checkin true and checkOut false gives hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (PreferenceUtils.getInstance().isEmployee) {
            menuInflater.inflate(R.menu.menu_logout, menu)
            val logout = menu.findItem(R.id.action_logout)
            if (PreferenceUtils.getInstance().canLogout) {
                if (PreferenceUtils.getInstance().checkin) {
                    logout.isVisible = false
                } else {
                    logout.isVisible = true
                }
                if (PreferenceUtils.getInstance().checkOut) {
                    logout.isVisible = true
                }
            } else {
                // In this branch canLogout is false, so the item is always hidden.
                logout?.isVisible = PreferenceUtils.getInstance().canLogout
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up (android.R.id.home) goes through onBackPressed, so an employee also gets the exit
     * confirmation there.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        if (item.itemId == R.id.action_logout) {
            logout()
        }

        if (item.itemId == R.id.action_faqs) {
            FAQsActivity.start(this)
        }
        // Returns true for every item, including ones not matched above.
        return true
    }

    /**
     * Asks for confirmation first. Only "Yes" calls M.logout, and "No" just closes the dialog.
     */
    private fun logout() {
        DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
            override fun onPositive(dialog: Dialog) {
                dialog.dismiss()
                Log.i(TAG, "removeLocationUpdates() called")
                M.logout(this@HomeNewActivity)
            }

            override fun onNegative(dialog: Dialog) {
                dialog.dismiss()
            }
        }, "Warning!", "Do you want to logout?", true, "Yes", "No")
    }

    /**
     * Employees must confirm before leaving. Other roles go straight back to the previous screen.
     */
    override fun onBackPressed() {
        if (PreferenceUtils.getInstance().isEmployee) {
            DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    dialog.dismiss()
                    // super@HomeNewActivity reaches the activity's default back handling from
                    // inside the dialog callback, instead of calling this override again.
                    super@HomeNewActivity.onBackPressed()
                }

                override fun onNegative(dialog: Dialog) {
                    dialog.dismiss()
                }
            }, "Warning!", "Do you want to exit?", true, "Yes", "No")
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Registers the dashboard listener, runs the role-specific network calls, then refreshes. The
     * order matters for the geofence data (see prepareGeoFencing).
     */
    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so "UpdateDashboard" broadcasts trigger
        // refreshHome only while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(listener, IntentFilter("UpdateDashboard"))


        // A non-employee viewing an employee refreshes that employee's status. Every other case,
        // including a non-employee with no model, loads the assigned location and the geofence for
        // the logged-in user.
        if (!PreferenceUtils.getInstance().isEmployee && model!=null) {

            val detailDisposable = APIService.getEmployeeApi().getUserDetail(model?.id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ employeeDetailResp ->
                        Log.i(TAG, "getUserDetail: $employeeDetailResp")
                        if (employeeDetailResp != null) {
                            if ("1".equals(employeeDetailResp.success, ignoreCase = true)) {
                                val data = employeeDetailResp.data
                                if (data != null) {
                                    // mobile_status "0" shows the exclamation sign and any other
                                    // value hides it. A failed response leaves the sign as it is.
                                    if("0"==data.mobile_status){
                                        findViewById<ImageView>(R.id.signOfExclamation).visibility = View.VISIBLE
                                    }else{
                                        findViewById<ImageView>(R.id.signOfExclamation).visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                    ) { e: Throwable ->
                        Log.e(TAG, "getUserDetail: ", e)
                        if (e is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
            // Added to disposable so that onDestroy stops it if the response is still pending.
            disposable.add(detailDisposable)

        } else {
            getEmployeeeAssignedLocation()
            getGeoFencing()
        }
        // Runs on every resume, so the grid and alarms are rebuilt even right after onCreate has
        // done the same.
        refreshHome()
    }


    /**
     * clear() disposes every subscription that is still running, so no late result reaches the
     * views of a destroyed activity.
     */
    override fun onDestroy() {
        disposable.clear()
        blinkDisposable.clear()
        super.onDestroy()
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(listener)
        super.onPause()
    }

    /**
     * Rebuilds the dashboard when an "UpdateDashboard" local broadcast arrives.
     */
    val listener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "onReceive calledddddddd")
            refreshHome()
        }
    }

    /**
     * Builds the office fence: a circle of radius metres around latLng, under GEOFENCE_REQ_ID,
     * expiring after GEO_DURATION and reporting both enter and exit.
     */
    private fun createGeofence(latLng: LatLng, radius: Float): Geofence {
        Log.i(TAG, "createGeofence")
        return Geofence.Builder()
                .setRequestId(GEOFENCE_REQ_ID)
                .setCircularRegion(latLng.latitude, latLng.longitude, radius)
                .setExpirationDuration(GEO_DURATION)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER
                        or Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()
    }

    /**
     * INITIAL_TRIGGER_ENTER fires an enter transition at once if the device is already inside when
     * the fence is added. Both fences use this builder.
     */
    private fun createGeofenceRequest(geofence: Geofence): GeofencingRequest {
        Log.i(TAG, "createGeofenceRequest")
        return GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build()
    }

    /**
     * Transitions of the office fence are delivered to GeofenceTransitionsIntentService.
     * FLAG_UPDATE_CURRENT reuses the same PendingIntent on each call.
     */
    private fun createGeoFencePendingIntent(): PendingIntent {
        val geoFenceIntent = Intent(this, GeofenceTransitionsIntentService::class.java)
        return PendingIntent.getService(this, 0, geoFenceIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
    /**
     * Same request code 0 as the other, but the target service differs, so the two PendingIntents
     * stay distinct.
     */
    private fun createWorkinglocationGeoFencePendingIntent(): PendingIntent {
        val geoFenceIntent = Intent(this, AutomarkAtndncTransitionsIntentService::class.java)
        return PendingIntent.getService(this, 0, geoFenceIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }


    /**
     * If prepareGeoFencing has not assigned geoFencingClient, the call returns null and nothing
     * happens. Success and failure are only logged, and nothing is retried.
     */
    private fun addGeoFence(geoFenceRequest: GeofencingRequest) {

        val geofenceTask = geoFencingClient?.addGeofences(geoFenceRequest, createGeoFencePendingIntent())
        if (geofenceTask != null) {
            geofenceTask.addOnSuccessListener { _: Void? -> Log.i(TAG, "geofence added") }
            geofenceTask.addOnFailureListener { e: Exception -> Log.e(TAG, "addGeofences: ", e) }
        }
    }

    /**
     * Same pattern for the working-location fence, routed to
     * AutomarkAtndncTransitionsIntentService.
     */
    private fun addGeoFenceWorkingLocation(geoFenceRequest: GeofencingRequest) {

        val geofenceTask = geoFencingClientWorlingLocation?.addGeofences(geoFenceRequest, createWorkinglocationGeoFencePendingIntent())
        if (geofenceTask != null) {
            geofenceTask.addOnSuccessListener { _: Void? -> Log.i(TAG, "Workinglocation geofence added") }
            geofenceTask.addOnFailureListener { e: Exception -> Log.e(TAG, "Workinglocation addGeofences Failure : ", e) }
        }
    }

    /**
     * Loads today's assigned location for this user. It adds the working-location fence unless the
     * response says the user is already checked in.
     */
    fun getEmployeeeAssignedLocation() {
        val adminId = PreferenceUtils.getInstance().adminId
        val userId = PreferenceUtils.getInstance().userId

        val assignedLocationDisposable = APIService.getEmployeeApi().getEmployeeeAssignedLocation(adminId, userId, M.todayDate())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ employeeeAssignedLocation ->
                if (employeeeAssignedLocation != null) {
                    val employeeeAssignedData = employeeeAssignedLocation.data
                    // success must equal "1" exactly here, whereas getGeoFencing ignores case.
                    if ("1" == employeeeAssignedLocation.success && employeeeAssignedData != null && employeeeAssignedData.isNotEmpty()) {
                        // The last entry of data is used, and its is_radius value is stored before
                        // the check-in test.
                        val isRadius = employeeeAssignedLocation.data!!.last().is_radius
                        PreferenceUtils.getInstance().setGeoFence(isRadius)

                        val assignedLocation = employeeeAssignedLocation.data!!.last()
                        // A missing or non-numeric coordinate becomes 0.0. Example: lat "12.5" and
                        // lon "abc" give LatLng(12.5, 0.0).
                        val latLng = LatLng(
                            assignedLocation.lat?.toDoubleOrNull() ?: 0.0,
                            assignedLocation.lon?.toDoubleOrNull() ?: 0.0
                        )
                        Log.d(TAG, "latLng = $latLng and employeeeAssignedLocation = $assignedLocation")
                        // check_in "1" overwrites the stored is_radius with "0" and adds no fence.
                        val checkIn = employeeeAssignedLocation.zero?.check_in
                        if ("1" == checkIn) {
                            PreferenceUtils.getInstance().setGeoFence("0")
                            Log.d(TAG, "already checked-in")
                        } else {
                            // A missing or non-numeric radius becomes 0.0f.
                            createGeofenceForWorkingLocation(latLng, assignedLocation.radius?.toFloatOrNull() ?:0.0f)
                        }
                    } else {
                        Log.d(TAG, employeeeAssignedLocation.message)
                    }
                } else {
                    Log.d(TAG, " unknown error occurred")
                }
            }, { e ->
                Log.e(TAG, "getEmployeeeAssignedLocation: ", e)
                if (e is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            })
        disposable.add(assignedLocationDisposable)
    }

    /**
     * Adds the working-location fence, which carries GEOFENCE_REQ_ID_WL. The client must be
     * assigned before addGeoFenceWorkingLocation, which does nothing while it is null.
     */
    fun createGeofenceForWorkingLocation(latLng: LatLng, radius: Float): Geofence {
        // Gets a new client on every call and assigns it before the add below.
        geoFencingClientWorlingLocation = LocationServices.getGeofencingClient(this)
        Log.d(TAG, "createGeofence")
        val geofence = Geofence.Builder()
            .setRequestId(GEOFENCE_REQ_ID_WL)
            .setCircularRegion(latLng.latitude, latLng.longitude, radius)
            .setExpirationDuration(GEO_DURATION)
            .setTransitionTypes(
                Geofence.GEOFENCE_TRANSITION_ENTER
                        or Geofence.GEOFENCE_TRANSITION_EXIT
            )
            .build()
        // Uses the same request builder as the office fence, so an enter transition fires at once
        // if the device is already inside.
        addGeoFenceWorkingLocation(createGeofenceRequest(geofence))

        return geofence
    }

}
