package cylanor.chase.employee.admin

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class AddLocationDialog : DialogFragment() {
    companion object {
        fun update(fm: FragmentManager, id: String?, locationName: String?, location: String?, lat: String?, lon: String?,
                   isRadius: String?, radius: String?, auto_mark_attendance: String?) {
        }
    }
}
