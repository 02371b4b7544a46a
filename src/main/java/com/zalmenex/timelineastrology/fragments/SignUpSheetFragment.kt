/*
 * Shows a bottom sheet that either registers a new account or changes the password, depending on
 * the fragment's arguments. onCreateDialog makes the sheet open expanded, onCreateView inflates
 * the binding, and onViewCreated calls initViews. initViews reads the USERDATA JSON and TYPE
 * arguments, picks the visible layer and wires the buttons. Each button checks its fields locally
 * and then, when the network is up, calls changePassword or signUp, which show the progress HUD
 * and enqueue a Retrofit call. The callbacks hide the HUD, and on a "Y" flag signUp stores the
 * returned token and ids in prefs before going to the home activity and dismissing.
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
import com.zalmenex.timelineastrology.databinding.SheetSignupDetailsBinding
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.gone
import com.zalmenex.timelineastrology.utils.gotoHomeActivity
import com.zalmenex.timelineastrology.utils.toast
import com.zalmenex.timelineastrology.utils.toastnew
import com.zalmenex.timelineastrology.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class SignUpSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; initViews and both request methods read the edit texts through it, so
     * none of them may run before the view exists.
     */
    private lateinit var binding: SheetSignupDetailsBinding

    /**
     * Starts as an empty object and is replaced from the USERDATA argument. signUp reads its name,
     * gender, dob, locationOffset, place, lat and lon keys, and org.json getString throws
     * JSONException when a key is absent, so registration needs USERDATA with all of them.
     */
    var userData: JSONObject = JSONObject()
    var email: String = ""
    var password: String = ""
    /**
     * Holds the TYPE argument; it is only read inside initViews to pick the visible layer.
     */
    var type: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment's own onCreateDialog builds a
        // BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Open the sheet fully expanded
        dialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            // design_bottom_sheet is the Material container that wraps the fragment's view, and
            // its BottomSheetBehavior controls the expanded state.
            val bottomSheet =
                d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: FrameLayout(requireContext())
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetSignupDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews runs here, not in onCreateView, so the binding is set and the view is attached
        // before the listeners are wired.
        initViews()
    }

    fun initViews() {
        try {
            // Both arguments are optional keys: USERDATA is a JSON string and TYPE a mode name. An
            // exception in this block, such as a malformed JSON string, is caught below, and the
            // listeners after it are still wired unless printing the stack trace itself fails.
            val hasUserData = arguments?.containsKey("USERDATA")
            if (hasUserData!!) {
                userData = JSONObject(arguments?.getString("USERDATA"))
                // The greeting is the stored name with "!" appended, so a name value N reads "N!".
                binding.txtSignName.setText(userData.getString("name") + "!")
            }


            val hasType = arguments?.containsKey("TYPE")
            if (hasType!!) {
                println(":// contains type key ")
                type = arguments?.getString("TYPE")!!
                // The match ignores case, so "changepass" also opens the change-password layer.
                // Any other TYPE value shows the greeting and sign-up layer, and with no TYPE key
                // the layout's own visibility stays.
                if (type.equals("CHANGEPASS", ignoreCase = true)) {
                    binding.txtGreet.gone()
                    binding.llSignupLayer.gone()
                    binding.llChangePassLayer.visible()
                } else {
                    binding.txtGreet.visible()
                    binding.llSignupLayer.visible()
                    binding.llChangePassLayer.gone()
                }
            }

        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e2: Exception) {
                Timber.d(e2)
                return
            }
        }

        try {

            binding.btnChangePass.setOnClickListener {

                // The trim drops every char up to and including the space, control chars too.
                // changePassword sends the trimmed text too, as login does.
                val oldPass = binding.edtOldPass.text.toString().trim { it <= ' ' }
                // Checks run in order, and the first empty or mismatched field returns with its
                // own toast, so at most one message appears per tap.
                if (oldPass.isEmpty()) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_enter_oldpassword),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }

                val newPass = binding.edtNewPassword.text.toString().trim { it <= ' ' }
                if (newPass.isEmpty()) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_enter_newpass),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return@setOnClickListener
                }

                val confirmPass = binding.edtConfirmNewPass.text.toString().trim { it <= ' ' }
                if (confirmPass.isEmpty()) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_enter_confirm_password),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }

                // The comparison is on trimmed text, so a new password "abc " and a confirmation
                // "abc" match, while "abc" and "abd" show the mismatch toast.
                if (binding.edtNewPassword.text.toString()
                        .trim { it <= ' ' } != binding.edtConfirmNewPass.text.toString().trim { it <= ' ' }
                ) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_not_match_password),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }

                // With no network the tap shows nothing from here; changePassword repeats the same
                // check before sending.
                if (NativeUtils.isNetworkAvailable(activity))
                    changePassword()
            }

            binding.imgClose.setOnClickListener {
                dismiss()
            }

            binding.btnLogin.setOnClickListener {

                val email = binding.edtEmail.text.toString().trim { it <= ' ' }
                // Validated on trimmed text; signUp sends the trimmed field.
                if (!isValidEmail(email)) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_valid_email),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }

                val pass = binding.edtPassword.text.toString().trim { it <= ' ' }
                if (pass.isEmpty()) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_enter_password),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return@setOnClickListener
                }

                val confirmPass = binding.edtConfirmPass.text.toString().trim { it <= ' ' }
                if (confirmPass.isEmpty()) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_enter_confirm_password),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }

                if (binding.edtConfirmPass.text.toString()
                        .trim { it <= ' ' } != binding.edtPassword.text.toString().trim { it <= ' ' }
                ) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_not_match_password),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }

                // signUp also depends on the USERDATA keys, which are not checked here.
                if (NativeUtils.isNetworkAvailable(activity))
                    signUp()
            }

        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Sends the old and new passwords from the edit texts. ProgressHUD is shown before the enqueue
     * and hidden first in each callback, so it is cleared on every reply or failure.
     */
    private fun changePassword() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            val api = API.GetRetrofit.api()
            api.changePassword(
                binding.edtOldPass.text.toString().trim(),
                binding.edtNewPassword.text.toString().trim()
            )
                .enqueue(object : Callback<Models.ChangePasswordModel> {
                    override fun onResponse(
                        call: Call<Models.ChangePasswordModel>,
                        response: Response<Models.ChangePasswordModel>
                    ) {
                        ProgressHUD.hide()
                        // The sheet was closed while the request was pending.
                        if (!isAdded) return

                        if (response.isSuccessful) {
                            val model = response.body()
                            if (model != null) {
                                // Only "Y" counts as success; any other flag shows the server's
                                // message, and an error status or an empty body shows nothing.
                                if (model.successFlag == "Y") {
                                    println(":// message ${model.details.message}")
                                    // A non-empty server message is only toasted and the sheet
                                    // stays open. The default text, the home navigation and
                                    // dismiss happen only when the message is null or empty.
                                    if (model.details.message != null && model.details.message.isNotEmpty()) {
                                        activity!!.toast(model.details.message)
                                    } else {
                                        activity!!.toast(
                                            getString(R.string.str_pass_changed)
                                        )
                                        activity!!.gotoHomeActivity()
                                        dismiss()
                                    }
                                } else activity!!.toast(model.details.message)
                            }
                        }
                    }

                    override fun onFailure(call: Call<Models.ChangePasswordModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                        // activity is null once the fragment is detached, and run on a null
                        // receiver skips the toast.
                        activity?.run { toast(getString(R.string.str_pls_try_again)) }
                    }
                })
        }
    }

    /**
     * Sends the typed email and password together with the profile fields from userData, all as
     * strings in this fixed order.
     */
    private fun signUp() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            val api = API.GetRetrofit.api()
            api.userRegister(
                binding.edtEmail.text.toString().trim(),
                binding.edtPassword.text.toString().trim(),
                userData.getString("name"),
                userData.getString("gender"),
                userData.getString("dob"),
                userData.getString("locationOffset"),
                userData.getString("place"),
                userData.getString("lat"),
                userData.getString("lon"),
                ""
            )
                .enqueue(object : Callback<Models.UserRegisterModel> {
                    override fun onResponse(
                        call: Call<Models.UserRegisterModel>,
                        response: Response<Models.UserRegisterModel>
                    ) {
                        ProgressHUD.hide()
                        // Same guard as in changePassword: a reply that arrives after the sheet
                        // has left its activity stops here, with the HUD already hidden.
                        if (!isAdded) return
                        if (response.isSuccessful) {
                            val model = response.body()
                            if (model != null) {
                                if (model.successFlag == "Y") {
                                    // Token, email and profile id come from the response, while
                                    // profileName comes from the local userData. All four are
                                    // written before gotoHomeActivity runs.
                                    prefs.userToken = model.details.userToken
                                    prefs.email = model.details.email
                                    prefs.masterProfileId = model.details.masterProfileId
                                    prefs.profileName = userData.getString("name")
                                    if (model.details.message != null && model.details.message.isNotEmpty()) {
                                        // The optional server message is shown before leaving, and
                                        // an empty one is skipped.
                                        toastnew(requireContext(), model.details.message)
                                    }
                                    activity!!.gotoHomeActivity()
                                    dismiss()
                                } else {
                                    // A non-Y flag keeps the sheet open so the user can edit and
                                    // retry; when there is no message, nothing is shown.
                                    if (model.details.message != null && model.details.message.isNotEmpty()) {
                                        toastnew(requireContext(), model.details.message)
                                    }
                                }
                            }
                        }
                    }

                    // Network failures are logged and the user is asked to try again.
                    override fun onFailure(call: Call<Models.UserRegisterModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                        activity?.run { toast(getString(R.string.str_pls_try_again)) }
                    }
                })
        }
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        return if (target == null) false else Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }
}
