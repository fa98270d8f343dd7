// Small stand-in for MPAndroidChart's PieChart, written for this project.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/**
 * Draws the slices clockwise from 12 o'clock (270 degrees), each sized by its entry's value, with a
 * white hole holding the centre text. A tap on a slice reports it (x = slice index); a tap outside
 * the pie reports nothing selected. Text sizes are in dp. Rotation by drag is not supported.
 */
class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val description = Description()
    var data: PieData? = null
        set(value) { field = value; invalidate() }

    private var usePercent = false
    private var centerText: CharSequence? = null
    private var listener: OnChartValueSelectedListener? = null
    private var highlight: Highlight? = null
    private val dp = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 10 * dp }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    fun setUsePercentValues(enabled: Boolean) { usePercent = enabled; invalidate() }

    fun setRotationEnabled(enabled: Boolean) {}

    fun setCenterText(text: CharSequence) { centerText = text; invalidate() }

    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener) { listener = l }

    fun setEntryLabelColor(color: Int) { labelPaint.color = color; invalidate() }

    fun setEntryLabelTextSize(size: Float) { labelPaint.textSize = size * dp; invalidate() }

    /** Draws the final state at once. */
    fun animateY(durationMillis: Int, easing: Easing.EasingFunction) = invalidate()

    fun highlightValue(h: Highlight?) { highlight = h; invalidate() }

    private val radius get() = min(width, height) / 2f * 0.85f

    private fun sweeps(d: PieData): List<Float> {
        val total = d.dataSet.entries.sumOf { it.value.toDouble() }.toFloat()
        return d.dataSet.entries.map { if (total > 0) it.value / total * 360f else 0f }
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = radius
        val d = data
        if (d != null) {
            val set = d.dataSet
            val valuePaint = Paint(labelPaint).apply { color = d.textColor; textSize = d.textSize * dp }
            var start = 270f
            sweeps(d).forEachIndexed { i, sweep ->
                val e = set.entries[i]
                val rr = if (highlight?.x?.toInt() == i) r * 1.05f else r
                paint.color = if (set.colors.isEmpty()) Color.GRAY else set.colors[i % set.colors.size]
                canvas.drawArc(RectF(cx - rr, cy - rr, cx + rr, cy + rr), start, sweep, true, paint)
                if (sweep > 0) {
                    val mid = Math.toRadians((start + sweep / 2).toDouble())
                    val x = cx + 0.75f * r * cos(mid).toFloat()
                    val y = cy + 0.75f * r * sin(mid).toFloat()
                    val v = if (usePercent) sweep / 3.6f else e.value
                    canvas.drawText(d.formatter.getFormattedValue(v), x, y, valuePaint)
                    canvas.drawText(e.label, x, y + labelPaint.textSize * 1.2f, labelPaint)
                }
                start += sweep
            }
            paint.color = Color.WHITE
            canvas.drawCircle(cx, cy, r * 0.5f, paint)
        }
        centerText?.let {
            textPaint.textSize = 12 * dp
            textPaint.color = Color.BLACK
            val layout = StaticLayout(it, textPaint, r.toInt().coerceAtLeast(1), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
            canvas.save()
            canvas.translate(cx - r / 2, cy - layout.height / 2f)
            layout.draw(canvas)
            canvas.restore()
        }
        textPaint.textSize = description.textSize * dp
        textPaint.color = description.textColor
        val w = textPaint.measureText(description.text)
        canvas.drawText(description.text, width - w - 4 * dp, height - 4 * dp, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        performClick()
        val d = data
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        var index = -1
        if (d != null && hypot(dx, dy) <= radius) {
            // Angle clockwise from 12 o'clock.
            val angle = (Math.toDegrees(atan2(dy, dx).toDouble()).toFloat() + 90f + 360f) % 360f
            var end = 0f
            index = sweeps(d).indexOfFirst { end += it; it > 0 && angle < end }
        }
        if (d != null && index >= 0) {
            highlight = Highlight(index.toFloat())
            listener?.onValueSelected(d.dataSet.entries[index], highlight)
        } else {
            highlight = null
            listener?.onNothingSelected()
        }
        invalidate()
        return true
    }
}
