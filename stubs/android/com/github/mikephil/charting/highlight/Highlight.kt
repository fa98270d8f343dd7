// Small stand-in for MPAndroidChart's Highlight, written for this project.
package com.github.mikephil.charting.highlight

/** A selected value; for a pie, x is the slice index. */
class Highlight(val x: Float)
