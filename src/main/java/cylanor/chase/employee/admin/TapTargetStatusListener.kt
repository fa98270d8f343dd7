/*
 * Marks the daily-status tap target as seen. Each of the four callbacks (click, long click,
 * dismissal, cancel) sets the same preference flag to true before deferring to the base listener,
 * so however the prompt ends, it is recorded as shown.
 */
package cylanor.chase.employee.admin

import com.getkeepsafe.taptargetview.TapTargetView

import cylanor.chase.employee.utils.PreferenceUtils

class TapTargetStatusListener: TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView?) {
        PreferenceUtils.getInstance().setTapTargetDaailyStatusSet(true)
        super.onTargetClick(view)
    }

    override fun onTargetLongClick(view: TapTargetView?) {
        PreferenceUtils.getInstance().setTapTargetDaailyStatusSet(true)
        super.onTargetLongClick(view)

    }

    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {

        PreferenceUtils.getInstance().setTapTargetDaailyStatusSet(true)
        super.onTargetDismissed(view, userInitiated)


    }

    override fun onTargetCancel(view: TapTargetView?) {

        PreferenceUtils.getInstance().setTapTargetDaailyStatusSet(true)
        super.onTargetCancel(view)
    }
}
