/*
 * Shows a full-height bottom sheet describing how compatible two profiles are, built entirely from
 * one server response. Once the view exists, the sheet requests a compatibility report for the two
 * profile ids held by CheckCompatibilitySheetFragment and shows a progress overlay while it waits.
 * On a successful reply it walks the response's sections in order and inflates views for the ones
 * it recognises into llContainer. Compatibility items become detail cards, while the button,
 * banner and app-open sections become promotional views that open a URL when tapped. Nothing is
 * drawn if the network is unavailable, the call fails or the reply is not flagged as a success.
 */
package com.zalmenex.timelineastrology.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.databinding.SheetCompatibilityDetailsBinding
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.canOpenUrl
import com.zalmenex.timelineastrology.utils.inflate
import com.zalmenex.timelineastrology.utils.load
import com.zalmenex.timelineastrology.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class CompatibilityDetailsSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: SheetCompatibilityDetailsBinding
    val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val timeFormat = SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US)
    /**
     * Expands the sheet each time it is shown, so long content starts fully open instead of at the
     * default peek height; the plain FrameLayout is used only if the material sheet container
     * cannot be found.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialog ->
            (dialog as BottomSheetDialog).apply {
                val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: FrameLayout(requireContext())
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED // Fully expand
            }
        }
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetCompatibilityDetailsBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
    /**
     * The request is started before the close button is wired, but because it is enqueued, this
     * try block only covers starting it; exceptions raised later inside the callback are not
     * caught here.
     */
    fun initViews() {
        try {
            loadData()
            binding.imgClose.setOnClickListener {
                dismiss()
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
    private fun loadData() {
        // With no network nothing is requested and no overlay appears, so the sheet stays empty
        // apart from the close button.
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            // The two ids are read from CheckCompatibilitySheetFragment at the moment the call is
            // enqueued, so they must be set before this sheet is shown.
            API.GetRetrofit.api().checkCompatibility(CheckCompatibilitySheetFragment.profileId1, CheckCompatibilitySheetFragment.profileId2).enqueue(object : Callback<Models.CheckCompatibilityModel> {
                override fun onResponse(call: Call<Models.CheckCompatibilityModel>, response: Response<Models.CheckCompatibilityModel>) {
                    // The overlay is hidden before any checks, so it also goes away for error
                    // codes, empty bodies and replies not flagged "Y".
                    ProgressHUD.hide()
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.successFlag == "Y") {
                                // Sections are handled in the order the server sends them and
                                // every view is appended, so the order of adsSection decides the
                                // order of views on screen.
                                it.details.adsSection.forEach {
                                    // This section name is matched ignoring case, while the ad
                                    // section names below must match exactly.
                                    if(it.section.equals("COMPATIBILITY_SECTION", true)) {
                                        // Each inner item gets its own card, so a section with
                                        // three items yields three cards, each with its own pair
                                        // of profiles and score.
                                        it.innerItems.forEach {
                                            val view = binding.llContainer.inflate(R.layout.layout_compatibility_details)
                                            val txtSignName = view.findViewById<TextView>(R.id.txtSignName)
                                            val txtDescription = view.findViewById<TextView>(R.id.txtDescription)
                                            val txtCompatibleScore = view.findViewById<TextView>(R.id.txtCompatibleScore)
                                            val txtScoreTitle = view.findViewById<TextView>(R.id.txtScoreTitle)
                                            val txtDescription2 = view.findViewById<TextView>(R.id.txtDescription2)
                                            val txtProfile1 = view.findViewById<TextView>(R.id.txtProfile1)
                                            val txtNakshatra1 = view.findViewById<TextView>(R.id.txtNakshatra1)
                                            val txtProfile2 = view.findViewById<TextView>(R.id.txtProfile2)
                                            val txtNakshatra2 = view.findViewById<TextView>(R.id.txtNakshatra2)
                                            val imgProfileOne = view.findViewById<ImageView>(R.id.imgProfileOne)
                                            val imgProfileTwo = view.findViewById<ImageView>(R.id.imgProfileTwo)
                                            txtSignName.setText(it.title)
                                            txtDescription.setText(it.subText)
                                            txtCompatibleScore.setText(it.score)
                                            txtScoreTitle.setText(it.scoreTitle)
                                            txtDescription.setText(it.subText)
                                            txtDescription2.setText(it.description)
                                            // The HTML version replaces the plain text set on the
                                            // line above.
                                            txtDescription2.text = Html.fromHtml(it.description, Html.FROM_HTML_MODE_LEGACY)
                                            // Makes links inside the HTML description respond to
                                            // taps.
                                            txtDescription2.movementMethod = LinkMovementMethod.getInstance()
                                            txtProfile1.setText(it.profile1.profileName)
                                            txtNakshatra1.setText(it.profile1.nakshatraName)
                                            txtProfile2.setText(it.profile2.profileName)
                                            txtNakshatra2.setText(it.profile2.nakshatraName)
                                            // Image failures are only printed, so the card still
                                            // keeps its text and is added to the container below.
                                            try {
                                                imgProfileOne.load(it.profile1.nakshatraImage)
                                                imgProfileTwo.load(it.profile2.nakshatraImage)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    }
                                    // This else-if chain is separate from the compatibility check
                                    // above, and a section matches at most one branch of it;
                                    // DETAILS_SECTION is matched but adds nothing.
                                    if (it.section == "BUTTON_ADS_SECTION") {
                                        // An ad view is built only when the section's own flag is
                                        // "Y" in any case; otherwise the section is skipped.
                                        if (it.adButtonFlag.equals("Y", ignoreCase = true)) {
                                            val view = binding.llContainer.inflate(R.layout.layout_button_ads)
                                            var txtBtnAds = view.findViewById<TextView>(R.id.btnAds)
                                            var adsUrl = ""
                                            // Only items whose adsType is "Button" (any case)
                                            // count, and when several match, the last one sets
                                            // both the label and the URL; with none, the label
                                            // keeps its layout text and the URL stays empty.
                                            it.innerItems.forEach {
                                                if (it.adsType != null && it.adsType.equals("Button", ignoreCase = true)) {
                                                    txtBtnAds.setText(it.adsButtontext)
                                                    adsUrl = it.adsUrl
                                                }
                                            }
                                            // The listener reads adsUrl at tap time, after the
                                            // loop has finished, so it opens the final value.
                                            txtBtnAds.setOnClickListener {
                                                requireActivity().canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    } else if (it.section == "DETAILS_SECTION") {
                                    } else if (it.section == "BANNER_ADS_SECTION") {
                                        if (it.adBannerFlag.equals("Y", ignoreCase = true)) {
                                            val view = binding.llContainer.inflate(R.layout.layout_banner_ads)
                                            var imgAds = view.findViewById<ImageView>(R.id.imgAds)
                                            val llBannerAds = view.findViewById<View>(R.id.llBannerAds)
                                            var adsUrl = ""
                                            // Every item loads into the same image view, so with
                                            // several items the last image and URL are kept. The
                                            // banner container is made visible only when at least
                                            // one item exists.
                                            it.innerItems.forEach {
                                                println(":// image path ${it.imagePath}")
                                                imgAds.load(it.imagePath)
                                                adsUrl = it.adsUrl
                                                llBannerAds.visible()
                                            }
                                            imgAds.setOnClickListener {
                                                requireActivity().canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    } else if (it.section == "APPOPEN_ADS_SECTION") {
                                        if (it.adAppOpenFlag.equals("Y", ignoreCase = true)) {
                                            val view = binding.llContainer.inflate(R.layout.layout_appopen_ad)
                                            var txtAppName: TextView = view.findViewById(R.id.txtAppName)
                                            var txtShortDes: TextView = view.findViewById(R.id.txtShortDes)
                                            var btnOpen: TextView = view.findViewById(R.id.btnOpen)
                                            var imgAppLogo: ImageView = view.findViewById(R.id.imgAppLogo)
                                            var adsUrl = ""
                                            // As with the banner, every item writes to the same
                                            // views, so the last item's title, subtitle, button
                                            // text, logo and URL are what remain.
                                            it.innerItems.forEach {
                                                txtAppName.setText(it.adsTitle)
                                                txtShortDes.setText(it.adsSubTitle)
                                                btnOpen.setText(it.adsButtontext)
                                                imgAppLogo.load(it.imagePath)
                                                adsUrl = it.adsUrl
                                            }
                                            btnOpen.setOnClickListener {
                                                requireActivity().canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A transport failure hides the overlay and only logs the error, leaving the
                // container empty.
                override fun onFailure(call: Call<Models.CheckCompatibilityModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }
}
