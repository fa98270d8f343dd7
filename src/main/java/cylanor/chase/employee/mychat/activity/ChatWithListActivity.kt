/*
 * Shows the inbox through ChatWithListVM, which gets the root, list and refresh views and does the
 * loading; the activity only titles the screen, toggles the empty text from noConversationText and
 * forwards the fab's click to the VM. The VM reloads on every onResume and is released in
 * onDestroy.
 */
package cylanor.chase.employee.mychat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.BaseActivity
import cylanor.chase.employee.mychat.vm.ChatWithListVM

/** The inbox: the user's conversations, opened from a conversation's "Inbox" menu item. */
class ChatWithListActivity : BaseActivity() {

    private lateinit var vm: ChatWithListVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_list)
        title = "Chats"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        vm = ChatWithListVM(this, findViewById(R.id.root), findViewById(R.id.recyclerView), findViewById(R.id.refreshLayout))
        val empty = findViewById<TextView>(R.id.empty)
        empty.text = "No conversations yet"
        // bind runs at once, so the empty text stays hidden until the VM reports true; null counts
        // as false.
        vm.noConversationText.bind { empty.visibility = if (vm.noConversationText.get() == true) View.VISIBLE else View.GONE }
        findViewById<View>(R.id.fab).apply {
            visibility = View.VISIBLE
            setOnClickListener { vm.onFabClick() }
        }
    }

    override fun onResume() {
        super.onResume()
        vm.onResume()
    }

    override fun onDestroy() {
        vm.onDestroy()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChatWithListActivity::class.java))
        }
    }
}
