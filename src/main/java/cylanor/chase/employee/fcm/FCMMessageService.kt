/*
 * Turns Firebase Cloud Messaging callbacks into app actions. A refreshed registration token is
 * saved to preferences. An incoming data message is routed by its "type" entry and by the role
 * flags in PreferenceUtils (isEmployee, isAdmin, isSubAdmin, isSuperAdmin). Most types post a
 * notification through NotificationUtils, and tapping it opens the matching activity with extras
 * taken from the payload. The "message" type may instead signal the EventBus when a chat screen is
 * open, and the "status" type starts SessionService without notifying.
 */
package cylanor.chase.employee.fcm

import android.app.PendingIntent
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random
import cylanor.chase.employee.R
import cylanor.chase.employee.activities.AddGeofencingActivity
import cylanor.chase.employee.activities.AllowanceMainActivity
import cylanor.chase.employee.activities.CurrentLocationActivity
import cylanor.chase.employee.activities.GetLeavesActivity
import cylanor.chase.employee.activities.HomeNewActivity
import cylanor.chase.employee.activities.OfflineEmployeesActivity
import cylanor.chase.employee.activities.QuotationListActivity
import cylanor.chase.employee.activities.RoutePlanListActivity
import cylanor.chase.employee.activities.ServiceListActivity
import cylanor.chase.employee.activities.TaskListActivity
import cylanor.chase.employee.admin.NoticeBoardActivity
import cylanor.chase.employee.admin.ResignationListActivity
import cylanor.chase.employee.admin.SupportChatActivity
import cylanor.chase.employee.mychat.activity.ChatWithActivity
import cylanor.chase.employee.services.SessionService
import cylanor.chase.employee.utils.EventBus
import cylanor.chase.employee.utils.M
import cylanor.chase.employee.utils.NotificationUtils
import cylanor.chase.employee.utils.PreferenceUtils

/**
 * Firebase calls onNewToken and onMessageReceived on this service; it keeps no state of its own
 * between messages, and everything role-related is read fresh from PreferenceUtils on each call.
 */
class FCMMessageService : FirebaseMessagingService() {

    enum class FcmData {
        badge,;
    }

