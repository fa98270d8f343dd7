/*
 * Shows an FAQ page in a WebView, choosing the page from the stored role, while
 * WebViewLoaderClient is given the progress bar to show loading. The action bar's Up arrow behaves
 * like Back.
 */
package cylanor.chase.employee

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import cylanor.chase.employee.activities.BaseActivity
import cylanor.chase.employee.utils.PreferenceUtils
import cylanor.chase.employee.widgets.WebViewLoaderClient

class FAQsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_faqs)

        // JavaScript is switched on here and allowed to open windows, so any script on the page
        // can run inside this screen.
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.webView).webViewClient = WebViewLoaderClient(findViewById(R.id.progressBar))
        // Employee is checked before admin, and any other case, including no stored role, gets the
        // sub-admin page.
        if (PreferenceUtils.getInstance().isEmployee()) {
            findViewById<WebView>(R.id.webView).loadUrl("https://portal.example/index.php/users/emp_faq")
        } else if (PreferenceUtils.getInstance().isAdmin()) {
            findViewById<WebView>(R.id.webView).loadUrl("https://portal.example/index.php/users/admin_faq")
        } else {
            findViewById<WebView>(R.id.webView).loadUrl("https://portal.example/index.php/users/sub_admin_faq")
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returning true for every item marks all menu events as handled, not only the Up arrow.
        return true
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, FAQsActivity::class.java))
        }
    }
}
