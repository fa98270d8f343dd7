package cylanor.chase.employee.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import cylanor.chase.employee.models.ServiceModel
import cylanor.chase.employee.repository.NetworkState

class ServicesViewModel : ViewModel() {
    var serviceModel: LiveData<PagedList<ServiceModel>>? = null
    var netwtorkState: LiveData<NetworkState>? = null

    fun getServicesList(userId: String?, role: String, permission: String, createDate: String?, action: String?) {
    }

    fun retry() {
    }
}
