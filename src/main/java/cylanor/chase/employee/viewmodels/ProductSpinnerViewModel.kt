/*
 * Holds a paged, searchable product list for a spinner. Each call to getProductList builds a new
 * ItemKeyedProductSpinnerDS for the search text, publishes it through dataSource, and derives
 * networkState from it. It then posts a new PagedList over that source on productList. All sources
 * share one CompositeDisposable, which is cleared when the view model is cleared, and retry
 * forwards to whichever source dataSource currently holds.
 */
package cylanor.chase.employee.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import io.reactivex.disposables.CompositeDisposable
import cylanor.chase.employee.models.ProductListResponse
import cylanor.chase.employee.repository.NetworkState
import cylanor.chase.employee.repository.inMemory.byItem.ItemKeyedProductSpinnerDS
import cylanor.chase.employee.utils.MainThreadExecutor

class ProductSpinnerViewModel : ViewModel() {

    val dataSource = MutableLiveData<ItemKeyedProductSpinnerDS>()
    var itemKeyedDS: ItemKeyedProductSpinnerDS? = null
    val productList: MutableLiveData<PagedList<ProductListResponse.ProductListModel>>
    val disposable: CompositeDisposable
    var networkState: LiveData<NetworkState>? = null

    init {
        productList = MutableLiveData()
        disposable = CompositeDisposable()
    }

    fun getProductList(searchText: String) {

        itemKeyedDS = ItemKeyedProductSpinnerDS(this.disposable, searchText)
        // postValue applies later on the main thread, so the PagedList below is built from
        // itemKeyedDS directly rather than from dataSource.value.
        dataSource.postValue(itemKeyedDS)
        // switchMap returns a new LiveData on every search.
        networkState = Transformations.switchMap(dataSource, ProductListMapper)

        // With page size 10 as the initial hint too, the first load asks for 10 items.
        val pageSize = 10
        val config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(pageSize)
            .setPageSize(pageSize).build()
        productList.postValue(PagedList.Builder(itemKeyedDS!!, config)
            .setFetchExecutor(MainThreadExecutor())
            .setNotifyExecutor(MainThreadExecutor())
            .build())
    }

    fun retry() {
        // Does nothing until a search has set a source, since dataSource starts empty.
        dataSource.value?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription the sources added but leaves the container reusable.
        disposable.clear()
    }
}
