/*
 * Shows the admin's subscription as plain text in one TextView built in code, which serves as the
 * whole content view. It asks getPaymentAdmin once per creation. Into that view it writes the
 * plan's details, the server's message or an error.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import cylanor.chase.employee.activities.BaseActivity
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.Subscription
import cylanor.chase.employee.utils.PreferenceUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/** The admin's plan as getPaymentAdmin answers it. */
class SubscriptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Subscription"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val text = TextView(this)
        text.id = R.id.root
        // setPadding takes pixels, so 48 is not scaled to the screen density.
        text.setPadding(48, 48, 48, 48)
        text.textSize = 16f
        setContentView(text)
        // The fetch happens on every creation, so a rotation asks again.
        APIService.getEmployeeApi().getPaymentAdmin(PreferenceUtils.getInstance().adminId).enqueue(object : Callback<Subscription> {
            override fun onResponse(call: Call<Subscription>, response: Response<Subscription>) {
                val d = response.body()?.subscription_details
                // With no details the screen shows the server's message, or "No subscription
                // found" when that message or the whole body is null. Otherwise five lines follow.
                // The last reads Prime only when isPrime() equals "1" ignoring case.
                text.text = if (d == null) response.body()?.message ?: "No subscription found" else
                    "Plan: ${d.title}\nAmount: ${d.amount}\nStarted: ${d.created}\nValid up to: ${d.validity}\n" +
                        "Status: " + if ("1".equals(d.isPrime(), true)) "Prime" else "Not subscribed"
            }

            override fun onFailure(call: Call<Subscription>, t: Throwable) {
                // IOException covers no connection and timeouts and gets the no_internet string.
                // Any other throwable, such as a JSON conversion error, shows its own message.
                text.text = if (t is IOException) getString(R.string.no_internet) else t.localizedMessage
            }
        })
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SubscriptionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
