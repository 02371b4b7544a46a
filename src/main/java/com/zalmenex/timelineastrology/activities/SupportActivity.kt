/*
 * Shows the support screen, where each row opens something outside the app. Privacy policy and
 * terms rows open URLs kept in prefs with ACTION_VIEW. The report row builds an email intent and
 * offers it through a chooser. Each click handler catches its own exceptions, so a failed launch
 * is logged instead of ending the activity.
 */
package com.zalmenex.timelineastrology.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.base.BaseActivity
import com.zalmenex.timelineastrology.databinding.ActivitySupportBinding
import com.zalmenex.timelineastrology.utils.prefs
import timber.log.Timber

class SupportActivity : BaseActivity() {
    private lateinit var binding: ActivitySupportBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        }
        binding = ActivitySupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
        }
        initView()
    }

    private fun initView() {
        try {
            // Calls the superclass back handling directly.
            binding.imgBack.setOnClickListener { super.onBackPressed() }
            binding.layoutPrivacyPolicy.setOnClickListener {
                try {
                    // The URL comes from prefs. If no app can open it, startActivity throws
                    // ActivityNotFoundException, which is logged here.
                    val uri = Uri.parse(prefs.privacyPolicy)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
            binding.layoutTermsofService.setOnClickListener {
                try {
                    val uri = Uri.parse(prefs.termsService)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
            binding.layoutReportaProblem.setOnClickListener {
                try {
                    // EXTRA_EMAIL and EXTRA_CC expect String arrays. The CC array holds a single
                    // empty string.
                    val emailfeedback = arrayOf("support@mail.example")
                    val emailfeedbackCC = arrayOf("")
                    val emailintent = Intent(Intent.ACTION_SEND)
                    emailintent.data = Uri.parse("mailto:")
                    // Under Intent's rules, setType clears the mailto data set just above, so the
                    // chooser lists apps that accept message/rfc822.
                    emailintent.type = "message/rfc822"
                    emailintent.putExtra(Intent.EXTRA_EMAIL, emailfeedback)
                    emailintent.putExtra(Intent.EXTRA_CC, emailfeedbackCC)
                    // The subject is the app name from resources followed by a fixed suffix. The
                    // body is left empty.
                    emailintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - Android - V1.4 Report a Problem")
                    emailintent.putExtra(Intent.EXTRA_TEXT, "")
                    try {
                        // The chooser lets the user pick a mail app. If none exists,
                        // ActivityNotFoundException is shown as a toast instead of being logged.
                        startActivity(Intent.createChooser(emailintent, "Send mail..."))
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(this@SupportActivity, "There is no email client installed.", Toast.LENGTH_SHORT).show()
                    }
                } catch (ex: Exception) {
                    Timber.d(ex)
                }
            }
        } catch (e: Exception) {
            // Only catches failures while attaching the listeners. Failures from clicks are
            // handled inside each listener.
            e.printStackTrace()
        }
    }
}
