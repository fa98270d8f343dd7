/*
 * Shows the allowance form, filled from a JSON "allowance" extra when one is given, and posts it
 * as a multipart request. save reads the fields in order, checks the required ones and adds
 * user_id, the allowance id and the picked images. Saved attachments and newly picked image Uris
 * are kept in two lists, and showAttachments redraws both after each picker or preview result.
 * Non-employees get read-only fields and the review controls in place of attach and save.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Allowance.AllowanceDetail.Allowance_details
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.models.appointmentdetail.Attachment
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils
import cylanor.chase.employee.vmClasses.AcceptClickListener
import cylanor.chase.employee.vmClasses.AllowancesVM
import cylanor.chase.employee.vmClasses.FromDateClickListener
import cylanor.chase.employee.vmClasses.RejectClickListener
import cylanor.chase.employee.vmClasses.ToDateClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Adds an allowance claim, or shows the one passed in: its employee may change it and its
 * attachments; an admin or sub-admin accepts or rejects it.
 */
class AllowancesActivity : AppCompatActivity() {
    private lateinit var vm: AllowancesVM
    /**
     * Cleared in onDestroy, so a reply that arrives after the screen closes runs neither the toast
     * nor finish.
     */
    private val disposable = CompositeDisposable()
    /**
     * Attachments already saved with the claim; entries are removed when the preview screen
     * returns an index.
     */
    private val attachments = ArrayList<Attachment>()
    /**
     * Images picked on this screen, held as content Uris until save uploads them.
     */
    private val files = ArrayList<Uri>()
    /**
     * Each pair is an API part name and its view. The order must match the value list zipped in
     * onCreate, or values land in the wrong views.
     */
    private val fields = listOf("date_from" to R.id.from, "date_to" to R.id.to, "Mode_transportation" to R.id.mode,
        "killometers" to R.id.km, "number_of_days" to R.id.days, "food_type" to R.id.foodType,
        "food_amount" to R.id.foodAmount, "stay_amount" to R.id.stayAmount, "reason" to R.id.reason)
    /**
     * These views may stay blank; save skips them in its required-field check.
     */
    private val optional = setOf(R.id.foodType, R.id.foodAmount, R.id.stayAmount)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allowances)
        title = "Allowance"
        // Null when there is no "allowance" extra, which means a new claim.
        val allowance = intent.getStringExtra("allowance")?.let { Gson().fromJson(it, Allowance_details::class.java) }
        vm = AllowancesVM(this, findViewById(R.id.root), allowance)
        val from = findViewById<Button>(R.id.from)
        val to = findViewById<Button>(R.id.to)
        from.setOnClickListener(FromDateClickListener(vm, from))
        to.setOnClickListener(ToDateClickListener(vm, to))
        if (allowance != null) {
            // zip pairs by position: nine fields with nine values, for example the third view
            // (mode) gets mode_transportation.
            fields.zip(listOf(allowance.date_from, allowance.date_to, allowance.mode_transportation, allowance.killometers,
                allowance.number_of_days, allowance.food_type, allowance.food_amount, allowance.stay_amount,
                allowance.reason)).forEach { (f, v) -> text(f.second).text = v }
            // A null attachment list adds nothing.
            attachments.addAll(allowance.attachments.orEmpty())
        }
        // For anyone but an employee, every field is disabled and attach and save are hidden. The
        // review panel is shown so accept and reject can be reached.
        if (!PreferenceUtils.getInstance().isEmployee) {
            fields.forEach { text(it.second).isEnabled = false }
            findViewById<View>(R.id.attach).visibility = View.GONE
            findViewById<View>(R.id.save).visibility = View.GONE
            findViewById<View>(R.id.review).visibility = View.VISIBLE
        }
        // The accept and reject listeners are set for every role; only the visibility of the
        // review panel limits their use.
        findViewById<Button>(R.id.accept).setOnClickListener(AcceptClickListener(vm))
        findViewById<Button>(R.id.reject).setOnClickListener(RejectClickListener(vm, findViewById(R.id.rejectReason)))
        findViewById<Button>(R.id.attach).setOnClickListener {
            // PICK marks the result as a picked image in onActivityResult.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK)
        }
        findViewById<Button>(R.id.save).setOnClickListener { save() }
        showAttachments()
    }

    private fun text(id: Int) = findViewById<TextView>(id)
    private fun value(id: Int) = text(id).text.toString().trim()

    private fun save() {
        // Stops at the first required field whose trimmed text is blank and names it by its hint;
        // for example an empty km field shows "Enter " plus that view's hint.
        fields.firstOrNull { it.second !in optional && value(it.second).isEmpty() }?.let {
            SnackBarUtils.show(vm.root, "Enter ${text(it.second).hint}")
            return
        }
        val parts = HashMap<String, RequestBody>()
        // Every field is sent, optional ones too, as an empty string when blank.
        fields.forEach { (key, id) -> parts[key] = M.createPartFromString(value(id)) }
        // user_id is the passed employee's id, or the logged-in user's id when there is no model
        // or it has no id.
        parts["user_id"] = M.createPartFromString(intent.getParcelableExtra<EmployeeModel>("model")?.id ?: PreferenceUtils.getInstance().userId)
        // The id part is added only when the view model holds an allowance that has an id.
        vm.allowance?.id?.let { parts["id"] = M.createPartFromString(it) }
        // Each picked Uri is read fully into memory on the calling thread and sent under the
        // repeated part name "attachment[]", with its last path segment as the file name.
        val uploads = files.map {
            val bytes = contentResolver.openInputStream(it)!!.use { s -> s.readBytes() }
            MultipartBody.Part.createFormData("attachment[]", it.lastPathSegment, RequestBody.create(MediaType.parse("image/*"), bytes))
        }
        disposable.add(APIService.getEmployeeApi().addAllowance(parts, uploads)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success is the string "1"; any other value shows the server message and keeps
                // the screen open.
                if ("1" == it.success) {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    finish()
                } else SnackBarUtils.show(vm.root, it.message)
            }, { SnackBarUtils.show(vm.root, it) }))
    }

    /** Saved attachments open their preview; newly picked files are listed by name. */
    private fun showAttachments() {
        val list = findViewById<LinearLayout>(R.id.attachments)
        list.removeAllViews()
        // The index goes to PreviewActivity so its result can name the attachment to remove.
        attachments.forEachIndexed { i, a ->
            list.addView(TextView(this).apply {
                // Shows only the part after the last '/' of the saved attachment path.
                text = a.attachment?.substringAfterLast('/')
                setPadding(0, 16, 0, 16)
                setOnClickListener { PreviewActivity.start(this@AllowancesActivity, a, i, PREVIEW) }
            })
        }
        // Picked files are listed by name only and have no click action.
        files.forEach { list.addView(TextView(this).apply { text = it.lastPathSegment }) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or one with no data changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        // A picker result adds its Uri; any other OK result is taken as the preview's and removes
        // the attachment at its "position" extra.
        if (requestCode == PICK) data.data?.let { files.add(it) } else attachments.removeAt(data.getIntExtra("position", -1))
        showAttachments()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Request codes that tell the image picker's result from the preview's.
         */
        private const val PICK = 1
        private const val PREVIEW = 2

        fun start(context: Context, employeeModel: EmployeeModel?) {
            context.startActivity(Intent(context, AllowancesActivity::class.java).putExtra("model", employeeModel))
        }

        /**
         * The allowance travels as JSON and is parsed back in onCreate.
         */
        fun startFromAdaptetrToUdate(context: Context, allowance: Allowance_details?, employeeModel: EmployeeModel?) {
            context.startActivity(Intent(context, AllowancesActivity::class.java).putExtra("model", employeeModel)
                .putExtra("allowance", Gson().toJson(allowance)))
        }
    }
}
