// Small stand-in for the views that the Kotlin Android Extensions plugin generates for
// layout activity_product_list, written for this project.
package kotlinx.android.synthetic.main.activity_product_list

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cylanor.chase.employee.R

val Activity.btnAdd: View get() = findViewById(R.id.btnAdd)
val Activity.refreshLayout: SwipeRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.productName: EditText get() = findViewById(R.id.productName)
val Activity.price: EditText get() = findViewById(R.id.price)
val Activity.root: View get() = findViewById(R.id.root)
val Activity.empty: View get() = findViewById(R.id.empty)
