/*
 * Serves a searchable product list to the Paging library without server paging: each load fetches
 * the admin's whole product list, keeps names containing searchText and cuts out the requested
 * slice. Keys are product ids. Status goes to networkState, and a failed load keeps a closure that
 * repeats the same call.
 */
package cylanor.chase.employee.repository.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.ProductListResponse.ProductListModel
import cylanor.chase.employee.repository.NetworkState
import cylanor.chase.employee.utils.PreferenceUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Pages the admin's products whose name contains the search text, keyed by product id.
 */
class ItemKeyedProductSpinnerDS(private val disposable: CompositeDisposable, private val searchText: String) :
    ItemKeyedDataSource<String, ProductListModel>() {

    val networkState = MutableLiveData<NetworkState>()
    private var retry: (() -> Unit)? = null

    override fun getKey(item: ProductListModel) = item.id

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<ProductListModel>) {
        load({ it.take(params.requestedLoadSize) }, { callback.onResult(it) }) { loadInitial(params, callback) }
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<ProductListModel>) {
        // Skips up to and including the last loaded id, then takes the next slice; e.g. ids a, b,
        // c, d with key b and size 2 give c, d. An unknown key gives nothing, ending the list.
        load({ list -> list.dropWhile { it.id != params.key }.drop(1).take(params.requestedLoadSize) }, { callback.onResult(it) }) {
            loadAfter(params, callback)
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<ProductListModel>) {
        // Lists start at the first match, so nothing comes before.
        callback.onResult(emptyList())
    }

    fun retry() {
        retry?.invoke()
    }

    private fun load(page: (List<ProductListModel>) -> List<ProductListModel>, onResult: (List<ProductListModel>) -> Unit, again: () -> Unit) {
        networkState.postValue(NetworkState.LOADING)
        disposable.add(APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "")
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                retry = null
                // Matching is a case-insensitive substring test, so "pen" keeps "Pencil" and
                // "OPEN"; a null name is searched as an empty one.
                val found = response.data.orEmpty().filter { it.name.orEmpty().contains(searchText, ignoreCase = true) }
                onResult(page(found))
                networkState.postValue(NetworkState.LOADED)
            }, { e ->
                retry = again
                networkState.postValue(NetworkState.error(e.localizedMessage))
            }))
    }
}
