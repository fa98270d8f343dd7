/*
 * Opens a read-only dialog with the company, contact person, status and date of a liaison record.
 * The record is found by the holder's current position in the adapter's list.
 */
package cylanor.chase.employee.adpaters

import android.view.View
import androidx.appcompat.app.AlertDialog

/** Shows the details of the tapped liaison visit. */
internal class ItemClickListener(private val holder: LiaisonAdapter.SalesHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = holder.bindingAdapter as LiaisonAdapter
        // The position is read at click time, so the record matches the row even after the list
        // shifts. A null status shows as "-".
        val item = adapter.liaison_listsArrayList[holder.adapterPosition]
        AlertDialog.Builder(adapter.context).setTitle(item.company_name)
            .setMessage("Concerned person: ${item.concerned_person}\nStatus: ${item.status ?: "-"}\nDate: ${item.created}")
            .setPositiveButton("OK", null)
            .show()
    }
}
