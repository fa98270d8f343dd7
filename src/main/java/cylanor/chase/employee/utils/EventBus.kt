package cylanor.chase.employee.utils

import cylanor.chase.employee.models.NewUpdateModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * App-wide events: push messages tell the dashboard to blink or stop blinking, the open chat to
 * reload, and the session refresh reports a newer app version.
 */
class EventBus private constructor() {

    val notifyToBlinkAfterNotification: Subject<Boolean> = PublishSubject.create()
    val notifyToBlinkAfterChatNotification: Subject<Boolean> = PublishSubject.create()
    val notifyDashboardToStopBlinking: Subject<Boolean> = PublishSubject.create()
    val notifyDashboardToStopBlinkingAfterChatting: Subject<Boolean> = PublishSubject.create()
    val messageReceiveObserver: Subject<String> = PublishSubject.create()
    val checkUpdateObserver: Subject<NewUpdateModel> = PublishSubject.create()

    fun notifyToBlinkAfterNotification() = notifyToBlinkAfterNotification.onNext(true)

    fun notifyToBlinkAfterChatNotification() = notifyToBlinkAfterChatNotification.onNext(true)

    companion object {
        val instance = EventBus()
            @JvmName("instanceValue") get

        fun getInstance(): EventBus = instance
    }
}
