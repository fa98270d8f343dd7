/*
 * Binds allowance records to row_status rows, each with a text block, a status button and an
 * options button. bindStatus is top-level, so any row_status row maps a status code to its label
 * and button state the same way. Each bound row gets its own AllowanceAdapterVM, which carries the
 * record, the employee and the onDeleted callback into the options menu.
 */
package cylanor.chase.employee.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.R
import cylanor.chase.employee.models.Allowance.AllowanceDetail.Allowance_details
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.vmClasses.AllowanceAdapterVM
import cylanor.chase.employee.vmClasses.setAllowanceSelected
import cylanor.chase.employee.vmClasses.setButtonStates

/** Draws the status button of a row_status row: "0" pending, "1" approved, "2" rejected. */
fun bindStatus(row: View, status: String?) {
    val button = row.findViewById<Button>(R.id.status)
    // Anything but "1" or "2", null included, reads as Pending.
    button.text = when (status) { "1" -> "Approved"; "2" -> "Rejected"; else -> "Pending" }
    setButtonStates(button, status)
}

/** The allowance rows; each row's options button opens its edit/delete menu. */
class AllowanceAdapter(private val context: Context, private val list: List<Allowance_details>, private val employeeModel: EmployeeModel?,
                       private val onDeleted: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_status, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val a = list[position]
        val row = holder.itemView
        // Three lines, e.g. "<date_from> to <date_to>", then the transport and kilometres followed
        // by " km", then the reason. Null fields print as "null".
        row.findViewById<TextView>(R.id.text).text = "${a.date_from} to ${a.date_to}\n${a.mode_transportation}, ${a.killometers} km\n${a.reason}"
        bindStatus(row, a.status)
        // Only status "1" (approved) marks the row selected.
        setAllowanceSelected(row, "1" == a.status)
        // A fresh view model is made on every bind, so a recycled row's options button acts on the
        // record now at this position.
        val vm = AllowanceAdapterVM(context, a, employeeModel, onDeleted)
        row.findViewById<View>(R.id.options).setOnClickListener { vm.onOptionsClick(it) }
    }

    override fun getItemCount() = list.size
}
