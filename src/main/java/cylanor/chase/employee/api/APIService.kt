/*
 * Declares the app's backend calls as a Retrofit interface and builds one shared implementation.
 * Most calls send form fields; chat media, services and allowances send multipart bodies. Calls
 * typed Call are enqueued with callbacks. Calls typed Observable go through the RxJava 2 adapter
 * and start only on subscription. The companion builds the client lazily from the base_url string,
 * with Gson for JSON, and employeeApi and getEmployeeApi() hand out that one instance.
 */
package cylanor.chase.employee.api

import cylanor.chase.employee.App
import cylanor.chase.employee.R
import cylanor.chase.employee.admin.ShiftModel
import cylanor.chase.employee.models.AssignedLocationResponse
import cylanor.chase.employee.models.Attendance
import cylanor.chase.employee.models.BaseAdminDashboardCompleteCount
import cylanor.chase.employee.models.BaseResponse
import cylanor.chase.employee.models.Branch
import cylanor.chase.employee.models.ChatResponse
import cylanor.chase.employee.models.Client
import cylanor.chase.employee.models.DataResponse
import cylanor.chase.employee.models.FireStoreHistoryModel
import cylanor.chase.employee.models.GetConversation
import cylanor.chase.employee.models.History_
import cylanor.chase.employee.models.Liaison_list
import cylanor.chase.employee.models.ListResponse
import cylanor.chase.employee.models.Leave
import cylanor.chase.employee.models.LocationsItem
import cylanor.chase.employee.models.Notice
import cylanor.chase.employee.models.Login
import cylanor.chase.employee.models.MedicalSale
import cylanor.chase.employee.models.Payroll
import cylanor.chase.employee.models.ProductListResponse
import cylanor.chase.employee.models.Quotation
import cylanor.chase.employee.models.Resignation
import cylanor.chase.employee.models.RoutePlan
import cylanor.chase.employee.models.ServiceModel
import cylanor.chase.employee.models.Subscription
import cylanor.chase.employee.models.SupportMessage
import cylanor.chase.employee.models.Task
import cylanor.chase.employee.models.Allowance.AllowanceDetail.Allowance_details
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.models.admin.LoginEmployee
import cylanor.chase.employee.models.appointmentdetail.AppointmentDetails
import cylanor.chase.employee.models.checkedin.CheckedIn
import cylanor.chase.employee.utils.MainThreadExecutor
import cylanor.chase.employee.models.subadmin.LoginSubAdmin
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The backend's endpoints. Each one posts a form to base_url + its own name; enqueued calls answer
 * on the main thread.
 */
interface APIService {

    @FormUrlEncoded
    @POST("loginApi")
    fun loginApi(@Field("username") username: String?, @Field("password") password: String?, @Field("reg_id") regId: String?,
                 @Field("sim") sim: String?, @Field("imei") imei: String?, @Field("device_type") deviceType: String): Call<Login>

    /**
     * LoginActivity sends the typed credentials, PreferenceUtils' regID and "android" for the
     * device type.
     */
    @FormUrlEncoded
    @POST("loginEmployee")
    fun loginEmployee(@Field("username") username: String?, @Field("password") password: String?, @Field("reg_id") regId: String?,
                      @Field("device_type") deviceType: String): Call<LoginEmployee>

    /**
     * Takes the same fields as loginEmployee but answers with the sub-admin's record, including
     * admin_id and isPrime_2.
     */
    @FormUrlEncoded
    @POST("loginSubAdmin")
    fun loginSubAdmin(@Field("username") username: String?, @Field("password") password: String?, @Field("reg_id") regId: String?,
                      @Field("device_type") deviceType: String): Call<LoginSubAdmin>

    /**
     * status is a required string; a null user id drops out of the form.
     */
    @FormUrlEncoded
    @POST("updateGPSStatus")
    fun updateGPSStatus(@Field("user_id") userId: String?, @Field("status") status: String): Observable<BaseResponse>

    /**
     * One user's geofences, returned as the same LocationsItem records that getLocations lists.
     */
    @FormUrlEncoded
    @POST("getGeofencing")
    fun getGeofencing(@Field("user_id") userId: String?): Observable<ListResponse<LocationsItem>>

    /**
     * Looks a user up by the "id" field and wraps the single record in a DataResponse.
     */
    @FormUrlEncoded
    @POST("getUserDetail")
    fun getUserDetail(@Field("id") id: String?): Observable<DataResponse<EmployeeModel>>

