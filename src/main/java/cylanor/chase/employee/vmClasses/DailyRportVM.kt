/*
 * Keeps the daily report form as observable fields for data binding and handles the form's
 * actions. Choosing a company type changes the hints, and check-in and check-out stamp the current
 * time. A time picker sets the meeting time, and submit validates the form and then posts it. The
 * values sent to the server are kept in private fields, apart from the display strings. Check-out
 * needs a prior check-in, and submit needs a chosen visit kind. The request subscription goes into
 * disposable, which is internal, not private.
 */
package cylanor.chase.employee.vmClasses

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The "handler" of the daily report form (layout activity_daily_report): it keeps the form's state,
 * times the meeting and posts the report.
 */
class DailyRportVM(internal var context: Context) : BaseObservable() {

    val enabled = ObservableField(true)
    val statusGone = ObservableField(false)
    /**
     * Institute starts selected, matching the initial companyType value, and the other two types
     * start unselected.
     */
    val institute = ObservableField(true)
    val student = ObservableField(false)
    val consultant = ObservableField(false)
    val hideDesignation = ObservableField(false)
    val meetingInDone = ObservableField(false)
    val meetingOutDone = ObservableField(false)
    val callingRB = ObservableField(false)
    val directRB = ObservableField(false)
    val viewProductEnable = ObservableField(false)
    val progressVisible = ObservableField(false)
    val recyclerViewGone = ObservableField(true)

    val title = ObservableField("Company details")
    val hintName = ObservableField("Institute name")
    val hintConcern = ObservableField("Contact person")
    val meetingCheckInStatus = ObservableField("Meeting check-in")
    val meetingCheckOutStatus = ObservableField("Meeting check-out")
    val setMeetingTime = ObservableField("Meeting time")
    val viewProductTitle = ObservableField("View products")
    val buttonChng = ObservableField("Submit")
    val attachmentTextView = ObservableField("Attachments")
    /**
     * The entered values are null until set. required treats null as blank, and submit sends it as
     * an empty string.
     */
    val companyName = ObservableField<String>()
    val concernedPerson = ObservableField<String>()
    val concernedPersonDesignation = ObservableField<String>()
    val phone = ObservableField<String>()
    val email = ObservableField<String>()
    val cmpnyAddress = ObservableField<String>()
    val reasonNotIntrstd = ObservableField<String>()
    val remarks = ObservableField<String>()
    /**
     * Error texts for the fields above. required sets a message on each one or clears it to null.
     */
    val errCompanyName = ObservableField<String>()
    val errConcernedPerson = ObservableField<String>()
    val errConcernedPersonDesignation = ObservableField<String>()
    val errPhone = ObservableField<String>()
    val errCmpnyAddress = ObservableField<String>()

    /**
     * Values for the request. Each starts empty and is sent empty if never set, except
     * companyType, which starts as institute.
     */
    private var companyType = "institute"
    private var visit = ""
    private var checkIn = ""
    private var checkOut = ""
    private var meetingTime = ""
    internal val disposable = CompositeDisposable()

