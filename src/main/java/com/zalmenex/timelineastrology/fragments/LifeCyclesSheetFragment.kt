/*
 * Shows a bottom sheet with a profile's dasha life cycles. It fetches the data from the API and
 * builds the content as a vertical stack of views, choosing each block by its section tag. One
 * block type holds an expandable list of periods; the others are optional button, banner and
 * app-open ad blocks. The profile comes from prefs when the view is created, and later from a
 * local "COMPATIBLE" broadcast with NAME and ID extras, listened for only between onStart and
 * onStop. Both paths set profileId before calling loadData, and each reply is matched against the
 * current profileId before it is drawn.
 */
package com.zalmenex.timelineastrology.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.app.Dialog
import android.os.Bundle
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
import com.zalmenex.timelineastrology.databinding.SheetLifecyclesdashaDetailsBinding
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.canOpenUrl
import com.zalmenex.timelineastrology.utils.gone
import com.zalmenex.timelineastrology.utils.inflate
import com.zalmenex.timelineastrology.utils.load
import com.zalmenex.timelineastrology.utils.prefs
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

/**
 * Everything here that touches binding relies on onCreateView having run first. The broadcast
 * receiver meets this because it is registered in onStart, which the fragment lifecycle calls
 * after the view exists.
 */
class LifeCyclesSheetFragment : BottomSheetDialogFragment() {

