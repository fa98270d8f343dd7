/*
 * Screen for adding an outlet: it collects the outlet name, contact person, phone number and a
 * location text, and posts them to the employee API's addOutlet call. The add button drives the
 * flow. It checks the connection first, then runs isValid, then sends an Rx request on the io
 * scheduler and handles the result on the main thread. Each request is kept in one
 * CompositeDisposable, which onDestroy clears so late callbacks don't reach a destroyed activity.
 * Other screens open it through start.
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

import com.google.android.material.textfield.TextInputEditText
import com.learnpainless.core.utils.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.DialogUtils
import cylanor.chase.employee.utils.L
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils

class AddOutletActivity : AppCompatActivity(){

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddOutletActivity::class.java))
        }
    }

    /**
     * Holds every addOutlet subscription started from this screen so they can all be disposed
     * together.
     */
    private val disposable = CompositeDisposable()

    /**
     * Sent to addOutlet as strings exactly as stored, so both start at "0.0".
     */
    var lat: String = "0.0"

    var lon: String = "0.0"

    /**
     * Passed to addOutlet as-is, so null goes out when nothing has assigned these ids.
     */
    var distributorId: String? = null

    var outletId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_outlet)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<ImageView>(R.id.btnHelp).setOnClickListener {
            DialogUtils.helpSim(this, "Make sure this is Outlet's Location.","Outlet Location")
        }

        findViewById<AppCompatButton>(R.id.btnAdd).setOnClickListener {
            // The && short-circuits, so the validation snackbars only appear once the connection
            // check passes.
            if(NetworkUtils.isConnectionAvailable(this, true) && isValid()){
                // A missing userId is sent as an empty string, and every text field is trimmed
                // before sending.
                disposable.add(
                    APIService.getEmployeeApi()
                        .addOutlet(
                            PreferenceUtils.getInstance().userId ?: "",
                            findViewById<TextInputEditText>(R.id.outletName).text.toString().trim(),
                            findViewById<TextInputEditText>(R.id.personName).text.toString().trim(),
                            findViewById<TextInputEditText>(R.id.mobile).text.toString().trim(),
                            findViewById<TextInputEditText>(R.id.location).text.toString().trim(),
                            lat,
                            lon,
                            M.userType,
                            distributorId,
                            outletId
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Success is a string comparison with "1", and only then does the
                            // screen close.
                            if(it?.success == "1"){
                                this.onBackPressed()
                            }
                            // The server message is shown whether or not the add succeeded.
                            Toast.makeText(this, it?.message , Toast.LENGTH_SHORT).show()

                        },{
                            // Network or parsing failures land here instead of in the success
                            // branch.
                            SnackBarUtils.show(findViewById(R.id.root),it.localizedMessage)
                            L.e("AddOutletActivity","addDistributor: ",it)
                        })
                )
            }
        }
    }

    /**
     * Fields are checked in on-screen order and the check stops at the first empty one, so each
     * press shows at most one snackbar.
     */
    fun isValid(): Boolean {
        if (findViewById<TextInputEditText>(R.id.outletName).length() <= 0) {
            SnackBarUtils.show(findViewById(R.id.root),"Enter Outlet name")
            return false
        }

        if (findViewById<TextInputEditText>(R.id.personName).length() <= 0) {
            SnackBarUtils.show(findViewById(R.id.root),"Enter Concerned person name")
            return false
        }

        if (findViewById<TextInputEditText>(R.id.mobile).length() <= 0) {
            SnackBarUtils.show(findViewById(R.id.root),"Enter Contact Number")
            return false
        }
        return true
    }

    override fun onDestroy() {
        // Clearing before super cancels in-flight requests while the views still exist.
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow enabled in onCreate acts as back, and super still runs afterward.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
