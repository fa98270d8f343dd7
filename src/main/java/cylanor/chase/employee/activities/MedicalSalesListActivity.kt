/*
 * Lists a user's medical sales, one text row per sale with customer, product, quantity, amount and
 * creation time. The base class takes the user and optional day from the extras. start shows all
 * of a user's sales without a day, while startForAdmin narrows them to one date.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.MedicalSale

class MedicalSalesListActivity : RecordListActivity<MedicalSale>() {
    override val screenTitle = "Medical Sales"

    override fun load() = APIService.getEmployeeApi().getMedicalSales(userId, date)

    /**
     * A null field is printed as the text null by the string template.
     */
    override fun row(item: MedicalSale) = "${item.customer_name}: ${item.product} x ${item.quantity} = ${item.amount}\n${item.created}"

    companion object {
        fun startForAdmin(context: Context, userId: String?, date: String?) {
            val intent = Intent(context, MedicalSalesListActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }

        /**
         * No date extra, so load gets null for the day.
         */
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, MedicalSalesListActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
}
