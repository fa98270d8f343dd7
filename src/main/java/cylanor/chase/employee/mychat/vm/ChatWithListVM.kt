/*
 * Loads the user's chat inbox into a list with pull-to-refresh. getInboxList is the single load
 * path, started by onResume and by the refresh gesture. It derives the sender id and type from the
 * stored role, fetches on the io scheduler, and on the main thread updates the adapter and the
 * observable flags bound by the layout. noConversationText starts true, so the empty state shows
 * until a successful non-empty load. onDestroy clears pending requests.
 */
package cylanor.chase.employee.mychat.vm

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.ChatResponse
import cylanor.chase.employee.mychat.activity.ContactActivity
import cylanor.chase.employee.mychat.adpaters.InboxListAdapter
import cylanor.chase.employee.utils.PreferenceUtils

class ChatWithListVM(internal var context: Context, private val root: View,
                     recyclerview: RecyclerView,
                     private val refreshLayout: SwipeRefreshLayout) : BaseObservable() {

    val progress = ObservableField<Boolean>(false)
    /**
     * Bound to the empty-state text. True means nothing to show.
     */
    val noConversationText = ObservableField<Boolean>(true)


    val fab = ObservableField<String>()

    private val disposable = CompositeDisposable()
    private val inboxListAdapter: InboxListAdapter

    init {
        inboxListAdapter = InboxListAdapter(this.context)
        recyclerview.layoutManager = LinearLayoutManager(this.context)
        // Tells the RecyclerView its own size does not change with adapter content.
        recyclerview.setHasFixedSize(true)
        recyclerview.addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
        recyclerview.adapter = inboxListAdapter
        // The pull gesture reloads through the same path as onResume.
        refreshLayout.setOnRefreshListener { getInboxList() }
    }

    fun onResume() {
        getInboxList()
    }

    fun onFabClick() {
        ContactActivity.start(context)
    }

    private fun getInboxList() {
        // Only admins send their user id. Every other role sends "".
        var senderId = ""
        if (PreferenceUtils.instance.isAdmin()) {
            senderId = PreferenceUtils.instance.getUserId() ?: ""
        }

        val senderType: String
        // Admins and employees send their stored type, sub-admins "sub_employees", and any other
        // role "".
        if (PreferenceUtils.instance.isAdmin()) {
            senderType = PreferenceUtils.instance.getUserType()
        } else if (PreferenceUtils.instance.isSubAdmin()) {
            senderType = "sub_employees"
        } else if(PreferenceUtils.instance.isEmployee()){
            senderType = PreferenceUtils.instance.getUserType()
        } else {
            senderType = ""
        }

        // The refresh spinner shows for every load, including onResume, and both callbacks turn it
        // off.
        refreshLayout.isRefreshing = true
        disposable.add(APIService.employeeApi.getInbox(
                senderId,
                senderType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ChatResponse> { response ->
                    refreshLayout.isRefreshing = false
                    progress.set(false)
                    // Only a success of "1" fills the list. Any other value, or a null response,
                    // shows the empty state with no message.
                    if (response != null && "1" == response.success) {
                        val inboxModels = response.chatList
                        // A success with a null chatList shows the empty state plus the server's
                        // message. An empty list shows the empty-state text.
                        if (inboxModels != null) {
                            // 0 items gives true and shows the empty text. 3 items gives false.
                            noConversationText.set(inboxModels.isEmpty())
                            inboxListAdapter.submitList(inboxModels)
                        } else {
                            noConversationText.set(true)
                            progress.set(false)
                            Toast.makeText(context, "" + response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        noConversationText.set(true)
                    }

                }, Consumer { e ->
                    if (e is ConnectException) {
                        Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(root, "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                    // Errors reset both indicators and show the empty state, but the adapter keeps
                    // whatever items it already had.
                    progress.set(false)
                    refreshLayout.isRefreshing = false
                    noConversationText.set(true)
                })
        )
    }

    fun onDestroy() {
        // Disposes pending inbox requests so their callbacks do not touch views after the screen
        // is gone.
        disposable.clear()
    }
}
