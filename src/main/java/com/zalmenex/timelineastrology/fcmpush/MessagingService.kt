/*
 * Handles two Firebase Cloud Messaging callbacks. A refreshed token goes through onNewToken into
 * loadData, which posts it to the server with an asynchronous Retrofit call. An incoming message
 * goes through onMessageReceived into openDeepLink. That method reads four known keys from the
 * data map, builds a HomeActivity intent and posts a notification on a high-importance channel.
 * Neither path rethrows: network failures are logged through Timber, and other exceptions are
 * printed.
 */
package com.zalmenex.timelineastrology.fcmpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.zalmenex.timelineastrology.App
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.L
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.isNetworkAvailable
import com.zalmenex.timelineastrology.utils.prefs
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Sends each new FCM token to the server when online, storing it once the server has it, and
 * shows every incoming data message as a notification.
 */
class MessagingService : FirebaseMessagingService() {
    private val TAG = "push"
    override fun onNewToken(token: String) {
        L.m(TAG, "Refreshed token: $token")
        // The token is saved only once the server has it, so a token that could not be sent
        // still differs from the stored one and App sends it again on a later start.
        if (isNetworkAvailable())
            loadData(token)
    }

    private fun loadData(token : String) {
        // The network is checked a second time here. When offline, nothing is sent and nothing is
        // stored.
        if (NativeUtils.isNetworkAvailable(App.appContext)) {
            val call = API.GetRetrofit.api().addPushToken(token)
            call.enqueue(object : Callback<Models.GeneralModel> {
                override fun onFailure(call: Call<Models.GeneralModel>, t: Throwable) {
                    // A failed request is only logged. It is not retried here, so the stored token
                    // keeps its old value.
                    Timber.d(t)
                }

                override fun onResponse(
                    call: Call<Models.GeneralModel>,
                    response: Response<Models.GeneralModel>
                ) {
                    if (response.isSuccessful) {
                        val model = response.body()
                        // Both an HTTP success and a "Y" flag in the body are needed. A 200
                        // response with any other flag, or with an empty body, leaves prefs
                        // unchanged.
                        if (model != null && model.successFlag == "Y") {
                            prefs.fcmToken = token
                        }
                    }
                }

            })
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            L.m(TAG, "onMessageReceived ")
            L.m(
                TAG,
                "Notification getData : " + remoteMessage.data
            )
            val data = remoteMessage.data
            // The fixed id 2019 means each new message replaces the previous notification rather
            // than adding another; FLAG_UPDATE_CURRENT gives its pending intent the new extras.
            openDeepLink(data, 2019)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openDeepLink(data: Map<String, String>, id: Int) {
        try {
            var type = ""
            var content = ""
            var title = ""
            var message = ""
            // Keys other than these four are ignored. A missing key leaves its variable empty, so
            // a message without "title" or "message" shows blank text.
            for ((key, value) in data) {
                when (key) {
                    "type" -> type = value
                    "content" -> content = value
                    "title" -> title = value
                    "message" -> message = value
                }
            }
            val intent =
                Intent(App.appContext, HomeActivity::class.java)
            // The extra's name is the value of "type" itself. For example, type "horoscope" with
            // content "42" adds the extra "horoscope" = "42". The extra is skipped if either value
            // is empty.
            if (type.isNotEmpty() && content.isNotEmpty()) {
                intent.putExtra(type, content)
            }
            // NEW_TASK is required to start an activity from a service context. CLEAR_TASK makes
            // HomeActivity the only activity in the task when the notification is tapped.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            // Request code 2020 is fixed, so every message reuses the same PendingIntent slot.
            // FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(
                App.appContext,
                2020 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channelId = "com.example.pushnews.android"
            val channel = NotificationChannel(
                channelId,
                "Daily Updates",
                NotificationManager.IMPORTANCE_HIGH
            )
            // Creating a channel whose id already exists does not create a duplicate, so calling
            // this on every message keeps a single channel.
            notificationManager.createNotificationChannel(channel)

            val notificationBuilder = NotificationCompat.Builder(
                this, channelId
            )
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(
                    ContextCompat.getColor(
                        App.appContext!!,
                        R.color.colorPrimaryDark
                    )
                )
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

            notificationManager.notify(id  /* ID of notification */, notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
