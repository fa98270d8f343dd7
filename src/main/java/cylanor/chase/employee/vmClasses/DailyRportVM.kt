package cylanor.chase.employee.vmClasses

import android.content.Context
import android.widget.CompoundButton
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

/**
 * The "handler" of the daily report form (layout activity_daily_report). For now it only keeps the
 * form's state; the empty methods are the ones that will call the backend.
 */
class DailyRportVM(internal var context: Context) : BaseObservable() {

    val enabled = ObservableField(true)
    val statusGone = ObservableField(false)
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
    val companyName = ObservableField<String>()
    val concernedPerson = ObservableField<String>()
    val concernedPersonDesignation = ObservableField<String>()
    val phone = ObservableField<String>()
    val email = ObservableField<String>()
    val cmpnyAddress = ObservableField<String>()
    val reasonNotIntrstd = ObservableField<String>()
    val remarks = ObservableField<String>()
    val errCompanyName = ObservableField<String>()
    val errConcernedPerson = ObservableField<String>()
    val errConcernedPersonDesignation = ObservableField<String>()
    val errPhone = ObservableField<String>()
    val errCmpnyAddress = ObservableField<String>()

    fun meetingCheckIn() {
        meetingInDone.set(true)
    }

    fun meetingCheckOut() {
        meetingOutDone.set(true)
    }

    fun viewMeetingIn() {}

    fun viewMeetingOut() {}

    fun onMeetingTimeClick() {}

    fun setCalling(checked: Boolean) {
        callingRB.set(checked)
    }

    fun setDirect(checked: Boolean) {
        directRB.set(checked)
    }

    fun onCheckedChangedInstitute(button: CompoundButton, checked: Boolean) {
        institute.set(checked)
        if (checked) companyType("Institute name", "Contact person", false)
    }

    fun onCheckedChangedConsultant(button: CompoundButton, checked: Boolean) {
        consultant.set(checked)
        if (checked) companyType("Consultant name", "Contact person", false)
    }

    fun onCheckedChangedStudent(button: CompoundButton, checked: Boolean) {
        student.set(checked)
        if (checked) companyType("Student name", "Parent name", true)
    }

    private fun companyType(name: String, concern: String, isStudent: Boolean) {
        hintName.set(name)
        hintConcern.set(concern)
        hideDesignation.set(isStudent)
    }
}
