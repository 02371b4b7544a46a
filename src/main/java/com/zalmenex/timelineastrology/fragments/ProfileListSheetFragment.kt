/*
 * Shows a bottom sheet that fetches a list of profiles and lets the user pick one. The dialog is
 * forced fully open when shown. onViewCreated runs initViews, which calls loadData to send the
 * profileList request. A reply with success flag "Y" sets up the RecyclerView with a
 * RecyclerProfileAdapter over the returned items. Tapping a row sends the chosen profile's id,
 * name and image as a local "COMPATIBLE" broadcast and closes the sheet.
 */
package com.zalmenex.timelineastrology.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.databinding.SheetProfileListBinding
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.inflate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ProfileListSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: SheetProfileListBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: FrameLayout(requireContext())
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the dialog fragment attaches the returned root.
        binding = SheetProfileListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        // Only exceptions thrown while starting the request are caught here; errors inside the
        // callbacks are not.
        try {
            loadData()
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    private fun loadData() {
        // With no network no request is made, the HUD never appears and the list stays empty.
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity!!)
            // The arguments are fixed string literals, so every opening of the sheet sends the
            // same request.
            API.GetRetrofit.api().profileList(
                "1", "50"
            )
                .enqueue(object : Callback<Models.ProfileListModel> {
                    override fun onResponse(
                        call: Call<Models.ProfileListModel>,
                        response: Response<Models.ProfileListModel>
                    ) {
                        // The HUD is hidden first so that it closes whatever the outcome.
                        ProgressHUD.hide()
                        if (response.isSuccessful && response.body() != null) {
                            val res = response.body()
                            if (res != null) {
                                // Any flag other than "Y" leaves the list empty, without a
                                // message.
                                if (res.successFlag == "Y") {
                                    // The layout manager and adapter are set only once data
                                    // arrives, so the RecyclerView has neither until then.
                                    binding.recyclerView.setHasFixedSize(true)
                                    binding.recyclerView.layoutManager = LinearLayoutManager(
                                        activity, RecyclerView.VERTICAL, false
                                    )
                                    // The adapter keeps this list as its data and nothing here
                                    // replaces it, so the rows do not change while the sheet is
                                    // open.
                                    val adapter = RecyclerProfileAdapter(res.details.items)
                                    binding.recyclerView.adapter = adapter
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<Models.ProfileListModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }

    /**
     * It is an inner class so that click handlers can reach the fragment's activity and dismiss
     * the enclosing sheet.
     */
    private inner class RecyclerProfileAdapter(val items: List<Models.ProfileListModel.Details.Item>) :
        RecyclerView.Adapter<RecyclerProfileAdapter.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Uses the project's inflate extension on ViewGroup to create each row from
            // layout_profile_item.
            val root = parent.inflate(R.layout.layout_profile_item)
            return ViewHolder(root)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items.get(position)
            // Shows the first character of the name; an empty name shows none.
            holder.txtProfileCount.text = item.profileName.take(1)
            holder.txtName.text = item.profileName
            // Only receivers registered with LocalBroadcastManager in this process get the
            // "COMPATIBLE" intent. It carries the extras ID, NAME and IMAGE, and then the sheet is
            // dismissed.
            holder.llRootLayout.setOnClickListener {
                LocalBroadcastManager.getInstance(activity!!)
                    .sendBroadcast(
                        Intent("COMPATIBLE")
                            .putExtra("ID", item.profileId)
                            .putExtra("NAME", item.profileName)
                            .putExtra("IMAGE", item.nakshatraImage)
                    )
                this@ProfileListSheetFragment.dismiss()
            }
        }

        /**
         * The three views are looked up once when the holder is created and reused each time it is
         * bound again.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val txtProfileCount: TextView = v.findViewById(R.id.txtProfileCount)
            val txtName: TextView = v.findViewById(R.id.txtName)
            val llRootLayout: LinearLayout = v.findViewById(R.id.llRootLayout)
        }
    }

}
