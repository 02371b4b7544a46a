/*
 * Shows one app-wide, non-cancellable, centred progress dialog built from the progress_hud layout
 * and ProgressHUD style, and keeps it in a single static slot. show() first dismisses whatever the
 * slot holds, then builds and shows a new dialog on the activity's UI thread. hide() dismisses the
 * dialog and empties the slot. Exceptions in either method are logged through Timber instead of
 * reaching the caller.
 */
package com.talledor.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import com.zalmenex.timelineastrology.R
import timber.log.Timber

/** Custom progress dialog class */
class ProgressHUD : Dialog{

    // Custom Constructor
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    companion object {
        // Holds the dialog that hide() will dismiss; each show() that reaches the UI-thread block
        // replaces it.
        private var progressHUD: ProgressHUD? = null

        /** Show  */
        fun show(activity: Activity?) {
            try {
                if (activity != null) {
                    // Runs before the finishing check, so even a call for a finishing activity
                    // removes the earlier dialog.
                    hide()
                    // No dialog is created for an activity that is already finishing.
                    if (!activity.isFinishing) {
                        activity.runOnUiThread {
                            progressHUD = ProgressHUD(activity, R.style.ProgressHUD)
                            progressHUD!!.setTitle("")
                            progressHUD!!.setContentView(R.layout.progress_hud)
                            // With this off, back presses and outside touches cannot close it;
                            // only hide() does.
                            progressHUD!!.setCancelable(false)
                            progressHUD!!.window!!.attributes.gravity = Gravity.CENTER
                            progressHUD!!.show()
                        }

                    }
                }
            } catch (e: Exception) {
                Timber.d(e)
            }

        }

        /** Hide  */
        fun hide() {
            try {
                // When nothing is showing, no dismiss happens, but the slot is still cleared.
                if (progressHUD != null && progressHUD!!.isShowing)
                    progressHUD!!.dismiss()
                // Dropped so the dismissed dialog no longer keeps its activity reachable.
                progressHUD = null

            } catch (e: Exception) {
                Timber.d(e)
            }

        }



    }
}
