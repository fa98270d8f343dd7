package cylanor.chase.employee.visits

import android.app.Activity
import android.content.Intent
import android.view.View
import cylanor.chase.employee.TestSupport
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A plain activity to call the starters from, as the app's screens do. */
fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

/** The activity the app started last, launched with its intent. */
inline fun <reified A : Activity> next(): A = launch(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

inline fun <reified A : Activity> launch(intent: Intent): A {
    assertEquals(A::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(A::class.java, intent).setup().get()
}

fun Activity.shows(text: String) = TestSupport.texts(this).any { it.contains(text) }

fun Activity.waitFor(text: String) = TestSupport.waitUntil { shows(text) }

fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

/** The views of a class under [root], in layout order. */
inline fun <reified T : View> views(root: View): List<T> = TestSupport.views(root).filterIsInstance<T>()

fun Activity.tapText(text: String) = views<android.widget.TextView>(window.decorView).first { it.text.toString() == text }.performClick()

/** Types the values into the form's fields in order. */
fun Activity.fill(vararg values: String) =
    views<android.widget.EditText>(window.decorView).zip(values).forEach { (field, value) -> field.setText(value) }
