/*
 * Lists the products with their prices by converting the product response into the ListResponse
 * the base list expects.
 */
package cylanor.chase.employee.activities

import android.content.Context
import android.content.Intent
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.ListResponse
import cylanor.chase.employee.models.ProductListResponse.ProductListModel
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.PreferenceUtils

/** The products of the company, with their prices. */
class MoreProductsActivity : RecordListActivity<ProductListModel>() {
    override val screenTitle = "More Products"
    override val emptyText = "No products"
    /**
     * Products are fetched for the stored admin id (empty when unset), not for the model's user.
     * The success code is copied across so the base class's "1" check still decides whether rows
     * show.
     */
    override fun load() = APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().adminId.orEmpty())
        .map { response -> ListResponse(response.data).apply { success = response.success } }
    override fun row(item: ProductListModel) = "${item.name}\nPrice: ${item.price}"

    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, MoreProductsActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
