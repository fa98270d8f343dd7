/*
 * Builds its form in code from the `fields` table, fills each input from the fragment argument of
 * the same key, and checks and posts the values when Save is pressed. The same keys name the
 * arguments, the inputs and the request parameters, so all three must stay in step. The request
 * adds the location id, the admin id, a radius flag and the auto-attendance flag. On success it
 * reloads the list activity hosting it and closes itself.
 */
package cylanor.chase.employee.admin

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.utils.PreferenceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Adds a working location, or edits the one whose id it is given; saving reloads the list behind it. */
class AddLocationDialog : DialogFragment() {

    /**
     * The signed flag lets latitudes and longitudes below zero be typed.
     */
    private val decimal = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
    /**
     * Each triple is the key, the hint and the input type. The order here is both the on-screen
     * order and the order checked by `save`.
     */
    private val fields = listOf(
        Triple("locationName", "Location name", InputType.TYPE_CLASS_TEXT),
        Triple("location", "Address", InputType.TYPE_CLASS_TEXT),
        Triple("lat", "Latitude", decimal),
        Triple("lon", "Longitude", decimal),
        Triple("radius", "Radius in metres (optional)", InputType.TYPE_CLASS_NUMBER)
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val form = LinearLayout(requireContext())
        form.orientation = LinearLayout.VERTICAL
        form.setPadding(48, 16, 48, 0)
        // An argument that is absent or null leaves its input empty. `associate` keeps the
        // `fields` order in the resulting map.
        val inputs = fields.associate { (key, hint, type) ->
            key to EditText(requireContext()).apply {
                this.hint = hint
                inputType = type
                setText(args.getString(key))
                form.addView(this)
            }
        }
        // An "id" argument marks an edit; without one the dialog adds a new location.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(if (args.getString("id") == null) "Add location" else "Edit location")
            .setView(form)
            .setPositiveButton("Save", null)
            .setNegativeButton("Cancel", null)
            .create()
        dialog.setOnShowListener {
            // Values are read and trimmed at click time, so spaces alone count as empty.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { save(args, inputs.mapValues { it.value.text.toString().trim() }) }
        }
        return dialog
    }

    private fun save(args: Bundle, values: Map<String, String>) {
        // Radius is the only optional field. The first empty required field, in table order, is
        // named; for example a blank Latitude with everything else filled gives "Enter Latitude".
        fields.firstOrNull { it.first != "radius" && values[it.first].isNullOrEmpty() }?.let {
            Toast.makeText(requireContext(), "Enter ${it.second}", Toast.LENGTH_SHORT).show()
            return
        }
        // For a new location "id" is sent as "". "isRadius" is "1" only when a radius was typed,
        // and "auto_mark_attendance" falls back to "0" when no argument carried it.
        val sent = values + mapOf("id" to args.getString("id").orEmpty(), "admin_id" to PreferenceUtils.getInstance().adminId.orEmpty(),
            "isRadius" to if (values["radius"].isNullOrEmpty()) "0" else "1", "auto_mark_attendance" to (args.getString("auto_mark_attendance") ?: "0"))
        // The application context is taken so the result toasts still have a context after the
        // dialog has been dismissed.
        val context = requireContext().applicationContext
        APIService.getEmployeeApi().addLocation(sent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                // The server's message is shown either way. Only "1" counts as success, which
                // reloads the hosting list if it is a `RecordListActivity` and closes the dialog.
                if ("1" == it.success) {
                    (activity as? RecordListActivity<*>)?.reload()
                    // State loss is allowed because the response can arrive after the host has
                    // saved its state.
                    dismissAllowingStateLoss()
                }
            }, { Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show() })
    }

    companion object {
        fun update(fm: FragmentManager, id: String? = null, locationName: String? = null, location: String? = null, lat: String? = null,
                   lon: String? = null, isRadius: String? = null, radius: String? = null, auto_mark_attendance: String? = null) {
            val args = Bundle()
            // Null values are stored as null strings, which `getString` later returns as null, the
            // same as an absent key.
            mapOf("id" to id, "locationName" to locationName, "location" to location, "lat" to lat, "lon" to lon,
                "radius" to radius, "auto_mark_attendance" to auto_mark_attendance).forEach { args.putString(it.key, it.value) }
            AddLocationDialog().apply { arguments = args }.show(fm, "location")
        }
    }
}
