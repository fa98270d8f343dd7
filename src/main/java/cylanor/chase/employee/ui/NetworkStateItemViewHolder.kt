/*
 * Binds a NetworkState to the footer row of a paged list by showing or hiding a spinner, an error
 * text and a retry button. Retry taps go to the adapter's callback.
 */
package cylanor.chase.employee.ui

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.chase.employee.R
import cylanor.chase.employee.repository.NetworkState

/**
 * The row at the end of a paged list: a spinner while loading, the error and a retry button after
 * a failure.
 */
class NetworkStateItemViewHolder(view: View, private val retry: (View, Int) -> Unit) : RecyclerView.ViewHolder(view) {
    private val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
    private val errorMsg = view.findViewById<TextView>(R.id.errorMsg)
    private val retryButton = view.findViewById<Button>(R.id.retryButton)

    init {
        // adapterPosition is read when the tap happens, not when the row is bound, so the callback
        // gets the row's current position. It can be NO_POSITION while the row is being removed.
        retryButton.setOnClickListener { retry(it, adapterPosition) }
    }

    fun bindView(networkState: NetworkState?) {
        val failed = networkState?.status == NetworkState.Status.FAILED
        progressBar.visibility = if (networkState?.status == NetworkState.Status.RUNNING) View.VISIBLE else View.GONE
        retryButton.visibility = if (failed) View.VISIBLE else View.GONE
        // A null state hides all three views. The message shows whenever msg is set, whatever the
        // status.
        errorMsg.visibility = if (networkState?.msg != null) View.VISIBLE else View.GONE
        errorMsg.text = networkState?.msg
    }
}
