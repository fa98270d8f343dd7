package cylanor.chase.employee.vmClasses

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.disposables.CompositeDisposable
import cylanor.chase.employee.activities.AllowancesActivity
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.utils.PreferenceUtils

/**
 * Backs the allowances screen. The user id to load depends on how the screen was opened and on the
 * signed-in role.
 */
class AllowancesMainVM(internal var context: Context, private val root: View, private val fab: FloatingActionButton, recyclerview: RecyclerView, private val employeeModel: EmployeeModel?, private val id: String?, private val action: String?) : BaseObservable() {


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
        // A notification launch is checked before any role and uses the id passed in.
        if ("notification".equals(action, ignoreCase = true)) {
            val userId = id

        } else if (PreferenceUtils.getInstance().isEmployee()) {
            val userId = PreferenceUtils.getInstance().getUserId()

        } else if (PreferenceUtils.getInstance().isAdmin()) {
            // Admins and sub-admins use the employee passed in. The id is null when no employee
            // was given.
            val userId = employeeModel?.id


        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            val userId = employeeModel?.id

        }
    }

    fun onDestroy() {
        disposable.clear()

    }

    companion object {
        private val TAG = "AllowancesMainVM"
    }
}
