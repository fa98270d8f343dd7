// Small stand-in for MPAndroidChart's PieEntry, written for this project.
package com.github.mikephil.charting.data

/** One slice: its size (value) and the label drawn on it. */
class PieEntry(value: Float, val label: String) : Entry(value) {
    val value: Float get() = y
}
