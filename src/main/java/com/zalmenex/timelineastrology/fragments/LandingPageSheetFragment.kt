/*
 * Shows a full-height bottom sheet that greets the user with a server-supplied description and
 * offers to create a profile or log in. Each button opens the matching sheet through the
 * activity's fragment manager and then closes this one, while the close icon just dismisses it.
 * The description is fetched once when the view is created, behind a progress overlay. It replaces
 * the layout text only when the reply is flagged as a success.
 */
package com.zalmenex.timelineastrology.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.databinding.SheetLandingPageBinding
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class LandingPageSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: SheetLandingPageBinding
    /**
     * Expands the sheet fully every time it is shown instead of leaving it at peek height.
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
        binding = SheetLandingPageBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
    fun initViews() {
        try {
            // The new sheet is shown through the activity's fragment manager rather than this
            // fragment's child manager, so it stays up when this sheet is dismissed right after.
            // The TYPE argument "CREATEPROFILE" reaches ProfileSheetFragment through its arguments
            // bundle.
            binding.btnCreateProfile.setOnClickListener {
                val fragment = ProfileSheetFragment()
                val bundle = Bundle()
                bundle.putString("TYPE", "CREATEPROFILE")
                fragment.arguments = bundle
                fragment.show(requireActivity().supportFragmentManager, fragment.tag)
                dismiss()
            }

            binding.login.setOnClickListener {
                val fragment = LoginSheetFragment()
                fragment.show(requireActivity().supportFragmentManager, fragment.tag)
                dismiss()
            }
            binding.imgClose.setOnClickListener {
                dismiss()
            }
            // The listeners are set before loading starts, so the buttons work even when there is
            // no network and no request is made.
            loadData()
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
    private fun loadData() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            API.GetRetrofit.api().landingDetails().enqueue(object : Callback<Models.LandingDetailsModel> {
                override fun onResponse(call: Call<Models.LandingDetailsModel>, response: Response<Models.LandingDetailsModel>) {
                    // Here the whole handler is wrapped, so an exception while hiding the overlay
                    // or writing the description is printed instead of escaping the callback.
                    try {
                        ProgressHUD.hide()
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.successFlag == "Y") {
                                    val details = it.details.items
                                    binding.txtDescription.text = details.description
                                }
                            }
                        }
                    }catch (e:Exception) {
                        e.printStackTrace()
                    }
                }
                // On failure the overlay is hidden and the layout's own description text stays in
                // place.
                override fun onFailure(call: Call<Models.LandingDetailsModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }
}
