/*
 * Builds a paged list of services and its network state for a screen. getServicesList must run
 * first, because services and netwtorkState stay null until it does. retry forwards to the current
 * source. All requests share one CompositeDisposable, which is cleared in onCleared.
 */
package cylanor.chase.employee.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import cylanor.chase.employee.activities.ServiceListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.ListResponse
import cylanor.chase.employee.models.ServiceModel
import cylanor.chase.employee.repository.NetworkState
import cylanor.chase.employee.repository.PageKeyedListDS
import cylanor.chase.employee.utils.PreferenceUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ServicesViewModel : ViewModel() {
    private val disposable = CompositeDisposable()
    private var source: PageKeyedListDS<ServiceModel>? = null
    var services: LiveData<PagedList<ServiceModel>>? = null
    var netwtorkState: LiveData<NetworkState>? = null

    /** Asks what ServiceListActivity.getServiceList asks; the endpoints answer the whole list as one page. */
    fun getServicesList(userId: String?, role: String, permission: String, createDate: String?, action: String?) {
        val api = APIService.getEmployeeApi()
        // Page 1 calls the employee endpoint for an employee not coming from history and the
        // general endpoint otherwise. Any later page gets an empty response, so the list ends
        // after page one.
        val ds = PageKeyedListDS(disposable) { page ->
            if (page > 1) Observable.just(ListResponse<ServiceModel>(emptyList()))
            else if (PreferenceUtils.getInstance().isEmployee && action != ServiceListActivity.ACTION_FROM_HISTORY) api.getEmployeeServiceList(userId)
            else api.getServiceList(userId, role, permission, createDate)
        }
        source = ds
        netwtorkState = ds.networkState
        // Each call replaces the source, services and netwtorkState, so an observer attached
        // earlier keeps watching the old source.
        services = MutableLiveData(ds.pagedList())
    }

    fun retry() {
        source?.retry()
    }

    override fun onCleared() {
        disposable.clear()
    }
}
