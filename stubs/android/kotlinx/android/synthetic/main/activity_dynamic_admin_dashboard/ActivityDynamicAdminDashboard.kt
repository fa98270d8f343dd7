// Small stand-in for the views that the Kotlin Android Extensions plugin generates for
// layout activity_dynamic_admin_dashboard, written for this project.
package kotlinx.android.synthetic.main.activity_dynamic_admin_dashboard

import android.app.Activity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cylanor.chase.employee.R

val Activity.swipeTorefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeTorefreshLayout)
val Activity.backBtn: View get() = findViewById(R.id.backBtn)
val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
val Activity.dymanicADRV: RecyclerView get() = findViewById(R.id.dymanicADRV)
