/*
 * Builds and shows a date entry dialog over the activity on each DisplayDialog call, prefilled
 * from the day, zero-based month and year passed in. Set parses the fields and checks the year,
 * then the day against that month's length. On failure it shows an error inline and keeps the
 * dialog open. Otherwise it hands the date to the DateListener in both text and number form and
 * dismisses. Any exception while building the dialog is logged, and no dialog appears.
 */
package com.zalmenex.timelineastrology.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.zalmenex.timelineastrology.databinding.DialogDateBinding
import com.zalmenex.timelineastrology.utils.twoDigit
import timber.log.Timber
import java.time.YearMonth

/** Date entry dialog: day field, month spinner (R.array.months) and year field. */
class DateDialog(private val activity: Activity) {

    /**
     * mMonth is one-based (1 = January). nDay and nMonth are the same values padded to two
     * digits, nYear is the year as text.
     */
    abstract class DateListener {
        abstract fun onDateSet(nDay: String, nMonth: String, nYear: String, mDay: Int, mMonth: Int, mYear: Int)
    }

    /** month is zero-based, as Calendar.MONTH gives it. */
    fun DisplayDialog(title: String, day: Int, month: Int, year: Int, listener: DateListener) {
        try {
            if (activity.isFinishing) return
            val binding = DialogDateBinding.inflate(activity.layoutInflater)
            val dialog = Dialog(activity)
            // Must come before setContentView, because requesting a window feature after content
            // is set throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binding.root)
            // The layout draws its own rounded background.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            binding.textView.text = title
            binding.editTextDate.setText(day.toString())
            // An out-of-range month leaves the spinner at its current selection; the day and year
            // are shown without any check.
            if (month in 0..11) binding.spinnerMonths.setSelection(month)
            binding.editTextYear.setText(year.toString())
            binding.errorTextView.visibility = View.GONE

            binding.ButtonSet.setOnClickListener {
                val d = binding.editTextDate.text.toString().trim().toIntOrNull()
                val m = binding.spinnerMonths.selectedItemPosition + 1
                val y = binding.editTextYear.text.toString().trim().toIntOrNull()
                val error = when {
                    // The year is checked first because the day check builds YearMonth.of(y, m),
                    // which needs a valid year. Day 29 in month 2 passes for 2024, which has 29
                    // days, but fails for 2023, which has 28.
                    y == null || y !in 1000..9999 -> "Please enter a valid year"
                    d == null || d !in 1..YearMonth.of(y, m).lengthOfMonth() -> "Please enter a valid day"
                    else -> null
                }
                if (error != null) {
                    binding.errorTextView.text = error
                    binding.errorTextView.visibility = View.VISIBLE
                } else {
                    listener.onDateSet(d!!.twoDigit(), m.twoDigit(), y.toString(), d, m, y!!)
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
