/*
 * Builds, in code, a vertical white panel of four text entries, each paired with the screen it
 * opens. Tapping an entry closes the surrounding drawer and then starts that screen.
 */
package cylanor.chase.employee.admin

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout

/** The admin dashboards' drawer: the two dashboards, the reports and the products. */
class AdminDrawer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        // The label order here is the on-screen order; adding an entry means adding a label and
        // its launcher pair.
        listOf<Pair<String, () -> Unit>>(
            "Home" to { DynamicAdminDashboardActivity.start(context) },
            "Summary dashboard" to { AdminDashboardActivity.start(context) },
            "Export reports" to { ExportReportsActivity.start(context) },
            "Products" to { ProductListActivity.start(context) }
        ).forEach { (label, open) ->
            addView(TextView(context).apply {
                text = label
                textSize = 16f
                setPadding(48, 36, 48, 36)
                setOnClickListener {
                    (this@AdminDrawer.parent as? DrawerLayout)?.closeDrawers()
                    open()
                }
            })
        }
    }
}
