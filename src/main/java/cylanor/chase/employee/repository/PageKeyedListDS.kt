/*
 * Adapts a page-numbered list endpoint to the Paging library: loadInitial asks for page 1 and each
 * loadAfter for the key the previous result returned. Every load posts LOADING, then LOADED or an
 * error, to networkState, and a failure stores a retry closure for that page. Requests join the
 * caller's CompositeDisposable.
 */
package cylanor.chase.employee.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import cylanor.chase.employee.models.ListResponse
import cylanor.chase.employee.utils.MainThreadExecutor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Pages a list endpoint by page number (from 1) until a page comes back empty.
 */
class PageKeyedListDS<T>(private val disposable: CompositeDisposable, private val fetch: (page: Int) -> Observable<out ListResponse<T>>) :
    PageKeyedDataSource<Int, T>() {

    val networkState = MutableLiveData<NetworkState>()
    private var retry: (() -> Unit)? = null

    /**
     * 10 only sets the PagedList's request size; fetch ignores it, so the endpoint decides how
     * many rows a page has.
     */
    fun pagedList(): PagedList<T> = PagedList.Builder(this, 10)
        .setFetchExecutor(MainThreadExecutor())
        .setNotifyExecutor(MainThreadExecutor())
        .build()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        load(1) { list, next -> callback.onResult(list, null, next) }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        load(params.key) { list, next -> callback.onResult(list, next) }
    }

    /**
     * loadInitial passes null as the previous key, so the Paging library never asks for earlier
     * pages.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {}

    fun retry() {
        retry?.invoke()
    }

    private fun load(page: Int, onResult: (List<T>, Int?) -> Unit) {
        networkState.postValue(NetworkState.LOADING)
        disposable.add(fetch(page)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                retry = null
                val list = response.data.orEmpty()
                // An empty page ends paging with a null next key; e.g. a full page 3 gives key 4,
                // an empty page 4 gives null.
                onResult(list, if (list.isEmpty()) null else page + 1)
                networkState.postValue(NetworkState.LOADED)
            }, { e ->
                retry = { load(page, onResult) }
                networkState.postValue(NetworkState.error(e.localizedMessage))
            }))
    }
}
