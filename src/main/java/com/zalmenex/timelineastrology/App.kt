/*
 * Application entry point that fills the companion's process-wide fields (preferences, context,
 * analytics, Branch) and then starts fetching the FCM token. prefs is assigned first because every
 * later step dereferences it with !!. When the token arrives asynchronously,
 * sendRegistrationToServer compares it with the stored one. A new token goes to NativeUtils and,
 * when online, to the server; it is saved only after the reply carries a "Y" success flag. Branch
 * is then set up and, when an email is stored, given it as identity.
 */
package com.zalmenex.timelineastrology

import android.app.Application
import android.content.Context
import android.util.Log
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.Prefs
import com.zalmenex.timelineastrology.utils.isNetworkAvailable
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import io.branch.referral.Branch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class App : Application() {

    companion object {
        /**
         * Nullable but set in onCreate; all shown uses dereference it with !!.
         */
        var prefs: Prefs? = null
        lateinit var branchInstant: Branch
        var appContext: Context? = null
        lateinit var mFirebaseAnalytics: FirebaseAnalytics
        var app: App? = null
        var clicked_branch_link = false
        var branch_json  = JSONObject()
        var isBranchJsonUploaded = false
    }

    override fun onCreate() {
        prefs =
            Prefs(
                applicationContext
            )
        appContext = applicationContext
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        app = this
        super.onCreate()

        // Fresh Install?
        if(!App.prefs!!.firstTimeIntroScreen) {
            // freshInstall is left unchanged only when the intro flag is false and no user token
            // is stored; every other case sets it to "N".
            if (App.prefs!!.userToken.isNotEmpty())
                App.prefs!!.freshInstall = "N"
        } else
            App.prefs!!.freshInstall = "N"

        /** Get Device Token for FCM **/
        try {
            val app = this
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w("FCM", "getInstanceId failed", task.exception)
                        return@addOnCompleteListener
                    }

                    // Get the new FCM token
                    val token = task.result
                    Log.d("FCM", "FCM TOKEN:$token")

                    println("://" + " FirebaseMessaging " + token)
                    // Compared against the stored token, which is overwritten only once the server
                    // has the new one
                    app.sendRegistrationToServer(token!!)
                }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        /** Branch.io **/
        try {
            // Wrapped in its own try so a Branch failure does not stop app start-up.
            branchInstant = Branch.getAutoInstance(this)
            Branch.enableLogging()

            // Set the Branch identity from the user's e-mail
            if(App.prefs!!.email.isNotEmpty())
                branchInstant.setIdentity(App.prefs!!.email)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }


    /** Services Events **/
    private fun sendRegistrationToServer(token: String) {
        try {
            // An unchanged token is neither stored nor sent again; a new one is stored once sent.
            if (prefs!!.fcmToken != token) {
                // Called before the network check, so the local token changes even when offline or
                // when the upload later fails.
                NativeUtils.setLocalPushToken(token)
                // When offline, no request is made and fcmToken keeps its old value, so the token
                // counts as new again on a later start.
                if (isNetworkAvailable()) {
                    API.GetRetrofit.api().addPushToken(token)
                        .enqueue(object : Callback<Models.GeneralModel> {
                            override fun onResponse(
                                call: Call<Models.GeneralModel>,
                                response: Response<Models.GeneralModel>
                            ) {
                                // Only an HTTP success whose body has successFlag "Y" stores the
                                // token; a null body or any other flag leaves it to be sent again.
                                if (response.isSuccessful) {
                                    response.body()?.let { detail ->
                                        if (detail.successFlag == "Y") {
                                            prefs!!.fcmToken = token
                                        }
                                    }
                                }
                            }

                            override fun onFailure(call: Call<Models.GeneralModel>, t: Throwable) {
                                // A failed request is only logged; the token stays unstored, so the
                                // next start sends it again.
                                Timber.d(t)
                            }
                        })
                }
            }
        } catch (e: java.lang.Exception) {
            // Catches synchronous failures such as a null prefs or a failure while building the
            // request; asynchronous failures arrive in onFailure instead.
            e.printStackTrace()
        }
    }

}
