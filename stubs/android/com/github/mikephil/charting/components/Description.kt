// Small stand-in for MPAndroidChart's Description, written for this project.
package com.github.mikephil.charting.components

import android.graphics.Color

/** Text drawn in the chart's bottom-right corner (text size in dp). */
class Description {
    var text: String = ""
    var textSize: Float = 8f
    var textColor: Int = Color.BLACK
}
