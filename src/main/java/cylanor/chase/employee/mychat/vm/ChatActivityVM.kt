/*
 * Runs a chat screen: it binds a ChatAdapter to the RecyclerView, polls the server for the
 * conversation on a repeating Handler timer, and sends text or file messages. sendMessage,
 * sendAttachment and getConversation each work out the receiver id and type from the current
 * user's role in PreferenceUtils the same way. Each then runs an RxJava request on the io
 * scheduler and handles the result on the main thread. A successful send calls getConversation to
 * refresh. The toBottom flag, set by sends, makes the next successful load scroll to the newest
 * message. All subscriptions share one CompositeDisposable, and the owner must call onDestroy to
 * stop the polling and clear them.
 */
package cylanor.chase.employee.mychat.vm

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import okhttp3.MultipartBody
import cylanor.chase.employee.App
import cylanor.chase.employee.R
import cylanor.chase.employee.api.APIService
import cylanor.chase.employee.models.BaseResponse
import cylanor.chase.employee.models.GetConversation
import cylanor.chase.employee.models.admin.EmployeeModel
import cylanor.chase.employee.mychat.adpaters.ChatAdapter
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.PreferenceUtils

/**
 * employeeModel and userId pick the chat partner for admins and sub-admins. When both are null,
 * the receiver falls back to the sender's own id.
 */
