package com.zalmenex.timelineastrology.utils

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zalmenex.timelineastrology.App
import timber.log.Timber

/**
 * Creating an instance starts a background lookup of the advertising id into
 * NativeUtils.GOOGLE_ADID. The lookup blocks, so it must not run on the main thread. When the user
 * has limited ad tracking, or the lookup fails, the id stays empty.
 */
class GetGAID {
    init {
        Thread {
            try {
                val context = App.appContext ?: return@Thread
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                if (!info.isLimitAdTrackingEnabled) {
                    NativeUtils.GOOGLE_ADID = info.id ?: ""
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }.start()
    }
}
