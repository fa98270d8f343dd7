// Small stand-in for the views that the Kotlin Android Extensions plugin generates for
// layout activity_service_list, written for this project.
package kotlinx.android.synthetic.main.activity_service_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cylanor.chase.employee.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.refreshLayout: SwipeRefreshLayout get() = findViewById(R.id.refreshLayout)
