/*
 * Wraps Log.e, logging a message and a throwable under a tag.
 */
package cylanor.chase.employee.utils

import android.util.Log

object L {
    fun e(tag: String, msg: String, t: Throwable) {
        Log.e(tag, msg, t)
    }
}
