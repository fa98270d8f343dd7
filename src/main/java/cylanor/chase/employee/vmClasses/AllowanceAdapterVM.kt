package cylanor.chase.employee.vmClasses

import android.content.Context
import androidx.databinding.BaseObservable
import cylanor.chase.employee.models.Allowance.AllowanceDetail.Allowance_details
import cylanor.chase.employee.models.admin.EmployeeModel

class AllowanceAdapterVM(val context: Context, val allowance_list: Allowance_details?, val employeeModel: EmployeeModel?) : BaseObservable()