    /**
     * The locations assigned to a user on one date. The name, with its extra e, is kept as written
     * because it is the server path.
     */
    @FormUrlEncoded
    @POST("getEmployeeeAssignedLocation")
    fun getEmployeeeAssignedLocation(@Field("admin_id") adminId: String?, @Field("user_id") userId: String?,
                                     @Field("date") date: String): Observable<AssignedLocationResponse>

    @FormUrlEncoded
    @POST("completeDashboardCount")
    fun completeDashboardCount(@Field("user_id") userId: String?): Observable<BaseAdminDashboardCompleteCount>

    /**
     * SubscriptionActivity sends the admin id in this user_id field. The result is a Call,
     * answered through an enqueued callback.
     */
    @FormUrlEncoded
    @POST("getPaymentAdmin")
    fun getPaymentAdmin(@Field("user_id") userId: String?): Call<Subscription>

    @FormUrlEncoded
    @POST("getProducts")
    fun getProducts(@Field("admin_id") adminId: String): Observable<ProductListResponse>

    /**
     * Every field is non-null, so a caller must always pass a string for id.
     */
    @FormUrlEncoded
    @POST("addProduct")
    fun addProduct(@Field("admin_id") adminId: String, @Field("name") name: String, @Field("price") price: String,
                   @Field("id") id: String): Observable<BaseResponse>

    /**
     * One endpoint deletes a row by id from whichever table the table field names.
     */
    @FormUrlEncoded
    @POST("delete")
    fun delete(@Field("id") id: String, @Field("table") table: String): Observable<BaseResponse>

    /**
     * role and permission are required strings. A null created date is left out of the form.
     */
    @FormUrlEncoded
    @POST("getServiceList")
    fun getServiceList(@Field("user_id") userId: String?, @Field("role") role: String, @Field("permission") permission: String,
                       @Field("created") createDate: String?): Observable<ListResponse<ServiceModel>>

    @FormUrlEncoded
    @POST("getEmployeeServiceList")
    fun getEmployeeServiceList(@Field("user_id") userId: String?): Observable<ListResponse<ServiceModel>>

    /**
     * lat and lon are strings; distributor_id may be null and then drops out.
     */
    @FormUrlEncoded
    @POST("addDistributor")
    fun addDistributor(@Field("user_id") userId: String, @Field("name") name: String, @Field("person") person: String,
                       @Field("mobile") mobile: String, @Field("location") location: String, @Field("lat") lat: String,
                       @Field("lon") lon: String, @Field("distributor_id") distributorId: String?): Observable<BaseResponse>

    /**
     * Coordinates travel as strings here, while addLocationHistory sends Doubles.
     */
    @FormUrlEncoded
    @POST("addOutlet")
    fun addOutlet(@Field("user_id") userId: String, @Field("outlet_name") outletName: String, @Field("person") person: String,
                  @Field("mobile") mobile: String, @Field("location") location: String, @Field("lat") lat: String,
                  @Field("lon") lon: String, @Field("user_type") userType: String?, @Field("distributor_id") distributorId: String?,
                  @Field("outlet_id") outletId: String?): Observable<BaseResponse>

    /**
     * Sets an allowance's status together with a reason; both are non-null strings. It returns a
     * Call.
     */
    @FormUrlEncoded
    @POST("updateAllowanceStatus")
    fun updateAllowanceStatus(@Field("id") id: String?, @Field("status") status: String, @Field("reason") reason: String): Call<BaseResponse>

    /**
     * Removes one attachment by its own id and answers through an enqueued Call.
     */
    @FormUrlEncoded
    @POST("deleteAttachment")
    fun deleteAttachment(@Field("id") id: String?): Call<BaseResponse>

    /**
     * sender_id and receiver_type are required. receiver_id and message drop out of the form when
     * null.
     */
    @FormUrlEncoded
    @POST("sendMessage")
    fun sendMessage(@Field("sender_id") senderId: String, @Field("receiver_id") receiverId: String?, @Field("message") message: String?,
                    @Field("receiver_type") receiverType: String): Observable<BaseResponse>

    /**
     * Multipart: the caller wraps each text value in a RequestBody and passes every attachment as
     * a ready part. An empty attachments list sends no file parts.
     */
    @Multipart
    @POST("sendMediaMessage")
    fun sendMediaMessage(@Part("sender_id") senderId: RequestBody, @Part("receiver_id") receiverId: RequestBody,
                         @Part("message") message: RequestBody, @Part("receiver_type") receiverType: RequestBody,
                         @Part("type") type: RequestBody, @Part attachments: List<MultipartBody.Part>): Observable<BaseResponse>

