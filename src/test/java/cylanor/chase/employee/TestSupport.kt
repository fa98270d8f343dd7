package cylanor.chase.employee

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInServer
import com.sun.net.httpserver.HttpServer
import cylanor.chase.employee.utils.PreferenceUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

/**
 * What the tests share: the backend stand-in on the app's base URL, a session stored as a login
 * would store it, and waiting for the app's background requests.
 */
object TestSupport {

    /**
     * Starts the stand-in (a fresh store from the seed) where the app's base_url points. With
     * paid = true a test-only proxy sits in front of it and answers every login as paid; this is
     * the only place where a paid answer exists.
     */
    fun backend(paid: Boolean = false): AutoCloseable {
        val port = 8089
        if (!paid) return StandInServer.start(port).let { AutoCloseable { it.stop() } }
        val standIn = StandInServer.start(0)
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        proxy.createContext("/") { ex ->
            val conn = URL(standIn.url + ex.requestURI).openConnection() as HttpURLConnection
            conn.requestMethod = ex.requestMethod
            conn.doOutput = true
            ex.requestHeaders.getFirst("Content-Type")?.let { conn.setRequestProperty("Content-Type", it) }
            conn.outputStream.use { it.write(ex.requestBody.readBytes()) }
            var body = (if (conn.responseCode < 400) conn.inputStream else conn.errorStream).readBytes()
            if (ex.requestURI.path.contains("login", ignoreCase = true)) {
                body = String(body).replace("\"isPrime_2\":false", "\"isPrime_2\":true").toByteArray()
            }
            ex.sendResponseHeaders(conn.responseCode, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        proxy.start()
        return AutoCloseable { proxy.stop(0); standIn.stop() }
    }

    /** Stores a session as the logins do: userType "user" (employee), "employee" (admin) or "sub_empoyees". */
    fun session(userType: String, userId: String, adminId: String = "1", name: String = "Tester") {
        val prefs = PreferenceUtils.getInstance()
        prefs.clear()
        prefs.setNewUser()
        prefs.userType = userType
        prefs.userId = userId
        prefs.adminId = if (userType == "employee") userId else adminId
        prefs.realAdminId = prefs.adminId
        prefs.employeeName = name
    }

    /** Runs the main looper until [done] holds, letting background requests finish (at most 10 s). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Lets pending requests and posts settle. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** [root] and every view under it, in layout order. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** All visible text of a screen, to look for a row or a message. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
