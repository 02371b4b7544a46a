/*
 * Lets the user fill two profile slots and then opens a compatibility details sheet. Tapping a
 * slot stores its number in selectedProfile and shows ProfileListSheetFragment. While this sheet
 * is started, a local broadcast with action "COMPATIBLE" carries ID, NAME and IMAGE extras, which
 * the receiver writes into that slot's companion fields and views. The chosen IDs and names live
 * in the companion object, so they are shared across instances, and onCreate clears them. The
 * check button goes on only when both IDs are non-empty.
 */
package com.zalmenex.timelineastrology.fragments

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.databinding.SheetCheckCompatibilityBinding
import com.zalmenex.timelineastrology.utils.gone
import com.zalmenex.timelineastrology.utils.loadCircle
import com.zalmenex.timelineastrology.utils.toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class CheckCompatibilitySheetFragment : BottomSheetDialogFragment() {
    /**
     * Stays 0 until a slot is tapped, and the receiver treats any value other than 1 as slot 2, so
     * a broadcast that arrives before any tap fills slot 2.
     */
    var selectedProfile = 0
    private lateinit var binding: SheetCheckCompatibilityBinding
    val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val timeFormat = SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US)

    /** broadcast receiver that fills the currently selected profile slot from the received profile */
    var compatibleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // A missing ID or NAME extra becomes "". The add icon is still hidden, yet an empty ID
        // keeps the check button treating that slot as unselected.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                println(":// check receiver")
                if (selectedProfile == 1) {
                    profileId1 = intent.getStringExtra("ID") ?: ""
                    profileName1 = intent.getStringExtra("NAME") ?: ""
                    binding.txtProfile1.text = profileName1
                    binding.imgProfile1.loadCircle(intent.getStringExtra("IMAGE"))

                    binding.imgAdd1.gone()


                } else {
                    profileId2 = intent.getStringExtra("ID") ?: ""
                    profileName2 = intent.getStringExtra("NAME") ?: ""
                    binding.txtProfile2.text = profileName2
                    binding.imgProfile2.loadCircle(intent.getStringExtra("IMAGE"))
                    binding.imgAdd2.gone()


                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Once the dialog is shown, the sheet container is looked up by its Material id and its
        // behavior is set to expanded, so the sheet opens at full height.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheetInternal: View = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: FrameLayout(context!!)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheetInternal)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // These fields are shared, so without this reset a new sheet would start with picks from
        // an earlier instance, and those picks would already pass the check.
        profileId1 = ""
        profileId2 = ""
        profileName1 = ""
        profileName2 = ""

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here, before onViewCreated, because initViews and the receiver
        // both read it.
        binding = SheetCheckCompatibilityBinding.inflate(layoutInflater)
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        try {
            binding.imgClose.setOnClickListener {
                dismiss()
            }
            binding.imgProfileOne.setOnClickListener {
                selectedProfile = 1
                val fragment = ProfileListSheetFragment()
                fragment.show(activity!!.supportFragmentManager, fragment.tag)

            }

            binding.imgProfileTwo.setOnClickListener {
                selectedProfile = 2
                val fragment = ProfileListSheetFragment()
                fragment.show(activity!!.supportFragmentManager, fragment.tag)

            }
            binding.btnCheckCompaible.setOnClickListener {
                // Both slots must have an ID. For example, if only profile 1 is picked, profileId2
                // is "" and the toast is shown instead.
                if (profileId1 != "" && profileId2 != "") {
                    val fragment = CompatibilityDetailsSheetFragment()
                    fragment.show(activity!!.supportFragmentManager, fragment.tag)
                    // The details sheet is shown first and this sheet is dismissed afterwards. The
                    // companion IDs and names stay set after dismissal.
                    dismiss()




                } else {
                    activity!!.toast(getString(R.string.str_select_profiles))
                }

            }

        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun onStart() {
        super.onStart()
        println(":// onstart called ")
        // This registration is paired with the unregister call in onStop, so broadcasts sent while
        // this fragment is stopped never reach the receiver.
        val filter = IntentFilter("COMPATIBLE")
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(compatibleReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(compatibleReceiver)
    }

    companion object {
        /**
         * These fields belong to the class rather than to an instance. The receiver writes them,
         * the check button reads the IDs, and onCreate empties all four.
         */
        var profileId1: String = ""
        var profileId2: String = ""
        var profileName1 = ""
        var profileName2 = ""
    }


}
