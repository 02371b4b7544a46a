/*
 * Shows a bottom sheet that fetches the master profile's birth-sound data and builds its content
 * as a vertical stack of inflated section views. onViewCreated calls initViews, which starts the
 * request and wires the add-profile and close buttons. The network callback clears llContainer,
 * appends one view per recognized section in the order the server sends them, and ends with an
 * empty bottom layer. The nakshatra sound section passes its profile list to the inner
 * RecyclerAdapter, which binds one row per profile, and the profile count against prefs.maxLimit
 * decides whether the add-profile button shows.
 */
package com.zalmenex.timelineastrology.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.databinding.SheetBirthsoundsDetailsBinding
import com.zalmenex.timelineastrology.models.Models.BirthSoundModel
import com.zalmenex.timelineastrology.models.Models.BirthSoundModel.Details.AdsSection.InnerItem.ProfileItem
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

import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class BirthSoundsSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read both in initViews and in the network callback, so every use
     * must come after onCreateView has run.
     */
    private lateinit var binding: SheetBirthsoundsDetailsBinding
    val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val timeFormat = SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US)

    /**
     * Forcing STATE_EXPANDED when the dialog shows makes the sheet open at full height instead of
     * the default peek height, so the stacked sections are not cut off at first display.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Get the dialog from the superclass
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Attach a listener to be called when the dialog is displayed
        dialog.setOnShowListener { dialogInterface ->
            // Cast the dialog as a BottomSheetDialog
            val bottomSheetDialog = dialogInterface as BottomSheetDialog

            // Find the bottom sheet view by its id, or fall back to an empty FrameLayout
            val bottomSheet: FrameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
                ?: FrameLayout(context!!)

            // Get the behavior for the bottom sheet view and set its state to expanded
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching to the dialog fragment, which adds the returned root
        // itself.
        binding = SheetBirthsoundsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because initViews needs the binding to be set.
        initViews()
    }

    fun initViews() {
        // A failure at any step is only logged, and the steps after it are skipped; if loadData
        // throws, for example, neither button gets a click listener.
        try {
            loadData()
            binding.fabChangeProfile.setOnClickListener {
                val fragment = ProfileSheetFragment()
                val bundle = Bundle()
                bundle.putString("TYPE", "ADDPROFILE")
                fragment.arguments = bundle
                // The profile sheet is shown through the activity's fragment manager, so it is not
                // owned by this sheet and remains open after the dismiss() on the next line closes
                // this one.
                fragment.show(activity!!.supportFragmentManager, fragment.tag)
                dismiss()
            }
            binding.imgClose.setOnClickListener {
                dismiss()
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun loadData() {
        // With no network, no request is made and no progress indicator appears, so the container
        // keeps whatever the layout declares.
        if (NativeUtils.isNetworkAvailable(activity)) {
            // The indicator is shown before the call and hidden in both onResponse and onFailure,
            // so every outcome of the request closes it.
            ProgressHUD.show(activity)
            // The request is keyed by prefs.masterProfileId and runs asynchronously through
            // enqueue, and Retrofit delivers the callbacks on the Android main thread, which lets
            // them touch views directly.
            API.GetRetrofit.api().nakshatraSound(
                prefs.masterProfileId
            ).enqueue(object : Callback<BirthSoundModel> {
                override fun onResponse(
                    call: Call<BirthSoundModel>,
                    response: Response<BirthSoundModel>
                ) {
                    try {
                        // Hidden first, so the indicator closes even when the response is
                        // unsuccessful or rendering later throws.
                        ProgressHUD.hide()
                        if (response.isSuccessful) {
                            val res = response.body()
                            // Only a body whose successFlag equals "Y" exactly is rendered; any
                            // other result leaves the container unchanged and shows no message.
                            if (res != null && "Y" == res.successFlag) {
                                val sections = res.details.adsSection // Sections
                                // Clearing first means the container holds only the views built
                                // from this response.
                                binding.llContainer.removeAllViews()
                                for (item in sections) {
                                    // Section names are matched exactly and case-sensitively, and
                                    // a section with any other name adds nothing; the per-section
                                    // flags below are compared ignoring case.
                                    if (item.section == "NAKSHATRA_SOUND_SECTION") {
                                        val view = binding.llContainer.inflate(R.layout.layout_sound_details)
                                        val txtSignName = view.findViewById<TextView>(R.id.txtSignName)
                                        val txtDescription = view.findViewById<TextView>(R.id.txtDescription)
                                        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                                        // Each inner item overwrites the same title, description
                                        // and adapter, so the last one wins: with inner items
                                        // titled X and then Y, the card shows Y and Y's profiles.
                                        for (innerItem in item.innerItems) {
                                            txtSignName.text = innerItem.title
                                            txtDescription.text = innerItem.subText
                                            val profileItems = innerItem.profileItems // Profiles

                                            // With a limit of 5, five or more profiles hide the
                                            // add button and four profiles show it.
                                            if (profileItems.size >= prefs.maxLimit.toInt()) {
                                                // Hide Floating Add Button
                                                binding.fabChangeProfile.gone()
                                            } else {
                                                // Show Floating Add Button
                                                binding.fabChangeProfile.visible()
                                            }

                                            // Fixed size is allowed because the list is set once
                                            // here and never changed afterward.
                                            recyclerView.setHasFixedSize(true)
                                            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                                            recyclerView.adapter = RecyclerAdapter(profileItems)
                                        }
                                        binding.llContainer.addView(view)
                                    } else if (item.section == "BUTTON_ADS_SECTION") {
                                        if (item.adButtonFlag.equals("Y", true)) {
                                            val view = binding.llContainer.inflate(R.layout.layout_button_ads)
                                            val btnAds = view.findViewById<TextView>(R.id.btnAds)
                                            // Only inner items whose adsType is Button, compared
                                            // ignoring case, set the label and link, and the last
                                            // such item wins.
                                            var url = ""
                                            for (innerItem in item.innerItems) {
                                                if (innerItem.adsType != null && innerItem.adsType.equals("Button", true)) {
                                                    btnAds.text = innerItem.adsButtontext
                                                    url = innerItem.adsUrl
                                                }
                                            }
                                            // The lambda captures the variable, so a click opens
                                            // the url that was in place after the loop finished.
                                            btnAds.setOnClickListener {
                                                activity!!.canOpenUrl(url)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    } else if (item.section == "BANNER_ADS_SECTION") {
                                        if (item.adBannerFlag.equals("Y", true)) {
                                            val view = binding.llContainer.inflate(R.layout.layout_banner_ads)
                                            val imgAds = view.findViewById<ImageView>(R.id.imgAds)
                                            val llBannerAds = view.findViewById<View>(R.id.llBannerAds)
                                            var url = ""
                                            for (innerItem in item.innerItems) {
                                                // The banner row is made visible only when at least
                                                // one Image item is present, and the last Image item
                                                // supplies both the picture and the link.
                                                if (innerItem.adsType != null && innerItem.adsType.equals("Image", true)) {
                                                    imgAds.load(innerItem.imagePath)
                                                    url = innerItem.adsUrl
                                                    llBannerAds.visible()
                                                }
                                            }
                                            imgAds.setOnClickListener {
                                                activity!!.canOpenUrl(url)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    } else if (item.section == "APPOPEN_ADS_SECTION") {
                                        if (item.adAppOpenFlag.equals("Y", true)) {
                                            val view = binding.llContainer.inflate(R.layout.layout_appopen_ad)
                                            val txtAppName = view.findViewById<TextView>(R.id.txtAppName)
                                            val txtShortDes = view.findViewById<TextView>(R.id.txtShortDes)
                                            val btnOpen = view.findViewById<TextView>(R.id.btnOpen)
                                            val imgAppLogo = view.findViewById<ImageView>(R.id.imgAppLogo)
                                            var url = ""
                                            // Unlike the button and banner sections, adsType is
                                            // not checked here: every inner item is applied in
                                            // turn, so the last one sets the text, logo and link.
                                            for (innerItem in item.innerItems) {
                                                txtAppName.text = innerItem.adsTitle
                                                txtShortDes.text = innerItem.adsSubTitle
                                                btnOpen.text = innerItem.adsButtontext
                                                imgAppLogo.load(innerItem.imagePath)
                                                url = innerItem.adsUrl
                                            }
                                            btnOpen.setOnClickListener {
                                                activity!!.canOpenUrl(url)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    }
                                }
                                // Empty layer at the bottom of the list
                                val viewEmpty = binding.llContainer.inflate(R.layout.bottom_empty_layer)
                                // Appended after all sections so it always sits at the end of the
                                // stack.
                                binding.llContainer.addView(viewEmpty)
                            }
                        }
                    } catch (e: Exception) {
                        // A failure part way through leaves the views added so far in place and
                        // only prints the trace.
                        e.printStackTrace()
                    }
                }

                // A failed request only closes the indicator and logs the error; the sheet's
                // content stays as it was.
                override fun onFailure(call: Call<BirthSoundModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    // Lists the profiles with their nakshatra and birth sound
    private inner class RecyclerAdapter(val items: List<ProfileItem>) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
        var selectedPosition = 0

        /**
         * Looks each row's views up once, when the holder is created, so binding only sets their
         * text.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val txtName: TextView = v.findViewById(R.id.txtName)
            val txtNakshatra: TextView = v.findViewById(R.id.txtNakshatra)
            val txtSound: TextView = v.findViewById(R.id.txtSound)
            val txtProfileInitial: TextView = v.findViewById(R.id.txtProfileInitial)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = parent.inflate(R.layout.layout_birthsound_row_item)
            return ViewHolder(v)
        }

        /**
         * Each row shows one profile's name, nakshatra and sound text, taken from the item at the
         * same position in items.
         */
        override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
            holder.run {
                val item = items[pos]
                txtName.text = item.profileName
                txtNakshatra.text = item.nakshatraNameText
                txtSound.text = item.soundText
                // Shows the first character of profileName as the avatar initial; a name starting
                // with "A" shows "A", and an empty name shows none.
                txtProfileInitial.text = item.profileName.take(1)
            }
        }

        /**
         * An empty profile list gives zero rows, so the recycler shows nothing while the card's
         * title and description still appear.
         */
        override fun getItemCount() = items.size
    }
}
