// Small stand-in for MPAndroidChart's PieDataSet, written for this project.
package com.github.mikephil.charting.data

/** The slices of a pie and their colours (slice i takes colour i, wrapping round). The label is not drawn. */
class PieDataSet(val entries: List<PieEntry>, label: String) {
    var colors: MutableList<Int> = ArrayList()
}
