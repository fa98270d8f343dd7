/*
 * Holds test helpers shared by the admin tests: tapping by text, collecting inputs, and following
 * a started intent into its form. fill submits once with a field left empty, expects the refusal,
 * fills that field and submits again.
 */
package cylanor.chase.employee.admin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cylanor.chase.employee.R
import cylanor.chase.employee.TestSupport
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Taps the first view of [a] whose text is [text]. */
fun tap(a: Activity, text: String) {
    // Fails with the missing text named in the message, rather than returning null.
    checkNotNull(TestSupport.views(a.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }) { "no view with text $text" }
        .performClick()
}

/**
 * Inputs come in layout order, which is the order fill pairs with its values.
 */
fun edits(root: View): List<EditText> = TestSupport.views(root).filterIsInstance<EditText>()

/** Fills the form [intent] opens with [values] ("" leaves a field empty, which is refused first) and submits it. */
fun fill(intent: Intent, missing: String, vararg values: String) {
    // Builds whichever activity the intent names, with that intent, so the form sees its extras.
    val form = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    val inputs = edits(form.findViewById(R.id.root))
    values.forEachIndexed { i, v -> inputs[i].setText(v) }
    form.findViewById<View>(R.id.btnAdd).performClick()
    waitUntil { "Enter $missing" in texts(form) }
    // The values must include "", otherwise indexOf gives -1 and the lookup throws. Only the first
    // empty field is filled, with "x".
    inputs[values.indexOf("")].setText("x")
    form.findViewById<View>(R.id.btnAdd).performClick()
    // The form finishing is taken as the sign that the submit succeeded.
    waitUntil { form.isFinishing }
}

/**
 * Consumes the next started intent, so each call returns a different one, or null when none is
 * left.
 */
fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity

/**
 * A short class name such as ".admin.EmployeeListActivity" gives "EmployeeListActivity".
 */
fun Intent.name(): String? = component?.shortClassName?.substringAfterLast('.')
