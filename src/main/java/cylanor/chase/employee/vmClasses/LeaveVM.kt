/*
 * Binding adapters that style leave screen views from a status string, plus a holder for the
 * current screen action. `setButtonStates` reads `LeaveVM.action` each time it runs, so the action
 * must be set before the binding is evaluated, or its change will not show until the next rebind.
 * The remaining adapters map booleans onto the view's selected and activated states and set an
 * approved icon by status.
 */
package cylanor.chase.employee.vmClasses

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import cylanor.chase.employee.App
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.LeaveActivity

@BindingAdapter("app:button_states")
fun setButtonStates(button: Button, status: String?) {
    // The current padding is saved before any background change, because a new background drawable
    // may replace it; the branches below reapply it.
    val buttonPaddingBottom = button.paddingBottom
    val buttonPaddingLeft = button.paddingLeft
    val buttonPaddingRight = button.paddingRight
    val buttonPaddingTop = button.paddingTop
    // A null or empty status, or an action equal to `ACTION_UPDATE` in any letter case, gives the
    // default gradient with white text; for example status "1" with action "update" still gets the
    // default look.
    if (TextUtils.isEmpty(status) || LeaveActivity.ACTION_UPDATE.equals(LeaveVM.action, ignoreCase = true)) {
        button.setBackgroundResource(R.drawable.btn_gradient)
        button.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
        return
    }
    // Status codes: "0" gives grey with black text, "1" green with white, "2" grey with
    // primary-colour text, and any other value the default gradient with white text.
    when (status) {
        "0" -> {
            button.setBackgroundResource(R.drawable.btn_gradient_grey)
            button.setPadding(buttonPaddingLeft, buttonPaddingTop, buttonPaddingRight, buttonPaddingBottom)
            button.setTextColor(ContextCompat.getColor(App.instance, R.color.black))
        }
        "1" -> {
            button.setBackgroundResource(R.drawable.btn_gradient_green)
            button.setPadding(buttonPaddingLeft, buttonPaddingTop, buttonPaddingRight, buttonPaddingBottom)
            button.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
        }
        "2" -> {
            button.setBackgroundResource(R.drawable.btn_gradient_grey)
            button.setPadding(buttonPaddingLeft, buttonPaddingTop, buttonPaddingRight, buttonPaddingBottom)
            button.setTextColor(ContextCompat.getColor(App.instance, R.color.colorPrimary))
        }
        else -> {
            button.setBackgroundResource(R.drawable.btn_gradient)
            button.setPadding(buttonPaddingLeft, buttonPaddingTop, buttonPaddingRight, buttonPaddingBottom)
            button.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
        }
    }
}


@BindingAdapter("app:make_selected")
fun setAllowanceSelected(view: View, active: Boolean) {
    view.isSelected = active
}

/**
 * Activated is a view state separate from selected, so a drawable selector can react to each one
 * on its own.
 */
@BindingAdapter("app:active_leave")
fun setLeaveActive(view: View, active: Boolean) {
    view.isActivated = active
}

@BindingAdapter("app:setEmoji")
fun setEmojiLeave(textView: TextView, status: String?){
    // The status is compared to "1" ignoring case, and null never matches; any other value clears
    // all four compound drawables.
    if ("1".equals(status,true)){
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.approved, 0)
    } else {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}

class LeaveVM {
    companion object {
        /**
         * This single process-wide value is read by `setButtonStates` and holds no per-screen
         * copy.
         */
        var action: String? = null
    }
}
