/*
 * A WebViewClient that takes over every link the page opens instead of letting the WebView load
 * it. Links with one of four custom schemes are sent out as ACTION_VIEW intents, each only when
 * appInstalledOrNot reports the package tied to that scheme. If that package is not reported, the
 * tap does nothing. Any other URL goes to the system as ACTION_VIEW, and a missing handler is only
 * logged.
 */
package com.zalmenex.timelineastrology.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

class MyWebViewClient(val activity: Activity) : WebViewClient() {
    /**
     * Returns true on every path, so the WebView never loads any of these URLs itself, whether or
     * not an app opened them.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val uri: Uri
        if (url.toString().startsWith("sattva://")) {
            val packageName = "com.meditation.tracker.android"
            if (activity.appInstalledOrNot(packageName)) {
                uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
        } else if (url.toString().startsWith("cosmicinsight://")) {
            val packageName = "gman.vedicastro"
            if (activity.appInstalledOrNot(packageName)) {
                uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
        } else if (url.toString().startsWith("japa108://")) {
            val packageName = "com.zalmenex.japa"
            if (activity.appInstalledOrNot(packageName)) {
                uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
        } else if (url.toString().startsWith("align27://")) {
            val packageName = "com.zalmenex.timelineastrology"
            if (activity.appInstalledOrNot(packageName)) {
                uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
        } else {
            // Plain web links and any scheme not matched above end up here.
            uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // No installed app may handle the link's scheme.
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.d(e)
            }
        }
        return true
    }
}
