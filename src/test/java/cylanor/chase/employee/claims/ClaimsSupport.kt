package cylanor.chase.employee.claims

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import cylanor.chase.employee.TestSupport.texts
import cylanor.chase.employee.TestSupport.views
import cylanor.chase.employee.TestSupport.waitUntil
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.fcm.FCMMessageService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

val app: Application get() = RuntimeEnvironment.getApplication()
val api: APIService get() = APIService.getEmployeeApi()

/** Builds the activity the app started last (or [intent]) and waits until [text] shows on it. */
fun <T : Activity> open(cls: Class<T>, text: String? = null, intent: Intent = shadowOf(app).nextStartedActivity): T {
    val a = Robolectric.buildActivity(cls, intent).setup().get()
    if (text != null) waitUntil { texts(a).any { text in it } }
    return a
}

/** Delivers a push to FCMMessageService; answers the intent of the notification it posts. */
fun push(vararg data: Pair<String, String>): Intent {
    Robolectric.buildService(FCMMessageService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())
    val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
    return shadowOf(posted.contentIntent).savedIntent
}

/** The form input with this hint. */
fun input(a: Activity, hint: String) = views(a.window.decorView).filterIsInstance<EditText>().first { it.hint == hint }

/** An activity to start screens from, as their callers do. */
fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
