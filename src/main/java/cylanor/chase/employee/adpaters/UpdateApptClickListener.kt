/*
 * Lets the user edit a liaison record's status in a dialog. It passes the record id and the
 * trimmed text to LiaisonListActivity.updateStatus.
 */
package cylanor.chase.employee.adpaters

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cylanor.chase.employee.activities.LiaisonListActivity

/** Asks for the appointment's new status and has the list post it. */
internal class UpdateApptClickListener(private val holder: LiaisonAdapter.SalesHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = holder.bindingAdapter as LiaisonAdapter
        val item = adapter.liaison_listsArrayList[holder.adapterPosition]
        val input = EditText(adapter.context)
        input.hint = "Status"
        // The field starts with the record's current status.
        input.setText(item.status)
        // The adapter's context must be a LiaisonListActivity, since the Update button casts it.
        // Cancel closes without posting.
        AlertDialog.Builder(adapter.context).setTitle("Update appointment").setView(input)
            .setPositiveButton("Update") { _, _ -> (adapter.context as LiaisonListActivity).updateStatus(item.id, input.text.toString().trim()) }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
