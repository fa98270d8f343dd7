// Small stand-in for MPAndroidChart's Easing, written for this project.
package com.github.mikephil.charting.animation

import android.animation.TimeInterpolator

object Easing {
    interface EasingFunction : TimeInterpolator

    @JvmField
    val EaseInOutQuad: EasingFunction = object : EasingFunction {
        override fun getInterpolation(t: Float) = if (t < 0.5f) 2 * t * t else -1 + (4 - 2 * t) * t
    }
}
