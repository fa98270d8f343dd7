package cylanor.chase.employee.models

import androidx.recyclerview.widget.DiffUtil

/**
 * One day of an employee's history: the day's visit, check-in and not-visited counts.
 */
data class History_(
    val created: String?,
    val formattedDate: String?,
    val count: String?,
    val checkinCount: String?,
    val not_visit_count: String?
) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<History_>() {
            override fun areItemsTheSame(oldItem: History_, newItem: History_) = oldItem.created == newItem.created

            override fun areContentsTheSame(oldItem: History_, newItem: History_) = oldItem == newItem
        }
    }
}
