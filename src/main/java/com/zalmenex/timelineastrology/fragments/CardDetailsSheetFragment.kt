/*
 * Shows a bottom sheet that opens fully expanded and fills itself from one Retrofit call for the
 * current nakshatra card details. onCreateView creates the binding, and onViewCreated calls
 * initViews, which starts loadData and wires the close button. The request goes out only when the
 * network check passes. The progress HUD shown before it is hidden in both onResponse and
 * onFailure. Each response item's section string picks one layout, which is inflated and appended
 * to binding.llContainer in list order; the three ad sections are added only when their flag
 * equals "Y" in any case. DETAILS_SECTION items list their inner items through RecyclerAdapter.
 */
package com.zalmenex.timelineastrology.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.databinding.SheetCardDetailsBinding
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CardDetailsSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; initViews, loadData and the Retrofit callbacks all read it, so
     * none of them may run before onCreateView.
     */
    private lateinit var binding: SheetCardDetailsBinding

    //make full height
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A BottomSheetDialogFragment builds a BottomSheetDialog here, which the cast relies on.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // By the time the show listener runs, the sheet container exists, so its behavior can be
        // found and set to STATE_EXPANDED, opening the sheet at full height rather than at its
        // collapsed peek height.
        dialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            // The elvis fallback keeps the argument to BottomSheetBehavior.from non-null when the
            // design_bottom_sheet lookup returns null.
            val bottomDialog =
                sheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: FrameLayout(
                    context!!
                )
            BottomSheetBehavior.from(bottomDialog)
                .apply { state = BottomSheetBehavior.STATE_EXPANDED }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        binding = SheetCardDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding.llContainer and imgClose already exist.
        initViews()
    }

    fun initViews() {
        // Only exceptions thrown synchronously are caught here; the Retrofit callbacks run later
        // and are outside this try.
        try {
            loadData()
            // Since this follows loadData in the same try, the close button gets its listener only
            // when loadData returns without throwing.
            binding.imgClose.setOnClickListener { dismiss() }
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    //init list and load data
    private fun loadData() {
        // With no network, no request, HUD or content is produced, and the sheet stays empty.
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            API.GetRetrofit.api().currentNakshatraCardDetails()
                .enqueue(object : Callback<Models.CardDetailsModel> {
                    override fun onResponse(
                        call: Call<Models.CardDetailsModel>,
                        response: Response<Models.CardDetailsModel>
                    ) {
                        // Hidden before any checks, so the HUD also closes on non-2xx codes, a
                        // null body or a failed flag.
                        ProgressHUD.hide()
                        println(":// api response ${response.isSuccessful}")
                        // A non-2xx code, a null body or a successFlag other than exactly "Y"
                        // leaves the container empty with no message.
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body != null && body.successFlag == "Y") {
                                val itemsList = body.details.items
                                println(":// total item size ${itemsList.size}")
                                // Views are appended in the order the items arrive; a section
                                // matching no branch of the when has no else and adds nothing.
                                for (item in itemsList) {
                                    when {
                                        // Every TODAY_NAKSHATRA_DETAILS item gets its own card, so
                                        // two such items give two cards.
                                        item.section == "TODAY_NAKSHATRA_DETAILS" -> {
                                            val viewItem =
                                                binding.llContainer.inflate(R.layout.layout_card_details)
                                            val txtDate = viewItem.findViewById<TextView>(R.id.txtDate)
                                            val txtShortDes =
                                                viewItem.findViewById<TextView>(R.id.txtShortDes)
                                            val txtTransit =
                                                viewItem.findViewById<TextView>(R.id.txtTransit)
                                            val txtDescription =
                                                viewItem.findViewById<TextView>(R.id.txtDescription)
                                            val imgTransit = viewItem.findViewById<ImageView>(R.id.imgTransit)

                                            txtDate.text = item.dateText
                                            // Every occurrence of highlightText in subText is
                                            // wrapped in a colored font tag. For example, subText
                                            // "Moon in Rohini" with highlightText "Rohini" becomes
                                            // "Moon in <font color='#F9B453'>Rohini</font>", so
                                            // only that word is colored after Html.fromHtml.
                                            val fullString = "<font color='#F9B453'>${item.highlightText}</font>"
                                            txtShortDes.text = Html.fromHtml(item.subText.replace(item.highlightText, fullString))
                                            txtTransit.text = item.title
                                            txtDescription.text = item.description
                                            // Catching here lets the card still be added when the
                                            // image load throws.
                                            try {
                                                imgTransit.load(item.nakshatraImage)
                                            }catch (ex:Exception){
                                                ex.printStackTrace()
                                            }

                                            binding.llContainer.addView(viewItem)
                                        }
                                        item.section == "BUTTON_ADS_SECTION" -> {
                                            // The flag comparison ignores case, so "y" and "Y"
                                            // both show the button.
                                            if (item.adButtonFlag.equals("Y", true)) {
                                                val viewItem =
                                                    binding.llContainer.inflate(R.layout.layout_button_ads)
                                                val btnAds = viewItem.findViewById<TextView>(R.id.btnAds)
                                                // Starts empty. If no inner item has adsType
                                                // "Button", the button keeps its layout text and the
                                                // click passes "" to canOpenUrl.
                                                var adUrl = ""
                                                // When several inner items are of type Button, each
                                                // overwrites the text and URL, so the last match
                                                // wins.
                                                for (ads in item.innerItems) {
                                                    if (ads.adsType != null && ads.adsType.equals(
                                                            "Button",
                                                            true
                                                        )
                                                    ) {
                                                        btnAds.text = ads.adsButtontext
                                                        adUrl = ads.adsUrl
                                                    }
                                                }
                                                // The lambda captures the variable, and it reads the
                                                // value left after the loop has finished.
                                                btnAds.setOnClickListener {
                                                    // The !! throws if the fragment is no longer
                                                    // attached to an activity when the button is tapped.
                                                    activity!!.canOpenUrl(adUrl)
                                                }
                                                binding.llContainer.addView(viewItem)
                                            }
                                        }
                                        item.section == "DETAILS_SECTION" -> {
                                            val viewItem =
                                                binding.llContainer.inflate(R.layout.layout_card_attributes)
                                            val recyclerView =
                                                viewItem.findViewById<RecyclerView>(R.id.recyclerView)
                                            println(":// inner items ${item.innerItems.size}")
                                            // The list sits inside an inflated card, and its size
                                            // does not depend on adapter content changes.
                                            recyclerView.setHasFixedSize(true)
                                            recyclerView.layoutManager = LinearLayoutManager(
                                                activity, LinearLayoutManager.VERTICAL, false
                                            )
                                            // One row is shown per inner item, in list order.
                                            recyclerView.adapter = RecyclerAdapter(item.innerItems)
                                            binding.llContainer.addView(viewItem)
                                        }
                                        item.section == "BANNER_ADS_SECTION" -> {
                                            // As with the button section, the flag comparison
                                            // ignores case.
                                            if (item.adBannerFlag.equals("Y", true)) {
                                                val viewItem =
                                                    binding.llContainer.inflate(R.layout.layout_banner_ads)
                                                val imgAds = viewItem.findViewById<ImageView>(R.id.imgAds)
                                                val llBannerAds =
                                                    viewItem.findViewById<View>(R.id.llBannerAds)
                                                var adUrl = ""
                                                // Only inner items of type "Image" count. The last
                                                // match sets the image and URL, and
                                                // llBannerAds.visible() is called only when at least
                                                // one matches.
                                                for (ads in item.innerItems) {
                                                    if (ads.adsType != null && ads.adsType.equals(
                                                            "Image",
                                                            true
                                                        )
                                                    ) {
                                                        imgAds.load(ads.imagePath)
                                                        adUrl = ads.adsUrl
                                                        llBannerAds.visible()
                                                    }
                                                }
                                                // The click reads the adUrl left by the loop, which
                                                // is "" when no Image item matched.
                                                imgAds.setOnClickListener {
                                                    activity!!.canOpenUrl(adUrl)
                                                }
                                                binding.llContainer.addView(viewItem)
                                            }
                                        }
                                        item.section == "APPOPEN_ADS_SECTION" -> {
                                            // As with the other ad sections, the flag comparison
                                            // ignores case.
                                            if (item.adAppOpenFlag.equals("Y", true)) {
                                                val viewItem =
                                                    binding.llContainer.inflate(R.layout.layout_appopen_ad)
                                                val txtAppName =
                                                    viewItem.findViewById<TextView>(R.id.txtAppName)
                                                val txtShortDes =
                                                    viewItem.findViewById<TextView>(R.id.txtShortDes)
                                                val btnOpen = viewItem.findViewById<TextView>(R.id.btnOpen)
                                                val imgAppLogo =
                                                    viewItem.findViewById<ImageView>(R.id.imgAppLogo)

                                                var adUrl = ""
                                                // There is no adsType filter here: every inner item
                                                // overwrites title, subtitle, button text, logo and
                                                // URL, so the last one decides what is shown. An
                                                // empty list leaves the layout defaults and an empty
                                                // URL.
                                                for (ads in item.innerItems) {
                                                    txtAppName.text = ads.adsTitle
                                                    txtShortDes.text = ads.adsSubTitle
                                                    btnOpen.text = ads.adsButtontext
                                                    imgAppLogo.load(ads.imagePath)
                                                    adUrl = ads.adsUrl
                                                }
                                                btnOpen.setOnClickListener {
                                                    activity!!.canOpenUrl(adUrl)
                                                }
                                                binding.llContainer.addView(viewItem)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Called when the request fails without an HTTP response, for example on I/O
                    // or conversion errors. The failure is only logged, and the sheet stays empty.
                    override fun onFailure(call: Call<Models.CardDetailsModel>, t: Throwable) {
                        ProgressHUD.hide()
                        println(":// api error $t")
                        Timber.d(t)
                    }
                })
        }
    }

    /**
     * Holds the list it is given; getItemCount and onBindViewHolder both index into it.
     */
    private inner class RecyclerAdapter(val items: List<Models.CardDetailsModel.Details.Item.InnerItem>) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Views are looked up once per holder and reused when RecyclerView rebinds the holder
             * to another position.
             */
            val txtPinPoint: TextView = v.findViewById(R.id.txtPinPoint)
            val llRootLayout: LinearLayout = v.findViewById(R.id.llRootLayout)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_card_detail_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The colon sits inside the colored span. For example, mainText "Deity" and subText
            // "Brahma" render as a colored "Deity:" followed by a plain " Brahma".
            val fullString = "<font color='#F9B453'>${item.mainText}:</font>"
            holder.txtPinPoint.text = Html.fromHtml("$fullString ${item.subText}")
        }

        override fun getItemCount(): Int = items.size

    }
}
