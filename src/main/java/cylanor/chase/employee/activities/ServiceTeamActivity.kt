/*
 * One form screen with two modes chosen by the intent action. The service mode adds picker buttons
 * and posts a multipart request, while the customer mode posts plain values; both add the stored
 * admin id. Picking is a separate step: the chosen content Uri is only remembered, and its bytes
 * are read when the form is submitted, so only the last pick is sent. Permission results are
 * passed on to a two-argument onRequestPermissionsResult.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.BaseResponse
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Adds a service for a customer, with a photo or document picked after the storage permission, or
 * (action "addCustomer") a customer.
 */
class ServiceTeamActivity : RecordFormActivity() {
    /**
     * A getter that reads the action each time; the title, fields, onCreate and submit all branch
     * on it.
     */
    private val isCustomer get() = intent.action == "addCustomer"
    /**
     * Null until a pick succeeds, and holds only the latest pick.
     */
    private var attachment: Uri? = null

    override val screenTitle get() = if (isCustomer) "Add Customer" else "Add Service"
    /**
     * A getter that builds a new list on each read; the base reads it in onCreate and again in
     * onSubmit, with the same keys each time.
     */
    override val fields
        get() = listOf(Field(if (isCustomer) "name" else "customer_name", "Customer name"),
            Field("mobile", "Mobile number", inputType = InputType.TYPE_CLASS_PHONE),
            if (isCustomer) Field("address", "Address") else Field("complaint", "Complaint"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Customers get no attachment buttons.
        if (isCustomer) return
        // The base form is the only child of the ScrollView with id root.
        val form = findViewById<ViewGroup>(R.id.root).getChildAt(0) as ViewGroup
        // Inserted at childCount - 1, just before the submit button the base added last. The next
        // insert lands there too, so the order ends up photo, document, submit.
        form.addView(Button(this).apply { text = "Add photo"; setOnClickListener { photoPickerWithPermissionCheck() } }, form.childCount - 1)
        form.addView(Button(this).apply { text = "Add document"; setOnClickListener { documentPickerWithPermissionCheck() } }, form.childCount - 1)
    }

    fun photoPicker() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
    }

    /**
     * Both pickers use request code 1, and onActivityResult does not check the code, so either
     * result fills attachment.
     */
    fun documentPicker() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one without a Uri, leaves any earlier attachment in place.
        data?.data?.takeIf { resultCode == RESULT_OK }?.let {
            attachment = it
            SnackBarUtils.show(findViewById<View>(R.id.root), "Attached ${it.lastPathSegment}")
        }
    }

    override fun submit(values: Map<String, String>): Observable<BaseResponse> {
        // The admin id is added in both modes, as an empty string when unset.
        val all = values + ("admin_id" to PreferenceUtils.getInstance().adminId.orEmpty())
        if (isCustomer) return APIService.getEmployeeApi().addCustomer(all)
        // The whole file is read into memory when submit builds the request, and !! throws if the
        // resolver gives no stream. The part is named "attachment", uses the Uri's last segment
        // (or "attachment") as the file name, and has no media type.
        val file = attachment?.let { uri ->
            val bytes = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            MultipartBody.Part.createFormData("attachment", uri.lastPathSegment ?: "attachment", RequestBody.create(null, bytes))
        }
        // Each value becomes its own part through M.createPartFromString; file is null when
        // nothing was picked.
        return APIService.getEmployeeApi().addService(all.mapValues { M.createPartFromString(it.value) }, file)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to the two-argument overload of the same
        // name.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceTeamActivity::class.java))
        }

        fun addCustomer(context: Context) {
            context.startActivity(Intent(context, ServiceTeamActivity::class.java).setAction("addCustomer"))
        }
    }
}