    /**
     * Time of day as 24-hour HH:mm:ss, e.g. 14:05:09. Locale.US keeps the digits ASCII whatever
     * the device language.
     */
    private fun now() = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())

    /**
     * Requires context to be an Activity, because the snackbar anchors on the activity's content
     * view.
     */
    private fun snack(message: String?) = SnackBarUtils.show((context as Activity).findViewById<View>(android.R.id.content), message)

    /**
     * Calling again overwrites the check-in time and leaves any check-out as it was.
     */
    fun meetingCheckIn() {
        checkIn = now()
        meetingInDone.set(true)
        meetingCheckInStatus.set("Checked in $checkIn")
    }

    fun meetingCheckOut() {
        // snack returns Unit, so returning its result ends the method early when there was no
        // check-in.
        if (meetingInDone.get() != true) return snack("Check in to the meeting first")
        checkOut = now()
        meetingOutDone.set(true)
        meetingCheckOutStatus.set("Checked out $checkOut")
    }

    fun viewMeetingIn() = snack("Meeting check-in at $checkIn")

    fun viewMeetingOut() = snack("Meeting check-out at $checkOut")

    fun onMeetingTimeClick() {
        val c = Calendar.getInstance()
        // The picker opens at the current time in 24-hour mode. For example, 9:05 is stored as
        // 09:05:00 and shown as 09:05 after take(5).
        TimePickerDialog(context, { _, hour, minute ->
            meetingTime = String.format(Locale.US, "%02d:%02d:00", hour, minute)
            setMeetingTime.set("Meeting at ${meetingTime.take(5)}")
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show()
    }

    /**
     * Unchecking leaves visit unchanged, and only a checked button sets it, so the last checked
     * choice wins.
     */
    fun setCalling(checked: Boolean) {
        callingRB.set(checked)
        if (checked) visit = "calling"
    }

    fun setDirect(checked: Boolean) {
        directRB.set(checked)
        if (checked) visit = "direct"
    }

    /**
     * Each type handler stores its own checked state, but only the button that becomes checked
     * changes the type and hints.
     */
    fun onCheckedChangedInstitute(button: CompoundButton, checked: Boolean) {
        institute.set(checked)
        if (checked) companyType("institute", "Institute name", "Contact person")
    }

    fun onCheckedChangedConsultant(button: CompoundButton, checked: Boolean) {
        consultant.set(checked)
        if (checked) companyType("consultant", "Consultant name", "Contact person")
    }

    fun onCheckedChangedStudent(button: CompoundButton, checked: Boolean) {
        student.set(checked)
        if (checked) companyType("student", "Student name", "Parent name")
    }

    /**
     * Choosing student hides the designation field, which also makes designation optional in
     * submit.
     */
    private fun companyType(type: String, name: String, concern: String) {
        companyType = type
        hintName.set(name)
        hintConcern.set(concern)
        hideDesignation.set(type == "student")
    }

    /**
     * Returns true when the field is needed and null or blank, and sets or clears its error to
     * match. A field that now passes loses its old error, and with needed false the error is
     * always cleared.
     */
    private fun required(field: ObservableField<String>, error: ObservableField<String>, message: String, needed: Boolean = true) =
        (needed && field.get().isNullOrBlank()).also { error.set(if (it) message else null) }

    /** Checks the fields (an error shows on its field) and posts the report with the form's [extra] values. */
    fun submit(extra: Map<String, String>) {
        // All five checks run before the result is read, so every failing field shows its error at
        // once, not just the first.
        val errors = listOf(required(companyName, errCompanyName, "Enter ${hintName.get()}"),
            required(concernedPerson, errConcernedPerson, "Enter ${hintConcern.get()}"),
            required(concernedPersonDesignation, errConcernedPersonDesignation, "Enter designation", hideDesignation.get() != true),
            required(phone, errPhone, "Enter mobile number"),
            required(cmpnyAddress, errCmpnyAddress, "Enter address"))
        if (true in errors) return
        // Even with valid fields, nothing is sent until calling or direct is chosen.
        if (visit.isEmpty()) return snack("Select calling or direct")
        progressVisible.set(true)
        // Null values become empty and every value is trimmed. extra is added afterwards, so its
        // keys win over these on a clash.
        val fields = mapOf("user_id" to PreferenceUtils.getInstance().userId.orEmpty(), "company_type" to companyType,
            "company_name" to companyName.get(), "concerned_person" to concernedPerson.get(),
            "concerned_person_designation" to concernedPersonDesignation.get(), "phone" to phone.get(), "email" to email.get(),
            "company_address" to cmpnyAddress.get(), "company_visit" to visit, "checkin_time" to checkIn, "checkout_time" to checkOut,
            "meeting_time" to meetingTime, "reason" to reasonNotIntrstd.get(), "remarks" to remarks.get())
        disposable.add(APIService.getEmployeeApi().addDailyStatus(fields.mapValues { it.value.orEmpty().trim() } + extra)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                progressVisible.set(false)
                // Success is the string "1". On success the message is toasted and the screen
                // closes; otherwise the message shows in a snackbar.
                if ("1" == it.success) {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                    (context as Activity).finish()
                } else snack(it.message)
            }, {
                // The progress is hidden on a request error too, and the form stays open with its
                // values.
                progressVisible.set(false)
                snack(it.localizedMessage)
            }))
    }
}
