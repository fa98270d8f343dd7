/*
 * Shows one support thread on the chat layout and posts new messages into it, with the emoji and
 * attach buttons hidden. The intent decides the thread on each read. With an "email" extra the
 * screen sends as support; without one it uses the email and name saved in PreferenceUtils.
 * Loading one's own thread saves the first message's email and name there, so later loads and
 * sends address the same thread.
 */
package cylanor.chase.employee.admin

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.RecordListActivity
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.SupportMessage
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.utils.SnackBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A support conversation. Support (the super admin) opens a writer's thread with the extras "email" and "name" and
 * answers as support; anyone else sees their own thread, kept in PreferenceUtils' supportChat fields once known.
 */
class SupportChatActivity : RecordListActivity<SupportMessage>() {
    /**
     * These are getters read on each use, so they follow the current intent and PreferenceUtils
     * values rather than values taken at creation.
     */
    private val prefs get() = PreferenceUtils.getInstance()
    private val writerEmail get() = intent.getStringExtra("email")
    /**
     * Without the extra, and before any thread has been saved, this is null; a null field is left
     * out of the form.
     */
    private val email get() = writerEmail ?: prefs.supportChatEmail
    private val name get() = intent.getStringExtra("name") ?: prefs.supportChatName

    override val screenTitle get() = intent.getStringExtra("name") ?: "Support"
    override val layout = R.layout.activity_chat
    override val emptyText = "No messages yet"
    /**
     * doOnNext runs before the base screen receives the answer. Only in the own-thread case are
     * the first message's email and name saved, and an empty or missing list saves nothing.
     */
    override fun load() = APIService.getEmployeeApi().getSupportChat(email, prefs.userId).doOnNext { r ->
        if (writerEmail == null) r.data?.firstOrNull()?.let { prefs.supportChatEmail = it.email; prefs.supportChatName = it.name }
    }
    /**
     * from_support "1" labels the line "Support"; any other value shows the writer's name.
     */
    override fun row(item: SupportMessage) = "${if (item.from_support == "1") "Support" else item.name}: ${item.message}\n${item.created}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.emoji).visibility = View.GONE
        findViewById<View>(R.id.attach).visibility = View.GONE
        findViewById<View>(R.id.send).setOnClickListener { send() }
    }

    private fun send() {
        val text = findViewById<EditText>(R.id.message)
        // isBlank rejects empty and whitespace-only input. Accepted text is sent as typed,
        // untrimmed.
        if (text.text.isBlank()) {
            Toast.makeText(this, "Enter your message.", Toast.LENGTH_SHORT).show()
            return
        }
        // The call runs on the io scheduler and answers on the main thread. Adding it to the base
        // screen's disposable ties it to that container's disposal.
        disposable.add(APIService.getEmployeeApi()
            .sendSupportMessage(email, name, prefs.userId, text.text.toString(), if (writerEmail != null) "1" else "0")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ r ->
                if ("1" == r.success) {
                    // On success "1" the input is cleared and the thread is reloaded, so the sent
                    // message appears from the server's list.
                    text.text = null
                    reload()
                } else SnackBarUtils.show(text, r.message)
            }, { e -> SnackBarUtils.show(text, e.localizedMessage) }))
    }
}
