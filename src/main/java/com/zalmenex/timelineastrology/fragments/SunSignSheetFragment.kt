/*
 * Shows a bottom sheet with sun-sign details for one profile, built from a single network reply.
 * The sheet starts with the profile id and name stored in prefs, fetches details for that id, and
 * rebuilds a vertical container from the reply's sections in the order they arrive: a sign card,
 * plus button, banner or app-open ad blocks when their flags allow. While the sheet is started, a
 * local broadcast with action COMPATIBLE can swap in another profile id and name and trigger a new
 * fetch. profileId is shared state: the request is built from it, and each reply is checked
 * against it.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.databinding.SheetSunsignDetailsBinding
import com.zalmenex.timelineastrology.models.Models.SunSignDetailsModel
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.canOpenUrl
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.gone
import com.zalmenex.timelineastrology.utils.inflate
import com.zalmenex.timelineastrology.utils.load
import com.zalmenex.timelineastrology.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class SunSignSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Reading it before then throws, so initViews and the receiver
     * depend on the view already existing.
     */
    private lateinit var binding: SheetSunsignDetailsBinding
    /**
     * The profile currently shown. It is set from prefs in initViews and replaced by the broadcast
     * receiver, and each reply's ProfileId query parameter is compared against it.
     */
    var profileId: String = ""
    var profileName: String = ""
    var AdsUrl = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment's own dialog is a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // open the sheet fully expanded once it is shown
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: FrameLayout(context!!)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = SheetSunsignDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here rather than in onCreateView, so binding is assigned before initViews
        // touches it.
        initViews()
    }

    fun initViews() {
        try {
            // The sheet always opens on the profile saved in prefs, not on any value set on these
            // fields before it was shown.
            profileId = prefs.masterProfileId
            profileName = prefs.profileName
            binding.txtProfileName.text = profileName
            loadData()

            // events
            binding.fabChangeProfile.setOnClickListener {
                val profileListSheet = ProfileListSheetFragment()
                profileListSheet.show(activity!!.supportFragmentManager, profileListSheet.tag)
            }

            binding.imgClose.setOnClickListener {
                dismiss()
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun loadData() {
        // Without a network nothing is requested, no progress indicator appears, and the container
        // keeps whatever it last showed.
        if (NativeUtils.isNetworkAvailable(activity)) {
            // Each call shows the indicator once; both onResponse and onFailure hide it.
            ProgressHUD.show(activity)
            API.GetRetrofit.api().sunSignDetails(profileId).enqueue(object :
                Callback<SunSignDetailsModel> {
                // Retrofit on Android delivers this callback on the main thread, so views are
                // changed directly.
                override fun onResponse(
                    call: Call<SunSignDetailsModel>, response: Response<SunSignDetailsModel>
                ) {
                    try {
                        // Hidden before the profile check, so a dropped stale reply still clears
                        // the indicator.
                        ProgressHUD.hide()
                        // A reply for a profile that is no longer chosen is dropped.
                        if (call.request().url.queryParameter("ProfileId") != profileId) return
                        if (response.isSuccessful) {
                            val model = response.body()
                            // successFlag is compared case-sensitively. A null body, a failed HTTP
                            // status or any other flag leaves the container unchanged.
                            if (model != null && model.successFlag == "Y") {
                                val resultList = model.details.adsItems

                                // Cleared first so that reloading after a profile switch replaces
                                // the old sections instead of appending to them.
                                binding.llContainer.removeAllViews()
                                // Sections are drawn in the order the reply gives them, and names
                                // matching none of the four cases are skipped.
                                for (section in resultList) {
                                    if (section.section == "SUN_SIGN_SECTION") {
                                        val view = binding.llContainer.inflate(R.layout.layout_sunsign_details)
                                        val txtSignName = view.findViewById<TextView>(R.id.txtSignName)
                                        val imgSign = view.findViewById<ImageView>(R.id.imgSign)
                                        val txtDate = view.findViewById<TextView>(R.id.txtDate)
                                        val txtDescription = view.findViewById<TextView>(R.id.txtDescription)
                                        // Every inner item writes into the same four views, so
                                        // with several items the later ones overwrite the earlier.
                                        // An empty or null field hides its view.
                                        for (inner in section.innerItems) {
                                            if (inner.signImage.isNullOrEmpty()) imgSign.gone() else imgSign.load(
                                                inner.signImage
                                            )
                                            if (inner.signName.isNullOrEmpty()) txtSignName.gone() else txtSignName.text =
                                                inner.signName
                                            if (inner.dateOfBirth.isNullOrEmpty()) txtDate.gone() else txtDate.text =
                                                inner.dateOfBirth
                                            if (inner.signDescription.isNullOrEmpty()) txtDescription.gone() else txtDescription.text =
                                                inner.signDescription
                                        }
                                        binding.llContainer.addView(view)
                                    } else if (section.section == "BUTTON_ADS_SECTION") {
                                        // The flag is matched ignoring case, so both "Y" and "y"
                                        // show the block.
                                        if (section.adButtonFlag.equals("Y", true)) {
                                            val view = binding.llContainer.inflate(R.layout.layout_button_ads)
                                            val btnAds = view.findViewById<TextView>(R.id.btnAds)
                                            // The click listener reads it when clicked, so it sees
                                            // the value left after the loop.
                                            var adsUrl = ""
                                            for (inner in section.innerItems) {
                                                // Only items whose adsType is Button, in any case,
                                                // set the label and URL. If there is none, the
                                                // button keeps its layout text and opens an empty
                                                // URL.
                                                if (inner.adsType != null && inner.adsType.equals("Button", true)) {
                                                    btnAds.text = inner.adsButtontext
                                                    adsUrl = inner.adsUrl
                                                }
                                            }
                                            btnAds.setOnClickListener {
                                                activity!!.canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    } else if (section.section == "BANNER_ADS_SECTION") {
                                        // Same flag rule as the button block, matched ignoring
                                        // case.
                                        if (section.adBannerFlag.equals("Y", true)) {
                                            val view = binding.llContainer.inflate(R.layout.layout_banner_ads)
                                            val imgAds = view.findViewById<ImageView>(R.id.imgAds)
                                            val llBannerAds = view.findViewById<View>(R.id.llBannerAds)
                                            var adsUrl = ""
                                            for (inner in section.innerItems) {
                                                // Only Image items load the picture, and llBannerAds
                                                // is made visible only once such an item is found.
                                                if (inner.adsType != null && inner.adsType.equals("Image", true)) {
                                                    imgAds.load(inner.imagePath)
                                                    adsUrl = inner.adsUrl
                                                    llBannerAds.visible()
                                                }
                                            }
                                            imgAds.setOnClickListener {
                                                activity!!.canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    } else if (section.section == "APPOPEN_ADS_SECTION") {
                                        // Same flag rule as the other ad blocks, matched ignoring
                                        // case.
                                        if (section.adAppOpenFlag.equals("Y", true)) {
                                            val view = binding.llContainer.inflate(R.layout.layout_appopen_ad)
                                            val txtAppName = view.findViewById<TextView>(R.id.txtAppName)
                                            val txtShortDes = view.findViewById<TextView>(R.id.txtShortDes)
                                            val btnOpen = view.findViewById<TextView>(R.id.btnOpen)
                                            val imgAppLogo = view.findViewById<ImageView>(R.id.imgAppLogo)
                                            var adsUrl = ""
                                            // There is no type filter here. Each item overwrites
                                            // title, subtitle, button text, logo and URL, so the
                                            // last item's values are shown.
                                            for (inner in section.innerItems) {
                                                txtAppName.text = inner.adsTitle
                                                txtShortDes.text = inner.adsSubTitle
                                                btnOpen.text = inner.adsButtontext
                                                imgAppLogo.load(inner.imagePath)
                                                adsUrl = inner.adsUrl
                                            }
                                            btnOpen.setOnClickListener {
                                                activity!!.canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    }
                                }
                                // add empty view at the bottom of linear layout
                                val emptyView = binding.llContainer.inflate(R.layout.bottom_empty_layer)
                                binding.llContainer.addView(emptyView)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Covers network errors and unreadable bodies. The indicator is hidden, the error
                // is logged, and the container keeps its previous content.
                override fun onFailure(call: Call<SunSignDetailsModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    /**
     * Reacts to a local broadcast with action COMPATIBLE. Missing NAME or ID extras become empty
     * strings. Changing profileId before refetching makes any reply still in flight for the old id
     * fail the check in onResponse and be dropped.
     */
    var compatibleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                System.out.println(":// check ID")
                profileName = intent.getStringExtra("NAME") ?: ""
                profileId = intent.getStringExtra("ID") ?: ""
                binding.txtProfileName.text = profileName
                loadData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Registered in onStart and removed in onStop, so profile changes arrive only while the sheet
     * is started.
     */
    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter("COMPATIBLE")
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(compatibleReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart. Both use the activity as the context for
        // LocalBroadcastManager.getInstance.
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(compatibleReceiver)
    }

}
