/*
 * Shows a bottom sheet that signs the user in with email and password, or switches into a
 * password-reset mode that needs only the email. The dialog is forced fully open when shown, the
 * view binding is inflated in onCreateView, and initViews then wires the close button, the
 * forgot-password link and the main button. The main button checks isForgotPassword, validates the
 * fields and calls either userLogin or forgotPassword. Each request shows ProgressHUD before it is
 * sent and hides it in every callback. A successful login copies the returned profile into prefs
 * and opens the home screen; a successful reset shows a confirmation and also opens the home
 * screen.
 */
package com.zalmenex.timelineastrology.fragments

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.databinding.SheetLoginDetailsBinding
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.gotoHomeActivity
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LoginSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; because it is lateinit, any access before that throws.
     */
    private lateinit var binding: SheetLoginDetailsBinding
    /**
     * False means login mode. Only the forgot-password link changes it, to true, and nothing here
     * sets it back, so the sheet stays in reset mode until it is dismissed.
     */
    var isForgotPassword = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs after the dialog is shown, when the sheet container exists. Setting
        // STATE_EXPANDED opens it fully instead of at its peek height.
        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            // If the Material container id is not found, a new detached FrameLayout is used so the
            // expression never yields null.
            val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: FrameLayout(requireContext())
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root itself.
        binding = SheetLoginDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        try {
            binding.txtSignName.text = getString(R.string.str_welcome) + "!"

            binding.imgClose.setOnClickListener { v -> dismiss() }

            // INVISIBLE hides the password row and the link's own row but keeps their space, so
            // the layout does not shift; the main button is relabelled to submit.
            binding.txtForgotPass.setOnClickListener { v ->
                isForgotPassword = true
                binding.llForgotPassLayer.visibility = View.INVISIBLE
                binding.llPassword.visibility = View.INVISIBLE
                binding.btnLogin.text = getString(R.string.str_submit)
            }

            // One button serves both modes, and the flag's value at click time picks the branch.
            // Every failed check shows a toast and returns before any request is made.
            binding.btnLogin.setOnClickListener { view ->

                if (isForgotPassword) {
                    val email = binding.edtEmail.text.toString().trim { it <= ' ' }
                    if (!isValidEmail(email)) {
                        Toast.makeText(activity, getString(R.string.str_forgot_valid_mail), Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }
                    // When there is no network nothing happens here, and no message is shown.
                    if (NativeUtils.isNetworkAvailable(activity)) {
                        forgotPassword()
                    }
                } else {
                    val email = binding.edtEmail.text.toString().trim { it <= ' ' }
                    if (!isValidEmail(email)) {
                        Toast.makeText(activity, getString(R.string.str_valid_email), Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }
                    val password = binding.edtPassword.text.toString().trim { it <= ' ' }
                    if (password.isEmpty()) {
                        Toast.makeText(activity, getString(R.string.str_enter_password), Toast.LENGTH_LONG)
                            .show()
                        return@setOnClickListener
                    }
                    if (NativeUtils.isNetworkAvailable(activity)) {
                        userLogin()
                    }
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the email and password, trimmed of whitespace, and handles the reply asynchronously.
     * On Android, Retrofit delivers these callbacks on the main thread.
     */
    private fun userLogin() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            // activity!! throws if the fragment is no longer attached when this runs.
            ProgressHUD.show(activity!!)
            API.GetRetrofit.api().userLogin(
                binding.edtEmail.text.trim().toString(),
                binding.edtPassword.text.trim().toString()
            ).enqueue(object : Callback<Models.UserLoginModel> {
                override fun onResponse(
                    call: Call<Models.UserLoginModel>,
                    response: Response<Models.UserLoginModel>
                ) {
                    // The HUD is hidden before the isAdded check, so it is cleared even when the
                    // sheet has gone.
                    ProgressHUD.hide()
                    // The sheet was closed while the request was pending.
                    if (!isAdded) return
                    // Non-2xx responses or an empty body fall through with no message, and the
                    // sheet stays open.
                    if (response.isSuccessful && response.body() != null) {
                        val res = response.body() ?: return
                        val details = res.details
                        // Only the exact string "Y" counts as success; any other value shows the
                        // server's message.
                        if (res.successFlag == "Y") {
                            // These values are stored before navigation so that the home screen
                            // can read them from prefs.
                            prefs.userToken = details.userToken
                            prefs.email = details.email
                            prefs.profileName = details.profileName
                            prefs.masterProfileId = details.masterProfileId
                            prefs.primaryLocationOffset =details.primaryLocationOffset
                            prefs.primaryLatitude = details.primaryLatitude
                            prefs.primaryLongitude =  details.primaryLongitude
                            prefs.primaryPlace = details.primaryPlace
                            prefs.profileCount = details.profileCount
                            activity!!.gotoHomeActivity()
                        } else {
                            Toast.makeText(requireActivity(), res.details.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }

                // Network or parse failures are logged and the user is asked to try again.
                override fun onFailure(call: Call<Models.UserLoginModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                    // The run on activity?. skips the toast when the fragment is detached.
                    activity?.run { toast(getString(R.string.str_pls_try_again)) }
                }
            })
        }
    }

    /**
     * Follows the same flow as userLogin but sends only the trimmed email.
     */
    private fun forgotPassword() {

        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity!!)
            API.GetRetrofit.api().forgotPassword(
                binding.edtEmail.text.trim().toString()
            ).enqueue(object : Callback<Models.GeneralModel> {
                override fun onResponse(
                    call: Call<Models.GeneralModel>,
                    response: Response<Models.GeneralModel>
                ) {
                    ProgressHUD.hide()
                    if (!isAdded) return
                    if (response.isSuccessful && response.body() != null) {
                        val res = response.body() ?: return
                        if (res.successFlag == "Y") {
                            // The {UM} placeholder is replaced with the field's untrimmed text.
                            activity!!.toast(
                                getString(R.string.str_send_mail).replace("{UM}", binding.edtEmail.text.toString())
                            )
                            activity!!.gotoHomeActivity()
                        } else {
                            // A null or empty server message produces no toast at all.
                            if (res.details.message != null && res.details.message.length != 0) {
                                requireActivity().toast(res.details.message)
                            }
                        }
                    }
                }

                // A failure is only logged; the user sees the HUD close and nothing else.
                override fun onFailure(call: Call<Models.GeneralModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        return if (target == null) false else Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

}