class ChatActivityVM(private val context: Context,
                     private val recyclerview: RecyclerView,
                     private val root: View, editText: EmojiEditText,
                     private val employeeModel: EmployeeModel?,
                     val userId: String?) : BaseObservable() {

    var picture = ArrayList<String>()

    /**
     * Built from the root view for editText. selectEmoji shows or hides it.
     */
    private val emojiPopup = EmojiPopup.Builder.fromRootView(root).build(editText)

    /**
     * Two-way bound input text. sendMessage clears it as soon as the request is built.
     */
    val message: ObservableField<String> = ObservableField()
    /**
     * Holds a View visibility constant rather than a boolean. It becomes VISIBLE only while
     * firstTime is set.
     */
    val progress: ObservableField<Int> = ObservableField(View.GONE)

    private val disposable = CompositeDisposable()
    private val adapter = ChatAdapter(context)
    /**
     * Sends set this so the next successful load scrolls to the end even if the user had scrolled
     * up. Every successful load resets it.
     */
    private var toBottom = true
    /**
     * Stays true until a load succeeds, so a failed first load shows the spinner again on the next
     * poll.
     */
    private var firstTime = true
    private val handler: Handler

    init {
        // The !! requires the constructor to run on a thread with a Looper, normally the main
        // thread. The polling runnable then runs on that thread.
        handler = Handler(Looper.myLooper()!!);
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.adapter = adapter
        // Reload the conversation every 3 seconds
        handler.postDelayed(object : Runnable {
            override fun run() {
                getConversation()
                // The runnable re-posts itself, so polling continues until onDestroy removes it.
                // The first poll fires after 3000 ms, and onResume covers the immediate load.
                handler.postDelayed(this, 1000 * 3)
            }
        }, 1000 * 3)
    }

    // True when the last item of the list is completely visible
    private fun isLastVisible(): Boolean {
        val layoutManager = recyclerview.layoutManager as LinearLayoutManager
        val pos = layoutManager.findLastCompletelyVisibleItemPosition()
        val numItems = recyclerview.adapter?.itemCount ?: 0
        // With 10 items and position 9 fully visible, 9 >= 9 is true. With an empty list, numItems
        // is 0 and the position is -1 (NO_POSITION), so -1 >= -1 is also true.
        return pos >= numItems - 1
    }

    fun selectEmoji() {
        emojiPopup.toggle()
    }

    fun onResume() {
        getConversation()
    }

    fun sendMessage() {
        // isEmpty is true for null or "", so whitespace-only text still gets sent.
        if (TextUtils.isEmpty(message.get())) {
            Toast.makeText(context, "Enter your message.", Toast.LENGTH_SHORT).show()
            return
        }

        // The !! throws if no user id is stored.
        val senderId = PreferenceUtils.instance.getUserId()!!
        var receiverId: String? = ""
        var receiverType = ""


        // Admin: the receiver is the chosen partner, with the stored user type. Sub-admin: same id
        // rule, with fixed type "sub_employees". Employee: see below. Any other role leaves both
        // values as "".
        if (PreferenceUtils.instance.isAdmin()) {
            receiverId = if (employeeModel == null && userId == null) {
                if (TextUtils.isEmpty(senderId)) {
                    ""
                } else {
                    senderId
                }
            } else {
                // employeeModel wins when both are set. If employeeModel exists but its id is
                // null, the elvis falls through to userId.
                employeeModel?.id ?: userId
            }
            receiverType = PreferenceUtils.instance.getUserType()
        } else if (PreferenceUtils.instance.isSubAdmin()) {
            receiverId = if (employeeModel == null && userId == null) {
                if (TextUtils.isEmpty(senderId)) {
                    ""
                } else {
                    senderId
                }
            } else {
                employeeModel?.id ?: userId
            }
            receiverType = "sub_employees"
        } else if(PreferenceUtils.instance.isEmployee()){
            // Employees address every sub-admin at once. For example, ids "4" and "7" become
            // "4,7". With no sub-admins, the real admin id is used.
            receiverId = if (App.instance.subAdmins.isNotEmpty()) {
                App.instance.subAdmins.map { it.id }.joinToString(",")
            } else {
                PreferenceUtils.instance.getRealAdminId()
            }
            receiverType = PreferenceUtils.instance.getUserType()
        }
        val request = APIService.employeeApi.sendMessage(
                senderId, receiverId, message.get(), receiverType
        )
        // The text was already passed into the request, so clearing here empties the input
        // straight away, whatever the outcome.
        message.set(null)
        toBottom = true

        disposable.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse> { response ->
                    if (response != null) {
                        // Success is the string "1". Any other value shows the server's message.
                        if ("1" == response.success) {
                            getConversation()
                        } else {
                            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, "Unknown error occurred", Toast.LENGTH_SHORT).show()
                    }

                }, Consumer { e ->
                    Log.e(TAG, "onFailure: ", e)
                    if (e is ConnectException) {
                        Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        // Prefixing "" turns a null localizedMessage into the text "null" instead
                        // of failing.
                        Snackbar.make(root, "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                })
        )

    }

    /**
     * Every path becomes its own "attachment[]" part, and all of them go in one request. The
     * message part is "" and the type part is "file". Receiver resolution matches sendMessage.
     */
    fun sendAttachment(attachments: java.util.ArrayList<String>) {
        val parts = java.util.ArrayList<MultipartBody.Part>()
        for (path in attachments) {
            parts.add(M.createPart("attachment[]", path))
        }

        val senderId = PreferenceUtils.instance.getUserId()!!
        var receiverId: String? = ""
        var receiverType = ""

        if (PreferenceUtils.instance.isAdmin()) {
            receiverId = if (employeeModel == null && userId == null) {
                if (TextUtils.isEmpty(senderId)) {
                    ""
                } else {
                    senderId
                }
            } else {
                employeeModel?.id ?: userId
            }
            receiverType = PreferenceUtils.instance.getUserType()
        } else if (PreferenceUtils.instance.isSubAdmin()) {
            receiverId = if (employeeModel == null && userId == null) {
                if (TextUtils.isEmpty(senderId)) {
                    ""
                } else {
                    senderId
                }
            } else {
                employeeModel?.id ?: userId
            }
            receiverType = "sub_employees"
        } else if(PreferenceUtils.instance.isEmployee()){
            receiverId = if (App.instance.subAdmins.isNotEmpty()) {
                App.instance.subAdmins.map { it.id }.joinToString(",")
            } else {
                PreferenceUtils.instance.getRealAdminId()
            }
            receiverType = PreferenceUtils.instance.getUserType()
        }

        // The dialog stays up until one of the two callbacks hides it.
        val progressDialog = LPLUtils.showProgress(context);
        val request = APIService.employeeApi.sendMediaMessage(
                M.createPartFromString(senderId),
                M.createPartFromString(receiverId),
                M.createPartFromString(""),
                M.createPartFromString(receiverType),
                M.createPartFromString("file"),
                parts)
        toBottom = true
        disposable.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse> { response ->
                    LPLUtils.hideProgress(progressDialog)
                    if (response != null) {
                        if ("1" == response.success) {
                            getConversation()
                        } else {
                            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, "Unknown error occurred", Toast.LENGTH_SHORT).show()
                    }

                }, Consumer { e ->
                    LPLUtils.hideProgress(progressDialog)
                    Log.e(TAG, "onFailure: ", e)
                    if (e is ConnectException) {
                        Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(root, "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                })
        )

    }

    /**
     * Called by the timer, by onResume and after successful sends. Unlike the send methods,
     * senderId is not forced non-null here.
     */
    private fun getConversation() {
        val senderId = PreferenceUtils.instance.getUserId()
        var receiverId: String? = ""
        var receiverType = ""

        if (PreferenceUtils.instance.isAdmin()) {
            receiverId = if (employeeModel == null && userId == null) {
                if (TextUtils.isEmpty(senderId)) {
                    ""
                } else {
                    senderId
                }
            } else {
                employeeModel?.id ?: userId
            }
            receiverType = PreferenceUtils.instance.getUserType()
        } else if (PreferenceUtils.instance.isSubAdmin()) {
            receiverId = if (employeeModel == null && userId == null) {
                if (TextUtils.isEmpty(senderId)) {
                    ""
                } else {
                    senderId
                }
            } else {
                employeeModel?.id ?: userId
            }
            receiverType = "sub_employees"
        } else if(PreferenceUtils.instance.isEmployee()){
            receiverId = if (App.instance.subAdmins.isNotEmpty()) {
                App.instance.subAdmins.map { it.id }.joinToString(",")
            } else {
                PreferenceUtils.instance.getRealAdminId()
            }
            receiverType = PreferenceUtils.instance.getUserType()
        }

        // Only the first load shows the spinner, so the 3-second polls refresh silently.
        if (firstTime) progress.set(View.VISIBLE)
        disposable.add(APIService.employeeApi.getConversation(senderId, receiverId, receiverType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<GetConversation> { conversation ->
                    progress.set(View.GONE)
                    firstTime = false
                    if (conversation != null && "1".equals(conversation.success, ignoreCase = true)
                            && conversation.conversation_list != null) {
                        adapter.submitList(conversation.conversation_list)
                        // A poll scrolls only after a send or when the user was already at the
                        // bottom, so reading older messages is not interrupted.
                        if (toBottom || isLastVisible()) {
                            recyclerview.scrollToPosition(adapter.itemCount - 1)
                        }
                    } else {
                        // A non-"1" response or a null list empties the list.
                        adapter.submitList(ArrayList());
                    }
                    // Cleared after any successful response, so only the first load after a send
                    // forces the scroll.
                    toBottom = false;

                }, Consumer { e ->
                    progress.set(View.GONE)
                    if (e is ConnectException) {
                        Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(root, "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                })
        )

    }

    fun onDestroy() {
        // Stops the 3-second reload and disposes in-flight requests. Their callbacks no longer run after this.
        handler.removeCallbacksAndMessages(null)
        // clear disposes current subscriptions but keeps the container usable. dispose would also
        // dispose anything added later.
        disposable.clear()
    }

    companion object {

        private val TAG = "ChatActivityVM"
    }


}
