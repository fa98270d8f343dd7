/*
 * Handles the popup menu for a location row in LocationAdapter. Delete builds a full-width
 * confirmation dialog whose cancel and close controls get dismiss listeners and whose delete
 * button calls holder.delete. Edit opens AddLocationDialog in update mode, prefilled from the
 * row's model. The method returns true for these two items and false for any other item.
 */
package cylanor.chase.employee.admin

import android.app.Dialog
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu

import cylanor.my.hiyoshi.tracker.R

internal class OptionsClickListener(
    private val holder: LocationAdapter.LocationViewHolder,
    private val popupMenu: PopupMenu
) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                popupMenu.dismiss()
                // The `!!` throws if the adapter has no context.
                val dialog = Dialog(
                    holder.adapter.context!!
                )
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(cylanor.chase.employee.R.layout.popup_delete)
                val window: Window? = dialog.window

                if (window != null) {
                    val layoutParams: ViewGroup.LayoutParams? = window.attributes
                    layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

                }
                val delete = dialog.findViewById<Button>(R.id.delete)

                val cancel = dialog.findViewById<Button>(R.id.cancel)

                val close = dialog.findViewById<ImageView>(com.webfreaksolution.common.R.id.close)

                cancel.setOnClickListener(DeleteCancelClickListener(dialog))
                close.setOnClickListener(DeleteCloseClickListener(dialog))
                dialog.dismiss()
                // The confirm button hands the dialog itself to the holder's delete.
                delete.setOnClickListener {
                    holder.delete(dialog)
                }
                dialog.show()
                return true
            }
            R.id.edit -> {
                popupMenu.dismiss()
                // getItem can give null, and each field is then passed as null through the safe
                // calls.
                val model = holder.adapter.getItem(holder.adapterPosition)
                // The cast throws if the adapter's context is not an AppCompatActivity.
                AddLocationDialog.update(
                    (holder.adapter.context as AppCompatActivity).supportFragmentManager,
                    model?.id,
                    model?.locationName,
                    model?.location,
                    model?.lat,
                    model?.lon,
                    model?.isRadius,
                    model?.radius,
                    model?.auto_mark_attendance
                )
                return true
            }
        }
        return false
    }
}
