// Small stand-in for MPAndroidChart's Entry, written for this project.
package com.github.mikephil.charting.data

/** One value of a chart. */
open class Entry(var y: Float)