    /**
     * The thread between one sender and one receiver, qualified by receiver_type.
     */
    @FormUrlEncoded
    @POST("getConversation")
    fun getConversation(@Field("sender_id") senderId: String?, @Field("receiver_id") receiverId: String?,
                        @Field("receiver_type") receiverType: String): Observable<GetConversation>

    /**
     * The sender's list of conversations, selected by the sender's id and type.
     */
    @FormUrlEncoded
    @POST("getInbox")
    fun getInbox(@Field("sender_id") senderId: String, @Field("sender_type") senderType: String): Observable<ChatResponse>

    // --- Employee dashboard, attendance and location ---

    @FormUrlEncoded
    @POST("checkIn")
    fun checkIn(@Field("user_id") userId: String?, @Field("admin_id") adminId: String?, @Field("date") date: String,
                @Field("time") time: String, @Field("lat") lat: String, @Field("lon") lon: String): Observable<DataResponse<Attendance>>

    /**
     * Takes only the record id, a time and coordinates; no date or user is sent.
     */
    @FormUrlEncoded
    @POST("checkOut")
    fun checkOut(@Field("id") id: String?, @Field("time") time: String, @Field("lat") lat: String, @Field("lon") lon: String): Observable<BaseResponse>

    /**
     * A null date is left out of the form.
     */
    @FormUrlEncoded
    @POST("getAttendance")
    fun getAttendance(@Field("user_id") userId: String?, @Field("date") date: String?): Observable<ListResponse<Attendance>>

