// Small stand-in for MPAndroidChart's PieData, written for this project.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

/** A data set plus how its values are written on the slices (text size in dp). */
class PieData(val dataSet: PieDataSet) {
    internal var formatter = ValueFormatter()
    internal var textColor = Color.BLACK
    internal var textSize = 13f

    fun setValueFormatter(f: ValueFormatter) { formatter = f }

    fun setValueTextColor(color: Int) { textColor = color }

    fun setValueTextSize(size: Float) { textSize = size }
}
