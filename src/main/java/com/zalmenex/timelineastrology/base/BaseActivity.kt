package com.zalmenex.timelineastrology.base

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import timber.log.Timber

/**
 * Base for the app's activities: asks for runtime permissions and reports the outcome through a
 * CallBack. A group counts as granted when at least one of its permissions is granted (coarse
 * location alone is enough, and on Android 11/12 only READ_EXTERNAL_STORAGE can still be granted).
 */
open class BaseActivity : AppCompatActivity() {

    interface CallBack {
        fun onDone()
        fun onCancel()
    }

    companion object {
        // Distinct from the 101 HomeActivity uses for notifications.
        private const val REQUEST_LOCATION = 2001
        private const val REQUEST_STORAGE = 2002
        private const val REQUEST_STORAGE_ANDROID13 = 2003
    }

    /** Only one request is pending at a time; a newer request replaces the older callback. */
    private var pendingCallBack: CallBack? = null
    private var pendingRequestCode = 0

    fun enableLocationPermission(callBack: CallBack) {
        askPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            REQUEST_LOCATION, callBack
        )
    }

    fun enableStoragePermission(callBack: CallBack) {
        askPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            REQUEST_STORAGE, callBack
        )
    }

    fun enableStoragePermissionAndroid13(callBack: CallBack) {
        askPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), REQUEST_STORAGE_ANDROID13, callBack)
    }

    private fun askPermissions(permissions: Array<String>, requestCode: Int, callBack: CallBack) {
        try {
            val granted = permissions.any {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
            if (granted) {
                callBack.onDone()
                return
            }
            pendingCallBack = callBack
            pendingRequestCode = requestCode
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callBack = pendingCallBack
        if (callBack == null || requestCode != pendingRequestCode) return
        pendingCallBack = null
        // An empty result means the request was interrupted, which counts as denied.
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            callBack.onDone()
        } else {
            callBack.onCancel()
        }
    }
}