    /**
     * Latitude and longitude go as Doubles, which form encoding writes with toString, so 12.5
     * becomes "12.5". The status values are strings.
     */
    @FormUrlEncoded
    @POST("addLocationHistory")
    fun addLocationHistory(@Field("user_id") userId: String?, @Field("latitude") latitude: Double, @Field("longitude") longitude: Double,
                           @Field("batteryStatus") batteryStatus: String, @Field("speed") speed: String, @Field("date") date: String,
                           @Field("mobileStatus") mobileStatus: String, @Field("timeStatus") timeStatus: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("getCurrentLocation")
    fun getCurrentLocation(@Field("user_id") userId: String?): Observable<ListResponse<FireStoreHistoryModel>>

    @FormUrlEncoded
    @POST("updateMobileStatus")
    fun updateMobileStatus(@Field("user_id") userId: String?, @Field("mobile_status") status: String): Observable<BaseResponse>

    /**
     * The geofence transition goes in the geofence_status field, together with lat and lon.
     */
    @FormUrlEncoded
    @POST("updateGeofenceStatus")
    fun updateGeofenceStatus(@Field("user_id") userId: String?, @Field("geofence_status") transition: String,
                             @Field("lat") lat: String, @Field("lon") lon: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("updateDeviceInfo")
    fun updateDeviceInfo(@Field("user_id") userId: String?, @Field("device_model") model: String, @Field("os_version") osVersion: String,
                         @Field("network_operator") operator: String): Observable<BaseResponse>

    /**
     * The admin's employees that the server reports as offline.
     */
    @FormUrlEncoded
    @POST("getOfflineEmployees")
    fun getOfflineEmployees(@Field("admin_id") adminId: String?): Observable<ListResponse<EmployeeModel>>

    /**
     * PayrollListActivity passes the base screen's userId here.
     */
    @FormUrlEncoded
    @POST("getPayroll")
    fun getPayroll(@Field("user_id") userId: String?): Observable<ListResponse<Payroll>>

    /**
     * Each map entry becomes one form field named by its key. Retrofit rejects a map with a null
     * key or value, so callers must drop or replace nulls first.
     */
    @FormUrlEncoded
    @POST("addAdvancePayment")
    fun addAdvancePayment(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    /**
     * Built from a field map, so the same rule on null keys and values applies.
     */
    @FormUrlEncoded
    @POST("addHelpRequest")
    fun addHelpRequest(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    // --- Daily status, visits, sales, services and history ---

    /** The visits of a user on a day; type "checkIn" or "notVisited" narrows them. */
    @FormUrlEncoded
    @POST("getDailyStatus")
    fun getDailyStatus(@Field("user_id") userId: String?, @Field("date") date: String?, @Field("type") type: String?): Observable<CheckedIn>

    /**
     * A field map as well: every key and value must be non-null.
     */
    @FormUrlEncoded
    @POST("addDailyStatus")
    fun addDailyStatus(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    /**
     * page is an Int, written as its decimal text.
     */
    @FormUrlEncoded
    @POST("getHistory")
    fun getHistory(@Field("user_id") userId: String?, @Field("page") page: Int): Observable<ListResponse<History_>>

    /**
     * A null date drops out of the form.
     */
    @FormUrlEncoded
    @POST("getLiaisonList")
    fun getLiaisonList(@Field("user_id") userId: String?, @Field("date") date: String?): Observable<ListResponse<Liaison_list>>

    /**
     * status is a non-null string sent alongside the record id.
     */
    @FormUrlEncoded
    @POST("updateLiaisonStatus")
    fun updateLiaisonStatus(@Field("id") id: String?, @Field("status") status: String): Observable<BaseResponse>

    /**
     * A null date drops out of the form.
     */
    @FormUrlEncoded
    @POST("getMedicalSales")
    fun getMedicalSales(@Field("user_id") userId: String?, @Field("date") date: String?): Observable<ListResponse<MedicalSale>>

    /**
     * Unlike the other dated list calls, date is non-null here.
     */
    @FormUrlEncoded
    @POST("getAppointments")
    fun getAppointments(@Field("user_id") userId: String?, @Field("date") date: String): Observable<ListResponse<AppointmentDetails>>

    @FormUrlEncoded
    @POST("getQuotations")
    fun getQuotations(@Field("user_id") userId: String?): Observable<ListResponse<Quotation>>

    @FormUrlEncoded
    @POST("getClients")
    fun getClients(@Field("user_id") userId: String?): Observable<ListResponse<Client>>

    /**
     * Customers are fetched by admin id but come back as the same Client records as getClients.
     */
    @FormUrlEncoded
    @POST("getCustomers")
    fun getCustomers(@Field("admin_id") adminId: String?): Observable<ListResponse<Client>>

    /**
     * A field map again: null keys or values make Retrofit refuse the call.
     */
    @FormUrlEncoded
    @POST("addCustomer")
    fun addCustomer(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    @Multipart
    @POST("addService")
    fun addService(@PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>, @Part attachment: MultipartBody.Part?): Observable<BaseResponse>

    // --- Allowances, leaves, tasks, route plans, notices and resignation ---

    @FormUrlEncoded
    @POST("getAllowances")
    fun getAllowances(@Field("user_id") userId: String?): Observable<ListResponse<Allowance_details>>

    /** Adds an allowance, or updates the one whose "id" part is sent; files go as "attachment[]" parts. */
    @Multipart
    @POST("addAllowance")
    fun addAllowance(@PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>, @Part attachments: List<MultipartBody.Part>): Observable<BaseResponse>

    /**
     * Deletes one allowance by its id.
     */
    @FormUrlEncoded
    @POST("deleteAllowance")
    fun deleteAllowance(@Field("id") id: String?): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("getLeaves")
    fun getLeaves(@Field("user_id") userId: String?): Observable<ListResponse<Leave>>

    /**
     * A field map: every key and value must be non-null.
     */
    @FormUrlEncoded
    @POST("applyLeave")
    fun applyLeave(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    /**
     * Sets a leave's status by the leave's id.
     */
    @FormUrlEncoded
    @POST("updateLeaveStatus")
    fun updateLeaveStatus(@Field("id") id: String?, @Field("status") status: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("getTasks")
    fun getTasks(@Field("user_id") userId: String?): Observable<ListResponse<Task>>

    @FormUrlEncoded
    @POST("getRoutePlans")
    fun getRoutePlans(@Field("user_id") userId: String?): Observable<ListResponse<RoutePlan>>

    /**
     * Notices belong to an admin, so NoticeBoardActivity passes the admin id here, not a user id.
     */
    @FormUrlEncoded
    @POST("getNotices")
    fun getNotices(@Field("admin_id") adminId: String?): Observable<ListResponse<Notice>>

    /**
     * A field map: every key and value must be non-null.
     */
    @FormUrlEncoded
    @POST("addNotice")
    fun addNotice(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    /**
     * A field map: every key and value must be non-null.
     */
    @FormUrlEncoded
    @POST("addResignation")
    fun addResignation(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    /**
     * Fetched by admin id, as ResignationListActivity does.
     */
    @FormUrlEncoded
    @POST("getResignations")
    fun getResignations(@Field("admin_id") adminId: String?): Observable<ListResponse<Resignation>>


    // --- Chat ---

    /** The people the user may write to. */
    @FormUrlEncoded
    @POST("getContacts")
    fun getContacts(@Field("user_id") userId: String?): Observable<ListResponse<EmployeeModel>>

    /** Each support thread's latest message. */
    @FormUrlEncoded
    @POST("getSupportChatUsers")
    fun getSupportChatUsers(@Field("user_id") userId: String?): Observable<ListResponse<SupportMessage>>

    /** The support thread of [email], or of the user [userId] when no email is sent. */
    @FormUrlEncoded
    @POST("getSupportChat")
    fun getSupportChat(@Field("email") email: String?, @Field("user_id") userId: String?): Observable<ListResponse<SupportMessage>>

    /**
     * from_support is "1" when support writes and "0" otherwise, as SupportChatActivity sends it.
     * message is required; email, name and user id drop out of the form when null.
     */
    @FormUrlEncoded
    @POST("sendSupportMessage")
    fun sendSupportMessage(@Field("email") email: String?, @Field("name") name: String?, @Field("user_id") userId: String?,
                           @Field("message") message: String, @Field("from_support") fromSupport: String): Observable<BaseResponse>

    // --- Admin and sub-admin ---
    @FormUrlEncoded
    @POST("getBranches")
    fun getBranches(@Field("admin_id") adminId: String?): Observable<ListResponse<Branch>>

    /**
     * Adds one branch, by name, under the admin.
     */
    @FormUrlEncoded
    @POST("addBranch")
    fun addBranch(@Field("admin_id") adminId: String?, @Field("branch") branch: String): Observable<BaseResponse>

    /** The admin's employees; with a sub-admin id, only those assigned to that sub-admin. */
    @FormUrlEncoded
    @POST("getEmployees")
    fun getEmployees(@Field("admin_id") adminId: String?, @Field("sub_admin_id") subAdminId: String?): Observable<ListResponse<EmployeeModel>>

    /**
     * A field map: every key and value must be non-null.
     */
    @FormUrlEncoded
    @POST("addEmployee")
    fun addEmployee(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    /**
     * Sub-admins come back as the same EmployeeModel records as employees.
     */
    @FormUrlEncoded
    @POST("getSubAdmins")
    fun getSubAdmins(@Field("admin_id") adminId: String?): Observable<ListResponse<EmployeeModel>>

    /**
     * A field map: every key and value must be non-null.
     */
    @FormUrlEncoded
    @POST("addSubAdmin")
    fun addSubAdmin(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    /**
     * The list behind LocationsActivity, sharing the LocationsItem type with getGeofencing.
     */
    @FormUrlEncoded
    @POST("getLocations")
    fun getLocations(@Field("admin_id") adminId: String?): Observable<ListResponse<LocationsItem>>

    /** Adds a working location, or updates the one whose "id" is sent. */
    @FormUrlEncoded
    @POST("addLocation")
    fun addLocation(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    /**
     * Returns ShiftModel, the type declared in the admin package.
     */
    @FormUrlEncoded
    @POST("getShifts")
    fun getShifts(@Field("admin_id") adminId: String?): Observable<ListResponse<ShiftModel>>

    /**
     * A field map: every key and value must be non-null.
     */
    @FormUrlEncoded
    @POST("addShift")
    fun addShift(@FieldMap fields: Map<String, String>): Observable<BaseResponse>

    /** The rows of one report (ExportAndView's action), for one day when a date is sent. */
    @FormUrlEncoded
    @POST("getReport")
    fun getReport(@Field("admin_id") adminId: String?, @Field("report") report: String, @Field("date") date: String?): Observable<ListResponse<Map<String, Any?>>>

    companion object {
        // by lazy builds the client once, on first access, and synchronizes that build so every
        // thread gets the same instance. Retrofit requires the base_url string to end in "/" and
        // throws while building otherwise.
        val employeeApi: APIService by lazy {
            // The callback executor affects only enqueued Call callbacks. Observables from
            // RxJava2CallAdapterFactory.create() run synchronously on the subscribing thread, so
            // callers choose their own schedulers, as SupportChatActivity does with
            // subscribeOn(Schedulers.io()).
            Retrofit.Builder()
                .baseUrl(App.instance.getString(R.string.base_url))
                .callbackExecutor(MainThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService::class.java)
        }
            // Renames the property's JVM getter. Otherwise it would be getEmployeeApi() and clash
            // with the function below.
            @JvmName("employeeApiValue") get

        // A plain function returning the same lazy instance.
        fun getEmployeeApi(): APIService = employeeApi
    }
}
