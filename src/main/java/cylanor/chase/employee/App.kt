package cylanor.chase.employee

import android.app.Application
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import cylanor.chase.employee.models.admin.EmployeeModel

class App : Application() {

    /**
     * The sub-admins the logged-in employee reports to, filled by the login and by SessionService.
     * The chat sends an employee's messages to all of them.
     */
    val subAdmins = ArrayList<EmployeeModel>()

    override fun onCreate() {
        super.onCreate()
        app = this
        EmojiManager.install(GoogleEmojiProvider())
    }

    companion object {
        private var app: App? = null

        val instance: App
            @JvmName("instanceValue") get() = app!!

        fun getInstance(): App = instance
    }
}
