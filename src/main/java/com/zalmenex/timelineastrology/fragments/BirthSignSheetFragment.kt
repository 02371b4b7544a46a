/*
 * Shows a bottom sheet that fetches birth-star details for one profile and builds its content from
 * the server reply. When the view is created, the profile id and name come from prefs. loadData
 * then calls birthNakshatra, and on a success flag of "Y" it clears llContainer, inflates one view
 * per known section in reply order and ends with a bottom spacer. While the sheet is started, a
 * local receiver for the COMPATIBLE action swaps profileId and profileName and reloads, and
 * replies whose ProfileId no longer matches are ignored. DETAILS_SECTION rows go through the inner
 * RecyclerAdapter, and the dialog is set to its expanded state each time it is shown.
 */
package com.zalmenex.timelineastrology.fragments

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.databinding.SheetBirthstarDetailsBinding
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.canOpenUrl
import com.zalmenex.timelineastrology.utils.inflate
import com.zalmenex.timelineastrology.utils.load
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

class BirthSignSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. initViews, the receiver and the network callback all read it, so
     * none of them may run before onCreateView has set it.
     */
    private lateinit var binding: SheetBirthstarDetailsBinding
    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means profile switches are only heard while
        // the sheet is started; a COMPATIBLE broadcast sent while it is stopped does not reach
        // this receiver.
        val filter = IntentFilter("COMPATIBLE")
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(compatibleReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(compatibleReceiver)
    }


    /**
     * Without a network it returns at once, with no request and no message. Otherwise the request
     * runs asynchronously, and the callback reads whatever profileId holds when the reply arrives,
     * not the id that was sent.
     */
    private fun loadData() {

        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            API.GetRetrofit.api().birthNakshatra(profileId)
                    .enqueue(object : retrofit2.Callback<Models.BirthNakshatraModel> {
                        override fun onResponse(call: Call<Models.BirthNakshatraModel>, response: Response<Models.BirthNakshatraModel>) {
                            // The indicator is hidden before the profile check below, so a reply
                            // that is then dropped still hides it.
                            ProgressHUD.hide()
                            // A reply for a profile that is no longer chosen is dropped.
                            if (call.request().url.queryParameter("ProfileId") != profileId) return
                            if (response.isSuccessful) {
                                response.body()?.let {
                                    // This check is case-sensitive, unlike the section flags
                                    // below: a successFlag of "y" is rejected here, while an
                                    // adButtonFlag of "y" passes.
                                    if (it.successFlag == "Y") {
                                        val allBanner = it.details.adsItems

                                        // Clearing first keeps a reload, such as after a profile
                                        // switch, from stacking a second set of sections under the
                                        // first.
                                        binding.llContainer.removeAllViews()

                                        // Sections are added in the order the server lists them; a
                                        // section whose name matches none of the branches, or is
                                        // null, adds nothing.
                                        allBanner.forEach { items ->

                                            if (items.section.equals("NAKSHATRA_CONTENT_SECTION")) {
                                                val view = binding.llContainer.inflate(R.layout.layout_birth_start)
                                                val txtSignName = view.findViewById<TextView>(R.id.txtSignName)
                                                val txtNakshatraSymbol = view.findViewById<TextView>(R.id.txtNakshatraSymbol)
                                                val txtTopDescription = view.findViewById<TextView>(R.id.txtTopDescription)
                                                val txtTitle = view.findViewById<TextView>(R.id.txtTitle)
                                                val txtBottomDescription = view.findViewById<TextView>(R.id.txtBottomDescription)
                                                val imgSign = view.findViewById<ImageView>(R.id.imgSign)
                                                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                                                // Every inner item writes to the same text views and
                                                // image, so with several items the last one's values
                                                // are what shows.
                                                items.innerItems?.forEach {

                                                    txtSignName.text = it.nakshatraName
                                                    txtNakshatraSymbol.text = it.nakshatraSymbol
                                                    txtTopDescription.text = it.topText
                                                    txtTitle.text = it.titleText
                                                    txtBottomDescription.text = it.bottomText
                                                    // A failing image load is caught, so the texts
                                                    // already set still show and the view is still added
                                                    // below.
                                                    try {
                                                        imgSign.load(it.imagepath)
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }

                                                }
                                                binding.llContainer.addView(view)
                                            } else if (items.section.equals("BUTTON_ADS_SECTION")) {

                                                // Ad sections need their flag to equal "Y" in any
                                                // letter case; with any other value the whole
                                                // section is skipped.
                                                if (items.adButtonFlag.equals("Y", true)) {
                                                    val view = binding.llContainer.inflate(R.layout.layout_button_ads)
                                                    val btnAds = view.findViewById<TextView>(R.id.btnAds)
                                                    var adUrl = ""
                                                    // adUrl ends up with the URL of the last inner item
                                                    // whose adsType is "Button" in any case; if none
                                                    // matches, the button keeps its layout text and
                                                    // adUrl stays empty.
                                                    items.innerItems?.forEach {
                                                        if (it.adsType != null && it.adsType.equals("Button", true)) {
                                                            btnAds.text = it.adsButtontext
                                                            adUrl = it.adsUrl
                                                        }
                                                    }
                                                    // The click handler reads adUrl when tapped, after
                                                    // the loop has finished, so it always uses the final
                                                    // value.
                                                    btnAds.setOnClickListener {
                                                        activity!!.canOpenUrl(adUrl)
                                                    }

                                                    binding.llContainer.addView(view)
                                                }
                                            } else if (items.section.equals("DETAILS_SECTION")) {
                                                val view = binding.llContainer.inflate(R.layout.layout_card_attributes)
                                                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                                                System.out.println(":// inner items ${items.innerItems?.size}")
                                                recyclerView.setHasFixedSize(true)
                                                recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                                                // Every inner item of this section becomes one row
                                                // of the list, in server order, and innerItems must
                                                // be non-null for this section.
                                                recyclerView.adapter = RecyclerAdapter(items.innerItems!!)
                                                binding.llContainer.addView(view)

                                            } else if (items.section.equals("BANNER_ADS_SECTION")) {

                                                if (items.adBannerFlag.equals("Y", true)) {
                                                    val view = binding.llContainer.inflate(R.layout.layout_banner_ads)
                                                    val imgAds = view.findViewById<ImageView>(R.id.imgAds)
                                                    val llBannerAds = view.findViewById<LinearLayout>(R.id.llBannerAds)

                                                    var adUrl = ""
                                                    items.innerItems?.forEach {
                                                        // Only an "Image" type inner item loads the banner,
                                                        // sets the URL and makes llBannerAds visible. With
                                                        // no such item, visible() is never called and adUrl
                                                        // stays empty; with several, the last one decides
                                                        // the image and URL.
                                                        if (it.adsType != null && it.adsType.equals("Image", true)) {
                                                            imgAds.load(it.imagePath)
                                                            adUrl = it.adsUrl
                                                            llBannerAds.visible()
                                                        }
                                                    }

                                                    imgAds.setOnClickListener {
                                                        activity!!.canOpenUrl(adUrl)
                                                    }

                                                    binding.llContainer.addView(view)

                                                }
                                            } else if (items.section.equals("APPOPEN_ADS_SECTION")) {
                                                if (items.adAppOpenFlag.equals("Y", true)) {
                                                    val view = binding.llContainer.inflate(R.layout.layout_appopen_ad)
                                                    val txtAppName = view.findViewById<TextView>(R.id.txtAppName)
                                                    val txtShortDes = view.findViewById<TextView>(R.id.txtShortDes)
                                                    val btnOpen = view.findViewById<TextView>(R.id.btnOpen)
                                                    val imgAppLogo = view.findViewById<ImageView>(R.id.imgAppLogo)

                                                    var adUrl = ""
                                                    // Unlike the button and banner sections, no adsType
                                                    // filter applies here: every inner item overwrites
                                                    // the title, subtitle, button text, logo and URL, so
                                                    // the last item is the one shown.
                                                    items.innerItems?.forEach {

                                                        txtAppName.text = it.adsTitle
                                                        txtShortDes.text = it.adsSubTitle
                                                        btnOpen.text = it.adsButtontext

                                                        imgAppLogo.load(it.imagePath)
                                                        adUrl = it.adsUrl
                                                    }

                                                    btnOpen.setOnClickListener {
                                                        activity!!.canOpenUrl(adUrl)
                                                    }


                                                    binding.llContainer.addView(view)

                                                }
                                            }

                                        }

                                        // Empty spacer at the bottom of the list
                                        val viewEmpty = binding.llContainer.inflate(R.layout.bottom_empty_layer)
                                        // The spacer is added after all sections and only on a
                                        // reply with successFlag "Y".
                                        binding.llContainer.addView(viewEmpty)
                                    }
                                }
                            }
                        }

                        // A failure only hides the indicator and logs the error; whatever
                        // llContainer already held stays on screen.
                        override fun onFailure(call: Call<Models.BirthNakshatraModel>, t: Throwable) {
                            ProgressHUD.hide()
                            Timber.d(t)
                        }
                    })
        }
    }

    /**
     * Binds each DETAILS_SECTION inner item to one layout_card_detail_item row, using the list
     * exactly as passed in.
     */
    private inner class RecyclerAdapter(val items: List<Models.BirthNakshatraModel.Details.AdsItem.InnerItem>) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_card_detail_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // For mainText "Deity" and subText "Yama", the row reads "Deity: Yama" with "Deity:"
            // in #F9B453. Both values are placed into the HTML string as they are before it is
            // parsed.
            val main = "<font color='#F9B453'>${item.mainText}:</font>"
            holder.txtPinPoint.text = Html.fromHtml(main + " " + item.subText)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val txtPinPoint: TextView = v.findViewById(R.id.txtPinPoint)

            val llRootLayout: LinearLayout = v.findViewById(R.id.llRootLayout)


        }


    }

    /**
     * Missing NAME or ID extras become empty strings. The new name is shown at once and loadData
     * requests the new id, so a reply still pending for the old id fails the ProfileId check and
     * is dropped. Any exception is printed and swallowed.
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
     * Called from onViewCreated, after the binding exists. The first load uses the master profile
     * id and name from prefs, the change-profile button opens ProfileListSheetFragment over this
     * sheet, and any exception here is only logged.
     */
    fun initViews() {
        try {
            profileId = prefs.masterProfileId
            profileName = prefs.profileName

            binding.txtProfileName.text = profileName
            loadData()
            binding.imgClose.setOnClickListener { dismiss() }
            binding.fabChangeProfile.setOnClickListener {

                val profileListSheet = ProfileListSheetFragment()
                profileListSheet.show(activity!!.supportFragmentManager, profileListSheet.tag)
            }

        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Each time the dialog is shown, the internal design_bottom_sheet container is put into
     * STATE_EXPANDED, so the sheet opens at full height instead of its collapsed peek height. If
     * that container is not found, a new FrameLayout is passed instead.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog

        bottomSheetDialog.setOnShowListener {

            val d = it as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: FrameLayout(context!!)
            val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED


        }
        return bottomSheetDialog
    }

    /**
     * The current profile id. It is set from prefs in initViews, replaced by the receiver, and
     * compared with each reply's ProfileId query parameter.
     */
    var profileId: String = ""

    var profileName: String = ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the fragment returns the root and the
        // framework adds it.
        binding = SheetBirthstarDetailsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

    }


}