    /**
     * Holds the profile whose data is shown. It is the value sent with each request and the value
     * each reply is checked against, so changing it makes any reply still in flight for the old
     * profile be ignored.
     */
    var profileId: String = ""
    var profileName: String = ""
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * which the callers' try blocks would catch and hide.
     */
    private lateinit var binding: SheetLifecyclesdashaDetailsBinding
    val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val timeFormat = SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US)
    var AdsUrl: String = ""

    /**
     * Swaps in the profile carried by the broadcast and reloads. Missing extras become empty
     * strings, so the name is cleared and a request goes out with an empty id. Any exception is
     * printed and swallowed, which leaves the old content on screen.
     */
    var compatibleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                println(":// check ID")
                profileName = intent.getStringExtra("NAME") ?: ""
                profileId = intent.getStringExtra("ID") ?: ""
                binding.txtProfileName.text = profileName
                // A successful reply clears llContainer before rebuilding, so switching profiles
                // replaces the blocks instead of stacking them.
                loadData()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Forces the sheet to open fully expanded instead of at its peek height. The show listener
     * runs on every show of the dialog, so the state is reapplied each time it appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet,
            ) ?: FrameLayout(requireContext())
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached here; the dialog attaches binding.root itself.
        binding = SheetLifecyclesdashaDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Called once from onViewCreated. It seeds the profile from prefs and loads data before wiring
     * the buttons, so the first request starts as soon as the view exists. Any exception is only
     * logged, so a failure here can leave the close and change-profile buttons without listeners.
     */
    fun initViews() {
        try {
            profileId = prefs.masterProfileId
            profileName = prefs.profileName
            binding.txtProfileName.text = profileName
            loadData()
            binding.imgClose.setOnClickListener { dismiss() }
            binding.fabChangeProfile.setOnClickListener {
                val dialog = ProfileListSheetFragment()
                dialog.show(requireActivity().supportFragmentManager, dialog.tag)
            }
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    /**
     * Does nothing when the network is unavailable: no spinner, no request, and the current
     * content stays. Otherwise it shows the HUD and fires an asynchronous request, and each
     * callback hides the HUD again.
     */
    private fun loadData() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(requireActivity())
            // Retrofit on Android delivers these callbacks on the main thread, which is why the
            // views can be changed directly inside them.
            API.GetRetrofit.api().lifecylesDasha(profileId).enqueue(object :
                Callback<Models.LifecyclesDashaModel> {
                override fun onResponse(
                    call: Call<Models.LifecyclesDashaModel>,
                    response: Response<Models.LifecyclesDashaModel>,
                ) {
                    try {
                        // The HUD is hidden before any check, so every reply, including a dropped,
                        // unsuccessful or malformed one, ends the spinner.
                        ProgressHUD.hide()
                        // A reply for a profile that is no longer chosen is dropped.
                        if (call.request().url.queryParameter("ProfileId") != profileId) return
                        // A non-success HTTP code, a null body or a successFlag other than "Y"
                        // leaves the existing views untouched.
                        if (response.isSuccessful) {
                            val model = response.body()
                            if (model != null && model.successFlag == "Y") {
                                val details = model.details
                                val adsSectionList: List<Models.LifecyclesDashaModel.Details.AdsSection> =
                                    details.adsSection
                                binding.llContainer.removeAllViews()
                                // Sections are drawn in the order the response lists them. A
                                // section tag that matches none of the four branches is skipped
                                // without a trace.
                                for (adsSection in adsSectionList) {
                                    if (adsSection.section == "DASHA_SECTION") {
                                        val layout = binding.llContainer.inflate(R.layout.layout_lifecycle_details)
                                        val txtSignName =
                                            layout.findViewById<TextView>(R.id.txtSignName)
                                        val txtDescription =
                                            layout.findViewById<TextView>(R.id.txtDescription)
                                        val recyclerView =
                                            layout.findViewById<RecyclerView>(R.id.recyclerView)
                                        // Title and description are read from details, not from
                                        // the section, so every DASHA_SECTION in one reply shows
                                        // the same text.
                                        txtSignName.text = details.titleText
                                        txtDescription.text = details.descriptionText
                                        recyclerView.setHasFixedSize(true)
                                        recyclerView.layoutManager =
                                            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                                        recyclerView.adapter =
                                            RecyclerAdapter(adsSection.innerItems)
                                        binding.llContainer.addView(layout)
                                    } else if (adsSection.section == "BUTTON_ADS_SECTION") {
                                        // The flag is compared ignoring case, so "y" also counts.
                                        // If the flag is off, the section adds nothing at all.
                                        if (adsSection.adButtonFlag.equals("Y", ignoreCase = true)) {
                                            val layout = binding.llContainer.inflate(R.layout.layout_button_ads)
                                            val btnAds =
                                                layout.findViewById<TextView>(R.id.btnAds)
                                            var adsUrl = ""
                                            // Every item whose type is "Button" overwrites the
                                            // text and URL, so the last one wins. For example,
                                            // with items [Button A, Image, Button B] the button
                                            // shows B's text and opens B's URL. With no Button
                                            // item, the text keeps its layout default and adsUrl
                                            // stays empty.
                                            adsSection.innerItems.forEach {
                                                if (it.adsType != null && it.adsType.equals(
                                                        "Button",
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    btnAds.text = it.adsButtontext
                                                    adsUrl = it.adsUrl
                                                }
                                            }
                                            // The lambda captures the variable adsUrl itself, not
                                            // a copy. It reads the value left after the loop has
                                            // finished.
                                            btnAds.setOnClickListener {
                                                requireActivity().canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(layout)
                                        }
                                    } else if (adsSection.section == "BANNER_ADS_SECTION") {
                                        if (adsSection.adBannerFlag.equals(
                                                "Y",
                                                ignoreCase = true
                                            )
                                        ) {
                                            val layout = binding.llContainer.inflate(R.layout.layout_banner_ads)
                                            val imgAds =
                                                layout.findViewById<ImageView>(R.id.imgAds)
                                            val llBannerAds =
                                                layout.findViewById<View>(R.id.llBannerAds)
                                            var adsUrl = ""
                                            // Only items of type "Image" are used, and the last
                                            // one wins. llBannerAds is made visible only when such
                                            // an item exists; otherwise it keeps whatever
                                            // visibility the layout gives it.
                                            adsSection.innerItems.forEach {
                                                if (it.adsType != null && it.adsType.equals(
                                                        "Image",
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    imgAds.load(it.imagePath)
                                                    adsUrl = it.adsUrl
                                                    llBannerAds.visible()
                                                }
                                            }
                                            imgAds.setOnClickListener {
                                                requireActivity().canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(layout)
                                        }
                                    } else if (adsSection.section == "APPOPEN_ADS_SECTION") {
                                        if (adsSection.adAppOpenFlag.equals(
                                                "Y",
                                                ignoreCase = true
                                            )
                                        ) {
                                            val layout = binding.llContainer.inflate(R.layout.layout_appopen_ad)
                                            val txtAppName =
                                                layout.findViewById<TextView>(R.id.txtAppName)
                                            val txtShortDes =
                                                layout.findViewById<TextView>(R.id.txtShortDes)
                                            val btnOpen =
                                                layout.findViewById<TextView>(R.id.btnOpen)
                                            val imgAppLogo =
                                                layout.findViewById<ImageView>(R.id.imgAppLogo)
                                            var adsUrl = ""
                                            // Unlike the other ad blocks, this loop has no type
                                            // filter, so every item overwrites all four views and
                                            // the URL, and the last item decides what is shown.
                                            // With an empty innerItems, the views keep their
                                            // layout defaults and adsUrl stays empty.
                                            adsSection.innerItems.forEach {
                                                txtAppName.text = it.adsTitle
                                                txtShortDes.text = it.adsSubTitle
                                                btnOpen.text = it.adsButtontext
                                                imgAppLogo.load(it.imagePath)
                                                adsUrl = it.adsUrl
                                            }
                                            btnOpen.setOnClickListener {
                                                requireActivity().canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(layout)
                                        }
                                    }
                                }
                                // Appended after every section, so it is always the final child of
                                // the container.
                                val bottomLayout = binding.llContainer.inflate(R.layout.bottom_empty_layer)
                                binding.llContainer.addView(bottomLayout)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A network or parse failure only hides the HUD and logs the error, leaving the
                // previous content in place.
                override fun onFailure(call: Call<Models.LifecyclesDashaModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    /**
     * Registering here and unregistering in onStop keeps the two calls paired. Broadcasts sent
     * while the sheet is stopped are not received.
     */
    override fun onStart() {
        super.onStart()
        // The action string must match the one the sender uses exactly, or onReceive never runs.
        val filter = IntentFilter("COMPATIBLE")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(compatibleReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(compatibleReceiver)
    }

    /**
     * Lists the sub-periods of one expanded row, showing each one's planet and display text.
     */
    private inner class InnerRecyclerAdapter(val items: List<Models.LifecyclesDashaModel.Details.AdsSection.InnerItem.AntarDasha>) :
        RecyclerView.Adapter<InnerRecyclerAdapter.ViewHolder>() {
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val txtPlanetName: TextView = v.findViewById(R.id.txtPlanetName)
            val txtStartTime: TextView = v.findViewById(R.id.txtStartTime)
            val txtEndTime: TextView = v.findViewById(R.id.txtEndTime)
            val viewLine: View = v.findViewById(R.id.viewLine)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_lifecycles_inner_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.txtPlanetName.text = item.planet
            holder.txtStartTime.text = item.displayText
            // The connector line is hidden below the last entry
            if (position == items.size - 1) {
                holder.viewLine.gone()
            } else {
                // Holders are recycled, so a holder that hid the line for the last entry must have
                // it turned back on when it is reused for an earlier position.
                holder.viewLine.visible()
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Lists the major periods. Only the row at selectedPosition shows its nested list of
     * sub-periods.
     */
    private inner class RecyclerAdapter(val items: List<Models.LifecyclesDashaModel.Details.AdsSection.InnerItem>) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
        /**
         * Starting at 0 means the first row opens expanded; -1 means no row is expanded. A value
         * at or beyond the item count also leaves every row collapsed.
         */
        var selectedPosition = 0
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val txtPlanetName: TextView = v.findViewById(R.id.txtPlanetName)
            val imgOpenClose: ImageView = v.findViewById(R.id.imgOpenClose)
            val llRootLayout: LinearLayout = v.findViewById(R.id.llRootLayout)
            val innerRecyclerView: RecyclerView = v.findViewById(R.id.innerRecyclerView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_lifecycles_row_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.txtPlanetName.text = item.planet + " " + item.yearsTxt
            // The inner adapter and layout manager are rebuilt on every bind of the expanded row,
            // so its sub-list always matches the current item.
            if (selectedPosition == position) {
                holder.imgOpenClose.setImageResource(R.drawable.ic_up_arrow)
                holder.innerRecyclerView.visible()
                holder.innerRecyclerView.setHasFixedSize(true)
                holder.innerRecyclerView.layoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                holder.innerRecyclerView.adapter = InnerRecyclerAdapter(item.antarDasha)
                // Turning off nested scrolling makes the inner list scroll together with the outer
                // one instead of scrolling on its own.
                holder.innerRecyclerView.isNestedScrollingEnabled = false
            } else {
                holder.imgOpenClose.setImageResource(R.drawable.ic_down_arrow)
                // A recycled holder may have been expanded before, so the collapsed branch must
                // hide the inner list explicitly.
                holder.innerRecyclerView.gone()
            }
            // Tapping a row toggles its expansion; only one row is expanded at a time
            holder.llRootLayout.setOnClickListener {
                // For example, with selectedPosition 2, tapping row 2 sets it to -1 and collapses
                // everything, while tapping row 0 sets it to 0, which expands row 0 and collapses
                // row 2.
                if (selectedPosition == position) {
                    selectedPosition = -1
                } else {
                    selectedPosition = position
                }
                // Rebinding every row both redraws the old and new expanded rows and gives each
                // row's listener the correct position, since each lambda captured position at bind
                // time.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
