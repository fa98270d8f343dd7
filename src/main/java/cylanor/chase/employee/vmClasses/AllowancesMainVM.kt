/*
 * Loads one user's allowances and shows them in the given RecyclerView. OnResume calls
 * getAllowance, which picks whose allowances to fetch, shows progress and requests them off the
 * main thread. The result replaces the adapter, which is handed OnResume so it can trigger a
 * reload. onDestroy cancels pending requests.
 */
package cylanor.chase.employee.vmClasses

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import cylanor.chase.employee.activities.AllowancesActivity
import cylanor.chase.employee.adpaters.AllowanceAdapter
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils

class AllowancesMainVM(internal var context: Context, private val root: View, private val fab: FloatingActionButton, private val recyclerview: RecyclerView, private val employeeModel: EmployeeModel?, private val id: String?, private val action: String?) : BaseObservable() {


    val fabVisible = ObservableField<Boolean>(false)
    val progressVisible = ObservableField<Boolean>(false)
    private val disposable = CompositeDisposable()

    fun OnResume() {
        getAllowance()
    }


    fun onFabClick() {
        AllowancesActivity.start(context, employeeModel)
    }


    private fun getAllowance(){
        // If no branch below matches, userId stays null and is sent as is.
        var userId: String? = null
        // The notification case is checked first, so an id from a notification wins over the
        // user's role.
        if ("notification".equals(action, ignoreCase = true)) {
            userId = id

        } else if (PreferenceUtils.getInstance().isEmployee()) {
            userId = PreferenceUtils.getInstance().getUserId()
            // Only the employee branch makes the add button visible, and nothing here hides it
            // again.
            fabVisible.set(true)

        } else if (PreferenceUtils.getInstance().isAdmin()) {
            userId = employeeModel?.id


        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            userId = employeeModel?.id

        }
        progressVisible.set(true)
        disposable.add(APIService.getEmployeeApi().getAllowances(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { progressVisible.set(false) }
            .subscribe({ recyclerview.adapter = AllowanceAdapter(context, it.data.orEmpty(), employeeModel, ::OnResume) },
                { SnackBarUtils.show(root, it) }))
    }

    fun onDestroy() {
        // Clearing drops any in-flight request, so its callbacks no longer touch the views after
        // destroy.
        disposable.clear()

    }

    companion object {
        private val TAG = "AllowancesMainVM"
    }
}
