/*
 * Lists products, each with a non-null id, a name and a price.
 */
package cylanor.chase.employee.models

class ProductListResponse(val data: List<ProductListModel>?) : BaseResponse() {

    data class ProductListModel(val id: String, val name: String?, val price: String?)
}
