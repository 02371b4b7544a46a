/*
 * Shows an about screen in a bottom sheet that opens fully expanded and fills its title and HTML
 * body from a server call. onCreateView inflates the binding, and onViewCreated then calls
 * initViews, which starts the request and wires the close button. A progress overlay is shown
 * while the request runs. It is hidden on both success and failure, but the text is filled only
 * when the response flag is "Y".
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

import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.databinding.SheetAboutDetailsBinding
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

class AboutSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The show listener runs after the dialog is laid out, so the sheet container can be found
        // by its id.
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val parentLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(
                parentLayout
                    ?: FrameLayout(context!!)
            )
            // Without this, the sheet opens at its peek height and long content starts partly
            // hidden.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Assigned in onCreateView. Both initViews and the network callback read it, so it must be set
     * before onViewCreated runs.
     */
    private lateinit var binding: SheetAboutDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        binding = SheetAboutDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    public fun initViews() {
        try {
            // The request starts before the close listener is attached. An exception thrown by
            // loadData skips that wiring and is only logged.
            loadData()
            binding.imgClose.setOnClickListener {
                dismiss()
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun loadData() {
        // When offline, no overlay is shown and no request is made, so the sheet keeps its
        // layout's default text.
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            val call = API.GetRetrofit.api().aboutDetails()
            call.enqueue(object : Callback<Models.AboutModel> {
                override fun onFailure(call: Call<Models.AboutModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }

                override fun onResponse(
                    call: Call<Models.AboutModel>,
                    response: Response<Models.AboutModel>
                ) {
                    // The overlay is hidden before any checks, so it goes away whatever the
                    // response holds.
                    ProgressHUD.hide()
                    if (response.isSuccessful) {
                        val model = response.body()
                        if (model != null && model.successFlag == "Y") {
                            val data = model.details.items
                            binding.txtTitle.text = data.title
                            // FROM_HTML_MODE_LEGACY separates block elements with blank lines.
                            // This overload needs API 24 or later.
                            binding.txtDescription.text = Html.fromHtml(data.aboutContent, Html.FROM_HTML_MODE_LEGACY)
                            // Without a LinkMovementMethod, the anchor links in the parsed HTML
                            // would display but not respond to taps.
                            binding.txtDescription.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }
                }
            })
        }
    }
}
