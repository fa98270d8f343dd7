// Small stand-in for MPAndroidChart's ValueFormatter, written for this project.
package com.github.mikephil.charting.formatter

/** Turns a slice value into the text drawn on it. */
open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
