// Small stand-in for the com.learnpainless.core library's NetworkUtils, written for this project.
package com.learnpainless.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast

object NetworkUtils {
    /** True when there is a connected active network; otherwise, if showMessage, says so in a Toast. */
    fun isConnectionAvailable(context: Context, showMessage: Boolean): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val connected = cm?.activeNetworkInfo?.isConnected == true
        if (!connected && showMessage) Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show()
        return connected
    }
}
