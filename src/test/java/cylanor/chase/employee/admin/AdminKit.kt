package cylanor.chase.employee.admin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Taps the first view under [root] whose text is [text]. */
fun tap(root: View, text: String) {
    fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    checkNotNull(find(root)) { "no view with text $text" }.performClick()
}

/** The text fields under [root], in order. */
fun edits(root: View): List<EditText> =
    if (root is EditText) listOf(root) else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { edits(g.getChildAt(it)) } }.orEmpty()

fun tap(a: Activity, text: String) = tap(a.window.decorView, text)

/** What [a] started last. */
fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity

fun Intent.name(): String? = component?.shortClassName?.substringAfterLast('.')
