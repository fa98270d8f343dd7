package cylanor.chase.employee.admin

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.models.AdminDashboardCompleteCount
import cylanor.chase.employee.models.DynacmicDataModel

class DynamicAdminDashboardAdp(
    private val context: Context,
    val list: ArrayList<DynacmicDataModel>,
    private val todayString: String?,
    private var count: AdminDashboardCompleteCount?,
    private var employeesCount: String?,
    private var present: String?,
    private var absent: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun updateData(id: Int, model: DynacmicDataModel) {
        val index = list.indexOfFirst { it.id == id }
        if (index >= 0) {
            list[index] = model
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].type.name
    }

    override fun getItemCount() = list.size
}