    /**
     * Saves the new token through setRegId, replacing any earlier value. The token is also written
     * to the debug log under TAG.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "token = $token")
        PreferenceUtils.getInstance().setRegId(token)
    }

    /**
     * Reads only the data map, never a notification payload. A missing "body", "user_id" or
     * "user_name" becomes an empty string, while a missing "type" means nothing happens at all.
     * Each notification gets Random().nextInt() as its id, so posts stack rather than replace each
     * other. Their PendingIntents, however, use fixed request codes (102, 104, 998) with
     * FLAG_UPDATE_CURRENT, so two taps whose intents match on component and action share one
     * PendingIntent, and the newer extras overwrite the older.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        // A null message or null data map is ignored silently.
        if (remoteMessage != null) {
            val data = remoteMessage.data
            if (data != null) {
                // Prints the whole data map to standard output, including body and user fields.
                println(data)
                val type = data.get("type")
                val body = data["body"] ?: ""
                val userId = data["user_id"] ?: ""
                val userName = data["user_name"] ?: ""

                // Every type test below except "mobile_status" ignores case; unknown types fall
                // through every branch and are dropped.
                if (type != null) {
                    // Only non-employees are notified. For example, if user A's allowance arrives
                    // and then user B's, both notifications share request code 102 and action
                    // "notification", so tapping either opens AllowanceMainActivity with id = B.
                    if ("add_allowance".equals(type, true)) {
                        if (!PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, AllowanceMainActivity::class.java).apply {
                                        putExtra("id", userId)
                                        action = "notification"
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("services".equals(type, true)) {
                        // Both role branches build an identical intent, so an employee and a
                        // non-employee see the same ServiceListActivity notification, with action
                        // "admin_added_service" and the sender's user_id.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 998, Intent(this, ServiceListActivity::class.java).apply {
                                        putExtra("user_id", userId)
                                        action = "admin_added_service"
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))

                        } else {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 998, Intent(this, ServiceListActivity::class.java).apply {
                                        putExtra("user_id", userId)
                                        action = "admin_added_service"
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("add_leave".equals(type, true)) {
                        // Leave requests notify non-employees only; action "notification_leave"
                        // keeps this PendingIntent apart from the allowance one, even though both
                        // use request code 102.
                        if (!PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, GetLeavesActivity::class.java).apply {
                                        putExtra("id", userId)
                                        action = "notification_leave"
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("update_leave_status".equals(type, true)) {
                        // Employees only; the intent carries no action or extras, so
                        // GetLeavesActivity opens in its plain form.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, GetLeavesActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))

                        }
                    } else if ("update_allowance_status".equals(type, true)) {
                        // Employees only. With no action, this intent differs from the
                        // add_allowance one, so the two keep separate PendingIntents despite
                        // sharing code 102.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, AllowanceMainActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))

                        }
                    } else if ("add_notice_board".equals(type, true)) {
                        // For employees the blink flag is persisted before the EventBus signal and
                        // the notification, so the flag is already true by the time anything
                        // reacts to the signal.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            PreferenceUtils.getInstance().setNotificationBlink(true)
                            EventBus.getInstance().notifyToBlinkAfterNotification()

                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, NoticeBoardActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))

                        }
                    } else if ("message".equals(type, true)) {
                        // Employees get the chat blink flag and signal. While any chat screen is
                        // open, an empty string is pushed to messageReceiveObserver in place of a
                        // notification; otherwise a notification opens ChatWithActivity with no
                        // extras.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            PreferenceUtils.getInstance().setNotificationBlinkOfChat(true)
                            EventBus.getInstance().notifyToBlinkAfterChatNotification()

                            if (ChatWithActivity.ChatOpen.isChatOpen) {
                                EventBus.getInstance().messageReceiveObserver.onNext("")
                            } else {
                                NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                        PendingIntent.getActivity(this, 102, Intent(this, ChatWithActivity::class.java).apply {
                                            flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                        }, PendingIntent.FLAG_UPDATE_CURRENT))
                            }

                        } else {
                            // For other roles, the in-screen refresh happens only when a chat is
                            // open, user_id is non-empty and it equals ChatOpen.chatId ignoring
                            // case. Any other case, including an open chat with someone else,
                            // posts a notification. An exception anywhere in this block is printed
                            // and the message is dropped.
                            try {
                                if (ChatWithActivity.ChatOpen.isChatOpen && !TextUtils.isEmpty(userId) && userId.equals(ChatWithActivity.ChatOpen.chatId, true)) {
                                    EventBus.getInstance().messageReceiveObserver.onNext("")
                                } else {
                                    // The request code is the sender's, so each sender's notification keeps its own chat.
                                    NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                            PendingIntent.getActivity(this, userId.hashCode(), Intent(this, ChatWithActivity::class.java).apply {
                                                // The extra carries the employee that
                                                // M.getEmployeeFromId looks up for the sender's
                                                // user_id.
                                                putExtra("employeeModel", M.getEmployeeFromId(userId))
                                                flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                            }, PendingIntent.FLAG_UPDATE_CURRENT))
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } else if ("status".equals(type, true)) {
                        // A status message posts nothing; it only starts SessionService, and only
                        // for employees or sub-admins.
                        if (PreferenceUtils.getInstance().isEmployee || PreferenceUtils.getInstance().isSubAdmin) {
                            SessionService.start(this)
                        }

                    } else if ("quotation".equals(type, true)) {
                        // Admins only; action "enquiry" and the sender's id go to
                        // QuotationListActivity.
                        if (PreferenceUtils.getInstance().isAdmin) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, QuotationListActivity::class.java).apply {
                                        putExtra("id", userId)
                                        action = "enquiry"
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("assign_geofencing".equals(type, true)) {
                        // Employees only. Unlike most branches, this intent sets no
                        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS; it uses request code 104 and action
                        // "assignGeofencing".
                        if (PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 104, Intent(this, AddGeofencingActivity::class.java).apply {
                                putExtra("id", userId)
                                action = "assignGeofencing"
                            }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("geofencing".equals(type, true)) {
                        // Admins get a geofencing alert that passes both user_id and user_name, so
                        // CurrentLocationActivity can show who triggered it.
                        if (PreferenceUtils.getInstance().isAdmin) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 104, Intent(this, CurrentLocationActivity::class.java).apply {
                                        putExtra("user_id", userId)
                                        putExtra("user_name", userName)
                                        action = "geofencing_notification"
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("route_plan".equals(type, true)) {
                        // Non-employees only, with the sender's user_id; this shares component,
                        // action and code 102 with update_route_status, so the later of the two
                        // supplies the extras.
                        if (!PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, RoutePlanListActivity::class.java).apply {
                                        putExtra("user_id", userId)
                                        action = "route_plan"
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }

                    } else if ("update_route_status".equals(type, true)) {
                        // Employees only; user_id comes from the device's own preferences, not
                        // from the payload.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, RoutePlanListActivity::class.java).apply {
                                        action = "route_plan"
                                        putExtra("user_id", PreferenceUtils.getInstance().userId)
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("support_message".equals(type, true)) {
                        // Super admins get the payload's "email" and "name" as extras. These are
                        // read with get and may be null when absent. Every other role opens
                        // SupportChatActivity without extras.
                        if (PreferenceUtils.getInstance().isSuperAdmin) {
                            val email = data.get("email")
                            val name = data.get("name")
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, SupportChatActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                        putExtra("email", email)
                                        putExtra("name", name)
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        } else {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, SupportChatActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("mobile_status" == type) {
                        // The type test above is case-sensitive, unlike the rest; only
                        // non-employees are notified, and the intent opens
                        // OfflineEmployeesActivity with no extras.
                        if (!PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 102, Intent(this, OfflineEmployeesActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("resignation".equals(type, true)) {
                        // Employees are sent to HomeNewActivity and every other role to
                        // ResignationListActivity, both with action "resignation" and code 104.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 104, Intent(this, HomeNewActivity::class.java).apply {
                                        action = "resignation"
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        } else {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 104, Intent(this, ResignationListActivity::class.java).apply {
                                        action = "resignation"
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("termination".equals(type, true)) {
                        // Only employees are notified; the "termination" action tells
                        // HomeNewActivity which case it was opened for.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 104, Intent(this, HomeNewActivity::class.java).apply {
                                        action = "termination"
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    } else if ("task".equals(type, true)) {
                        // Employees only; the user_id extra is the device's own user from
                        // preferences, not the sender.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            NotificationUtils.notify(this, getString(R.string.app_name), body, Random().nextInt(),
                                    PendingIntent.getActivity(this, 104, Intent(this, TaskListActivity::class.java).apply {
                                        action = "task"
                                        putExtra("user_id", PreferenceUtils.getInstance().userId)
                                    }, PendingIntent.FLAG_UPDATE_CURRENT))
                        }
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Tag used by the token log line in onNewToken.
         */
        private val TAG = "FCMMessageService"
    }
}
