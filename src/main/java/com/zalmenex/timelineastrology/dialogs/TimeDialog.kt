/*
 * Builds and shows a time entry dialog that takes and returns a 24-hour time but has the user type
 * a 12-hour time with an AM/PM choice. Incoming text is parsed and converted into the 12-hour
 * fields; values that don't parse or are out of range leave those fields as the layout has them.
 * Set checks hours 1 to 12 and minutes 0 to 59, showing an error inline and keeping the dialog
 * open on failure. Otherwise it converts back and passes both values as unpadded strings to the
 * TimeListener.
 */
package com.zalmenex.timelineastrology.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.zalmenex.timelineastrology.databinding.DialogTimeBinding
import com.zalmenex.timelineastrology.utils.twoDigit
import timber.log.Timber

/** Time entry dialog: 12-hour hours field, minutes field and AM/PM spinner (R.array.noon). */
class TimeDialog(private val activity: Activity) {

    /** hours is the 24-hour hour ("0".."23"), minutes "0".."59"; neither is padded. */
    abstract class TimeListener {
        abstract fun onTimeSet(hours: String?, minutes: String)
    }

    /** hour is a 24-hour hour and minute a minute, as text; unparsable values leave the field empty. */
    fun DisplayDialog(hour: String, minute: String, listener: TimeListener) {
        try {
            if (activity.isFinishing) return
            val binding = DialogTimeBinding.inflate(activity.layoutInflater)
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binding.root)
            // The layout draws its own rounded background.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 0 -> 12 AM, 12 -> 12 PM, 15 -> 3 PM
            val h24 = hour.trim().toIntOrNull()?.takeIf { it in 0..23 }
            if (h24 != null) {
                binding.editTextHours.setText((if (h24 % 12 == 0) 12 else h24 % 12).toString())
                // Spinner position 0 is AM and 1 is PM, matching the check in the Set handler.
                binding.spinnerNoon.setSelection(if (h24 >= 12) 1 else 0)
            }
            minute.trim().toIntOrNull()?.takeIf { it in 0..59 }?.let {
                // The minutes field is filled through twoDigit, while onTimeSet later receives
                // m.toString() without it.
                binding.editTextMinutes.setText(it.twoDigit())
            }
            binding.errorTextView.visibility = View.GONE

            binding.ButtonSet.setOnClickListener {
                val h = binding.editTextHours.text.toString().trim().toIntOrNull()
                val m = binding.editTextMinutes.text.toString().trim().toIntOrNull()
                val error = when {
                    h == null || h !in 1..12 -> "Please enter hours from 1 to 12"
                    m == null || m !in 0..59 -> "Please enter minutes from 0 to 59"
                    else -> null
                }
                if (error != null) {
                    binding.errorTextView.text = error
                    binding.errorTextView.visibility = View.VISIBLE
                } else {
                    val pm = binding.spinnerNoon.selectedItemPosition == 1
                    // h % 12 folds 12 to 0 before the PM offset is added: 12 AM gives 0, 12 PM
                    // gives 12 and 9 PM gives 21.
                    val hours24 = h!! % 12 + if (pm) 12 else 0
                    listener.onTimeSet(hours24.toString(), m!!.toString())
                    dialog.dismiss()
                }
            }
            binding.ButtonCancel.setOnClickListener { dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
}
