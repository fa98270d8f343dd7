/*
 * Wires the layout's EmojiEditText, buttons and progress view to ChatActivityVM by hand: typed
 * text flows into vm.message, message and progress flow back through bind, and clicks call the VM.
 * Picked files reach the VM as cache paths. ChatOpen names this conversation while resumed, and
 * each message-received event reloads the VM until onDestroy.
 */
package cylanor.chase.employee.mychat.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.Observable
import com.vanniktech.emoji.EmojiEditText
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.BaseActivity
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.mychat.vm.ChatActivityVM
import cylanor.chase.employee.utils.EventBus
import cylanor.chase.employee.utils.PreferenceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File

/** Runs [f] now and whenever this observable field changes: the hand-written form of a layout binding. */
internal fun Observable.bind(f: () -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = f()
    })
    f()
}

/** One conversation, with the person in the "employeeModel" extra (an employee's is with their sub-admins or admin).
 * Opening it clears the Chat tile's blink; closing it redraws the dashboard. */
class ChatWithActivity : BaseActivity() {

    /** Whether a conversation is on screen, and with whom, so a push for it reloads instead of notifying. */
    object ChatOpen {
        /**
         * Set in onResume and cleared in onPause, so they describe only a conversation in front.
         */
        var isChatOpen = false
        var chatId: String? = null
    }

    private lateinit var vm: ChatActivityVM
    private lateinit var pushReload: Disposable
    /**
     * Reads the extra anew on each access; without one it is null, so the title falls back to
     * "Chat".
     */
    private val model: EmployeeModel? get() = intent.getParcelableExtra("employeeModel")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        PreferenceUtils.getInstance().setNotificationBlinkOfChat(false)
        title = model?.name ?: "Chat"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<View>(R.id.refreshLayout).isEnabled = false
        val editText = findViewById<EmojiEditText>(R.id.message)
        vm = ChatActivityVM(this, findViewById(R.id.recyclerView), findViewById(R.id.root), editText, model, null)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Copies typed text only when it differs; a null message compares as "", so an
                // empty field leaves it null rather than setting "".
                if (s.toString() != vm.message.get().orEmpty()) vm.message.set(s.toString())
            }
        })
        // When the VM sets message to null the field is cleared; the watcher then sees "" and, per
        // the rule above, sets nothing.
        vm.message.bind { if (vm.message.get() == null) editText.text = null }
        // progress holds a View visibility value; a null throws here, already on the first run
        // inside bind.
        vm.progress.bind { findViewById<View>(R.id.progress).visibility = vm.progress.get()!! }
        findViewById<View>(R.id.send).setOnClickListener { vm.sendMessage() }
        findViewById<View>(R.id.emoji).setOnClickListener { vm.selectEmoji() }
        findViewById<View>(R.id.attach).setOnClickListener {
            // Asks the system picker for openable documents of any type, several at once, answered
            // in onActivityResult.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK_FILES)
        }
        pushReload = EventBus.instance.messageReceiveObserver.observeOn(AndroidSchedulers.mainThread()).subscribe { vm.onResume() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_FILES || resultCode != RESULT_OK || data == null) return
        // Several picks arrive in clipData and one in data; e.g. three files give three URIs, and
        // neither gives an empty list.
        val uris = data.clipData?.let { c -> (0 until c.itemCount).map { c.getItemAt(it).uri } } ?: listOfNotNull(data.data)
        // Every file is copied on the main thread before the paths go to the VM in one call.
        vm.sendAttachment(ArrayList(uris.map { copy(it) }))
    }

    /** The VM uploads files by path, so a picked document is copied into the cache under its own name. */
    private fun copy(uri: Uri): String {
        // The name comes from the provider's display name; with no row or a null name it falls
        // back to the last path segment, and a URI without one throws.
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment!!.substringAfterLast('/')
        val file = File(cacheDir, name)
        // A null input stream throws; use closes both streams even when copying fails.
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    override fun onResume() {
        super.onResume()
        ChatOpen.isChatOpen = true
        ChatOpen.chatId = model?.id
        vm.onResume()
    }

    override fun onPause() {
        ChatOpen.isChatOpen = false
        ChatOpen.chatId = null
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, Menu.FIRST, 0, "Inbox")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != Menu.FIRST) return super.onOptionsItemSelected(item)
        // This conversation stays below the inbox on the back stack.
        ChatWithListActivity.start(this)
        return true
    }

    override fun onDestroy() {
        // Push reloads stop before the VM is torn down, so no event reaches a destroyed VM.
        pushReload.dispose()
        vm.onDestroy()
        super.onDestroy()
        EventBus.instance.notifyDashboardToStopBlinkingAfterChatting.onNext(true)
    }

    companion object {
        private const val PICK_FILES = 7

        fun start(context: Context, model: EmployeeModel?) {
            context.startActivity(Intent(context, ChatWithActivity::class.java).putExtra("employeeModel", model))
        }
    }
}
