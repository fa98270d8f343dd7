package cylanor.chase.employee.adpaters

import android.view.View

internal class UpdateApptClickListener(private val holder: LiaisonAdapter.SalesHolder) : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
