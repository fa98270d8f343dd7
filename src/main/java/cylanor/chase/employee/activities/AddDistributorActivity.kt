/*
 * Collects distributor details and sends them to the employee API as one RxJava request. The
 * request runs on the io scheduler and its result is delivered on the main thread. If the
 * response's success field equals "1" the screen closes through onBackPressed, and the server
 * message is toasted in every response case. Errors go to a snackbar and to the log. Each request
 * is held in a CompositeDisposable that onDestroy clears.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import com.learnpainless.core.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.BaseResponse
import cylanor.chase.employee.utils.DialogUtils
import cylanor.chase.employee.utils.L
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils

class AddDistributorActivity : AppCompatActivity() {
    /**
     * Sent as the last argument of addDistributor exactly as it stands, null included; start puts
     * no extras on its intent.
     */
    var distributorId: String? = null
    internal val disposable = CompositeDisposable()
    /**
     * Coordinates are kept as strings and sent as they are in the lat and lon request fields.
     */
    internal var lat = "0.0"
    internal var lon = "0.0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_distributor)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<ImageView>(R.id.btnHelp).setOnClickListener {
            DialogUtils.helpSim(this@AddDistributorActivity, "Make sure this is Distributor's Location.", "Distributor Location")
        }
        findViewById<AppCompatButton>(R.id.btnAdd).setOnClickListener {
            // The connection check runs first and && short-circuits, so with no connection isValid
            // is never evaluated and no validation snackbar appears.
            if (NetworkUtils.isConnectionAvailable(this@AddDistributorActivity, true) && isValid) {
                // A missing user id is sent as an empty string, and the text fields are trimmed
                // here, while isValid counts untrimmed length, so a field holding only spaces
                // passes validation and is sent empty; location is optional.
                disposable.add(APIService.getEmployeeApi().addDistributor(
                        PreferenceUtils.getInstance().getUserId() ?: "",
                        findViewById<TextInputEditText>(R.id.distributorName).text.toString().trim(),
                        findViewById<TextInputEditText>(R.id.personName).text.toString().trim(),
                        findViewById<TextInputEditText>(R.id.mobile).text.toString().trim(),
                        findViewById<TextInputEditText>(R.id.location).text.toString().trim(),
                        lat,
                        lon,
                        distributorId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<BaseResponse> { baseResponse ->
                            if (baseResponse?.success == "1") {
                                // Closes the form only on success; on any other success value the
                                // form stays open with its input intact so the user can retry
                                // after reading the toast.
                                onBackPressed()
                            }
                            Toast.makeText(this@AddDistributorActivity, baseResponse?.message, Toast.LENGTH_SHORT).show()
                        }, Consumer<Throwable> { throwable ->
                            SnackBarUtils.show(findViewById<NestedScrollView>(R.id.root), throwable.localizedMessage)
                            L.e(TAG, "addDistributor: ", throwable)
                        }))
            }
        }
    }

    /**
     * Checks the fields in order (distributor name, person, mobile), shows a snackbar for the
     * first empty one and stops. For example, with the name filled and the person empty it shows
     * "Enter Concerned person name" and never looks at mobile.
     */
    val isValid: Boolean
        get() {
            if (findViewById<TextInputEditText>(R.id.distributorName).length() <= 0) {
                SnackBarUtils.show(findViewById<NestedScrollView>(R.id.root), "Enter Distributor name")
                return false
            }
            if (findViewById<TextInputEditText>(R.id.personName).length() <= 0) {
                SnackBarUtils.show(findViewById<NestedScrollView>(R.id.root), "Enter Concerned person name")
                return false
            }
            if (findViewById<TextInputEditText>(R.id.mobile).length() <= 0) {
                SnackBarUtils.show(findViewById<NestedScrollView>(R.id.root), "Enter Contact Number")
                return false
            }
            return true
        }

    override fun onDestroy() {
        // Clearing disposes a pending request so its callbacks cannot reach the views of a
        // destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The menu item can be null here, so it is null-checked before its id is compared; Up
        // triggers Back, and the event is still passed to super afterwards.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "AddDistributorActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, AddDistributorActivity::class.java))
        }
    }
}
