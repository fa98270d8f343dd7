/*
 * Runs the app under Robolectric as an interactive session driven by text commands read from
 * stdin. main starts a local server on port 8089, runs Session's single test through JUnitCore,
 * and exits with 0 only if it passed. Session keeps its own back stack of activity controllers and
 * replays the lifecycle moves a phone makes: run the command, advance the main looper in step with
 * the wall clock, launch newly started activities, tear down finishing ones. It then prints the
 * collected starts, finishes, toasts and snackbars, and commands act on the topmost popup, dialog
 * or activity, finding views by id name or text.
 */
package cylanor.chase.employee.driver

import android.app.Activity
import android.app.IntentService
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsSpinner
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import backend.StandInServer
import com.google.firebase.messaging.RemoteMessage
import cylanor.chase.employee.fcm.FCMMessageService
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/** Text driver standing in for the phone: starts the backend stand-in and reads commands from stdin (see README). */
object Driver {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val server = StandInServer.start(8089)
        // Blocks until the stdin session ends; any failure is printed as a stack trace before the
        // server is stopped.
        val result = JUnitCore.runClasses(Session::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** A tall screen, so that every row of a list is laid out and can be shown and tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class Session {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers of the activities this session has launched, bottom first; the last one is the
     * screen on top.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** Activities started for a result: who asked, with which intent. */
    private val resultTo = HashMap<Activity, Pair<Activity, Intent>>()
    /**
     * Lines gathered between reports; report prints them and then clears them.
     */
    private val events = ArrayList<String>()
    /**
     * How many of the application's shown toasts have already been reported, so that each toast is
     * printed once.
     */
    private var toasts = 0
    /**
     * The snackbar text seen on the previous looper step; only a change from it is reported.
     */
    private var snack: String? = null
    private val top get() = stack.lastOrNull()?.get()
    private val launcher get() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    /**
     * The most recent dialog, ignored once it is no longer showing.
     */
    private val dialog get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    /** The list of a showing popup menu (a row's edit/delete menu). */
    private val popup get() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
    private val notes get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun run() {
        launch(launcher)
        report()
        while (true) {
            // readLine returns null at end of input, which ends the session just like quit.
            val line = readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            println("> $line")
            if (line == "quit") break
            // The first word is the command and the rest is its argument; for example, "type
            // username ravi" gives type with "username ravi". The command and the idle each run
            // under safe, so a failing command still lets the looper run and the events be
            // reported.
            safe { command(line.substringBefore(' '), line.substringAfter(' ', "").trim()) }
            safe { idle(300) }
            report()
        }
    }

    /**
     * Catches every Throwable, including failed assertions and the error() calls below, prints its
     * message and lets the session go on.
     */
    private fun safe(f: () -> Unit) = try { f() } catch (e: Throwable) { println("error: ${e.message ?: e}") }

    private fun command(cmd: String, arg: String) {
        when (cmd) {
            "show" -> show()
            "tap" -> if (arg.startsWith("row ")) tapRow(arg.substring(4).trim().toInt()) else click(find(arg))
            "type" -> type(arg)
            "menu" -> {
                val a = top!!
                // Matches either the item's path key, such as "More > Logout", or its bare title,
                // both ignoring case.
                val item = items(menu(a)).firstOrNull { it.first.equals(arg, true) || it.second.title.toString().equals(arg, true) }
                    ?: error("no menu item $arg")
                // Selecting through the options panel calls the activity's item handler as a
                // toolbar tap would.
                a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item.second)
            }
            "back" -> top!!.onBackPressed()
            "launch" -> launch(launcher)
            "push" -> push(arg)
            "notifications" -> notes.forEachIndexed { i, n -> println("  [$i] ${text(n)}") }
            "open" -> {
                // The index is the one the notifications command prints. The saved intent is
                // printed before it is sent, and whatever it starts is picked up by follow during
                // the idle after the command.
                val pi = notes[arg.toInt()].contentIntent ?: error("notification has no contentIntent")
                println("  intent: ${shadowOf(pi).savedIntent}")
                pi.send()
            }
            "services" -> services()
            "wait" -> idle(arg.toLongOrNull() ?: 1500)
            "grant" -> shadowOf(app).grantPermissions(if ('.' in arg) arg else "android.permission.$arg")
            "pick" -> {
                val a = top!!
                // launch returns early for a target outside the app, such as a file chooser,
                // without taking the request for a result, so that request is still pending here.
                val asked = shadowOf(a).nextStartedActivityForResult ?: error("nothing asks for a file")
                val file = File(System.getProperty("java.io.tmpdir"), arg).apply { writeText("Picked in the driver: $arg") }
                // Answers the request with RESULT_OK and a file: Uri pointing to a temp file
                // freshly written under the given name.
                shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
            else -> println("commands: show, tap <id|text>, tap row <n>, type <id|hint> <text>, menu <title>, back, launch, push k=v ..., notifications, open <n>, services, wait [ms], grant <permission>, pick <file name>, quit")
        }
    }

    /** Runs the main looper for [ms] (virtual time follows real time) and follows the activities started meanwhile. */
    private fun idle(ms: Long) {
        // Each step sleeps 25 ms and advances the paused main looper by the same amount, so
        // callbacks from background threads land as they would on a phone. The do-while always
        // runs at least one step; idle(300) takes about 12 steps.
        val end = System.currentTimeMillis() + ms
        do {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            follow()
            // Looks on the top screen for a visible view whose id name is snackbar_text.
            val s = top?.window?.decorView?.let { d -> views(d).firstOrNull { idName(it) == "snackbar_text" } as? TextView }?.text?.toString()
            if (s != null && s != snack) events += "snackbar: $s"
            // Becomes null while no snackbar shows, so the same message appearing again is
            // reported again.
            snack = s
        } while (System.currentTimeMillis() < end)
    }

    private fun follow() {
        // Launches every pending started activity, in order, before looking at finishing ones.
        while (true) launch(shadowOf(app).nextStartedActivity ?: break)
        // As on a phone, a finishing top screen pauses, the screen below resumes, and only then is it stopped and destroyed.
        for (c in stack.toList()) if (c.get().isFinishing) {
            val wasTop = c === stack.last()
            if (wasTop) c.pause()
            // The result reaches the caller before the caller is resumed below, matching a phone,
            // where onActivityResult comes before onResume.
            resultTo.remove(c.get())?.let { (caller, asked) -> shadowOf(caller).receiveResult(asked, shadowOf(c.get()).resultCode, shadowOf(c.get()).resultIntent) }
            stack.remove(c)
            // A finishing screen that was not on top, for example one finished by CLEAR_TASK, was
            // already paused and stopped when it was covered, so it is only destroyed.
            if (wasTop) { stack.lastOrNull()?.restart()?.resume(); c.stop() }
            c.destroy()
            events += "finished ${c.get().javaClass.simpleName}"
        }
    }

    private fun launch(intent: Intent) {
        // An explicit component wins; otherwise the intent is resolved and kept only if it lands
        // in this app's package.
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.name
        if (name == null) { events += "outside the app: $intent"; return }
        @Suppress("UNCHECKED_CAST") val cls = Class.forName(name) as Class<Activity>
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
        // CLEAR_TOP finishes the newest instance of the target class and everything above it, then
        // builds a new instance; the next follow removes the finished ones.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) stack.indexOfLast { it.get().javaClass == cls }
            .let { i -> if (i >= 0) stack.drop(i).forEach { it.get().finish() } }
        val caller = stack.lastOrNull()?.get()
        // The new screen counts as started for a result only when the caller's oldest pending
        // request targets this same class; the getter below pops that request so it is not matched
        // again.
        val asked = caller?.let { shadowOf(it).peekNextStartedActivityForResult() }?.takeIf { it.intent.component?.className == name }
        if (asked != null) shadowOf(caller).nextStartedActivityForResult
        // The covered screen is paused and stopped before the new one runs its setup.
        stack.lastOrNull()?.pause()?.stop()
        events += "started ${cls.simpleName}"
        // The component is set so the activity receives an explicit intent even when it was
        // resolved from an action.
        stack += Robolectric.buildActivity(cls, intent.setComponent(android.content.ComponentName(app, name))).setup()
        if (asked != null) resultTo[stack.last().get()] = caller!! to asked.intent
    }

    private fun report() {
        val list = shadowOf(app).shownToasts
        // Toast text is read from the shadow's private text field, and only for toasts beyond the
        // count already reported.
        list.drop(toasts).forEach { events += "toast: " + ReflectionHelpers.getField<String>(shadowOf(it), "text") }
        toasts = list.size
        events.forEach { println("  $it") }
        events.clear()
        if (stack.isEmpty()) println("  (no activity: the app has closed)")
    }

    private fun show() {
        val a = top ?: return
        println("  ${a.javaClass.name} \"${a.title}\"")
        lines(a.window.decorView, "  ")
        // A dialog and a popup are printed under the activity, since either can be showing over
        // it.
        dialog?.let { println("  dialog:"); lines(it.window!!.decorView, "    ") }
        popup?.let { println("  popup:"); lines(it, "    ") }
        // Menu items are listed by their path keys, the same strings the menu command accepts.
        items(menu(a)).takeIf { it.isNotEmpty() }?.let { m -> println("  menu: " + m.joinToString(", ") { it.first }) }
        notes.forEachIndexed { i, n -> println("  notification [$i] ${text(n)}") }
    }

    private fun text(n: Notification) = "${n.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}"

    private fun lines(v: View, pad: String) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.visibility != View.VISIBLE) return
        val id = idName(v)
        // An anonymous class has an empty simple name, so its superclass's name is used; the
        // stripped prefixes make AppCompatEditText print as EditText.
        val kind = v.javaClass.simpleName.ifEmpty { v.javaClass.superclass.simpleName }.removePrefix("AppCompat").removePrefix("Material")
        val state = listOfNotNull((v as? CompoundButton)?.let { if (it.isChecked) "checked" else "unchecked" }, "disabled".takeIf { !v.isEnabled })
        when {
            // AbsSpinner must be tested before the AdapterView case, which would otherwise take
            // it.
            v is AbsSpinner -> println("$pad${id ?: "-"} $kind selected \"${v.selectedView?.let(::texts) ?: ""}\" of ${v.count} $state")
            v is RecyclerView || v is AdapterView<*> -> {
                // Only the rows laid out now are printed. For an AdapterView, the row number is
                // the child index plus the first visible position; for a RecyclerView, each
                // child's adapter position is asked for.
                val first = (v as? AdapterView<*>)?.firstVisiblePosition ?: 0
                println("$pad${id ?: "-"} $kind rows: ${if (v is RecyclerView) v.adapter?.itemCount ?: 0 else (v as AdapterView<*>).count}")
                for (i in 0 until (v as ViewGroup).childCount) {
                    val row = v.getChildAt(i)
                    println("$pad  [${(v as? RecyclerView)?.getChildAdapterPosition(row) ?: (first + i)}] ${texts(row)}${if (row.animation != null) " (blinking)" else ""}")
                }
            }
            else -> {
                val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }
                val hint = (v as? TextView)?.hint?.takeIf { it.isNotEmpty() && v is EditText }
                // A view is printed if it has text, an EditText hint, or an id while being a leaf
                // or a clickable group; its children are walked either way.
                if (text != null || hint != null || (id != null && (v !is ViewGroup || v.isClickable)))
                    println("$pad${(listOf(id ?: "-", kind) + listOfNotNull(text?.let { "\"$it\"" }, hint?.let { "hint=\"$it\"" }) + state).joinToString(" ")}")
                if (v is ViewGroup) for (i in 0 until v.childCount) lines(v.getChildAt(i), pad)
            }
        }
    }

    /**
     * Joins the non-empty labels of a subtree with " | " and turns line breaks into " / ", so
     * "Purifier leaking\nComplaint Open" becomes "Purifier leaking / Complaint Open".
     */
    private fun texts(v: View) = views(v).mapNotNull { label(it)?.takeIf { t -> t.isNotEmpty() }?.replace("\n", " / ") }.joinToString(" | ")

    /** A view's text, or for a button without one, its description in brackets. */
    private fun label(v: View): String? = (v as? TextView)?.text?.toString() ?: v.contentDescription?.takeIf { v.isClickable }?.let { "[$it]" }

    /**
     * Yields visible views in preorder, each parent before its children; an invisible view hides
     * its subtree.
     */
    private fun views(v: View): Sequence<View> = sequence {
        if (v.visibility == View.VISIBLE) {
            yield(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
        }
    }

    /**
     * The top byte of a resource id holds its package, so ids with a zero top byte, such as
     * generated ones, are not looked up; a name that fails to resolve gives null.
     */
    private fun idName(v: View) = if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    /** The views a tap or type can reach: an open popup's, else the open dialog's, else the top activity's. */
    private fun reachable() = views(popup ?: dialog?.window?.decorView ?: top!!.window.decorView).toList()

    private fun find(target: String): View {
        val vs = reachable()
        fun text(v: View) = label(v)?.removeSurrounding("[", "]")
        // Tries three passes in order: exact id name, then exact text or bracketed description
        // ignoring case, then text containing the target. Within each pass the first view in
        // preorder wins, so "Save" picks a button reading Save over an earlier one reading Save
        // draft.
        return vs.firstOrNull { idName(it) == target } ?: vs.firstOrNull { text(it).equals(target, true) }
            ?: vs.firstOrNull { text(it)?.contains(target, true) == true } ?: error("no view $target")
    }

    /** Clicks [v], or the nearest clickable view holding it; a row of an AdapterView gets an item click. */
    private fun click(v: View) {
        var c = v
        // Climbs to the nearest ancestor that has a click listener or is clickable.
        while (!c.isClickable && !c.hasOnClickListeners()) {
            val p = c.parent
            // A row inside an AdapterView is not clicked itself; instead, the list gets an item
            // click with the row's position and id.
            if (p is AdapterView<*>) {
                val pos = p.getPositionForView(c)
                p.performItemClick(c, pos, p.getItemIdAtPosition(pos))
                return
            }
            // At the root, whose parent is not a View, the climb stops and the root itself is
            // clicked.
            c = p as? View ?: break
        }
        c.performClick()
    }

    private fun tapRow(n: Int) {
        // The first list among the reachable views, in preorder, is the one tapped.
        when (val list = reachable().firstOrNull { it is RecyclerView || it is AdapterView<*> }) {
            is RecyclerView -> {
                list.scrollToPosition(n)
                // The idle lets the RecyclerView lay out the scrolled-to row before its holder is
                // looked up.
                idle(100)
                (list.findViewHolderForAdapterPosition(n) ?: error("no row $n")).itemView.performClick()
            }
            is AbsSpinner -> list.setSelection(n)
            is AdapterView<*> -> if (n !in 0 until list.count) error("no row $n") else list.performItemClick(list.getChildAt(n - list.firstVisiblePosition), n, list.getItemIdAtPosition(n))
            else -> error("no list on screen")
        }
    }

    private fun type(arg: String) {
        val words = arg.split(' ')
        val fields = reachable().filterIsInstance<EditText>().filter { it.isEnabled }
        // Tries ever longer runs of leading words as the field key, so ids and hints may contain
        // spaces. "Enter amount 5000" tries "Enter", then "Enter amount", which matches that hint
        // and leaves "5000" as the text; the shortest matching key wins.
        for (i in 1..words.size) {
            val key = words.take(i).joinToString(" ")
            val f = fields.firstOrNull { idName(it) == key || it.hint?.toString().equals(key, true) } ?: continue
            f.setText(words.drop(i).joinToString(" "))
            return
        }
        error("no field in $arg")
    }

    /**
     * A fresh menu is created and prepared on each call, so it reflects the activity's current
     * state.
     */
    private fun menu(a: Activity): Menu = MenuBuilder(a).also {
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, it)
        a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, it)
    }

    /**
     * Flattens the visible items, prefixing each submenu item with its parent's title, as in "More
     * > Logout".
     */
    private fun items(m: Menu, pre: String = ""): List<Pair<String, MenuItem>> = (0 until m.size()).map { m.getItem(it) }
        .filter { it.isVisible }.flatMap { listOf(pre + it.title to it) + (it.subMenu?.let { s -> items(s, "$pre${it.title} > ") } ?: emptyList()) }

    /** `key=value ...`; words without `=` continue the value before them. */
    private fun push(arg: String) {
        val data = Bundle()
        var key = ""
        // For example, "title=Leave approved body=See details" gives title "Leave approved" and
        // body "See details".
        for (w in arg.split(' ').filter { it.isNotEmpty() }) {
            if ('=' in w) { key = w.substringBefore('='); data.putString(key, w.substringAfter('=')) }
            else data.putString(key, data.getString(key) + " " + w)
        }
        // The message goes straight to a newly created FCMMessageService instead of through
        // Firebase.
        Robolectric.buildService(FCMMessageService::class.java).create().get().onMessageReceived(RemoteMessage(data))
    }

    @Suppress("UNCHECKED_CAST")
    private fun services() {
        while (true) {
            // Drains every started service in order; the return ends the loop after printing the
            // final message.
            val i = shadowOf(app).nextStartedService ?: return println("  no more started services")
            val cls = Class.forName(i.component!!.className)
            // An IntentService handles its intent synchronously; any other service is created and
            // given onStartCommand with flags 0 and start id 1.
            if (IntentService::class.java.isAssignableFrom(cls)) Robolectric.buildIntentService(cls as Class<IntentService>, i).create().handleIntent()
            else Robolectric.buildService(cls as Class<Service>, i).create().startCommand(0, 1)
            println("  ran ${cls.simpleName}")
        }
    }
}
