package cylanor.chase.employee.adpaters

import android.view.View

internal class ItemClickListener(private val holder: LiaisonAdapter.SalesHolder) : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
