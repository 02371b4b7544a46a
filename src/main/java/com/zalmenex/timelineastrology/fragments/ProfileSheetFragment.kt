/*
 * A bottom sheet for entering a birth profile (name, gender, birth date, birth time and birth
 * place) that saves it according to the "TYPE" argument: it adds a new profile on the server,
 * updates an existing one, or passes the data on to a sign-up sheet. initViews reads the
 * arguments, fills in the fields when editing, and wires every listener. The date dialog, time
 * dialog and location search screen write into shared fields (dob_st, tob_st, pob_st, lat, lon,
 * locationOffset), and the save button sends those fields. When the server replies with
 * successFlag "Y", the sheet sends a local "UPDATEPROFILE" broadcast and closes.
 */
package com.zalmenex.timelineastrology.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.App
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.activities.LocationSearchActivity
import com.zalmenex.timelineastrology.databinding.SheetProfileDetailsBinding
import com.zalmenex.timelineastrology.dialogs.DateDialog
import com.zalmenex.timelineastrology.dialogs.TimeDialog
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.GetUTC
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProfileSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: SheetProfileDetailsBinding

    /**
     * Set only by the date dialog callback, which uses them to build both dob_st and the displayed
     * date.
     */
    var sel_day:Int =0
    var sel_mon:Int = 0
    var sel_year:Int = 0
    var hour:Int = 0
    var minute:Int = 0
    /**
     * dob_st and tob_st are sent together as "$dob_st $tob_st". The edit path reads them back by
     * splitting "dob" on its one space.
     */
    var dob_st = ""
    var tob_st = ""
    private var lat = ""
    private var lon = ""
    private var pob_st = ""
    /**
     * Stays empty in the add and create flows until a place is picked and the GetUTC callback
     * fills it. In the edit flow it comes from the passed profile.
     */
    private var locationOffset = ""
    /**
     * First assigned in initViews, so it must not be read before that method runs. The default is
     * the localized "male" string, and the radio group listener replaces it.
     */
    lateinit var gender:String
    var profileType = ""
    var profileName = ""
    var profileId = ""
    /**
     * Comes from the edited profile. When it is "Y", a successful update also writes the name into
     * prefs.profileName.
     */
    var masterFlag = "N"
    var isEditProfile = false


    /**
     * Once the dialog is shown, its bottom sheet is switched to the expanded state, so the whole
     * form is visible without dragging it up.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { di ->
            val sheetDialog = di as BottomSheetDialog
            var bottomSheet = sheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet == null) bottomSheet = FrameLayout(requireContext())
            val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = SheetProfileDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

    }

    @SuppressLint("SetTextI18n")
    fun initViews(){
        try {
            val cal = Calendar.getInstance()
            gender = getString(R.string.str_male)
            // The "TYPE" argument is required. If it is missing, the !! throws, the catch at the
            // end of this method only logs the error, and no listener below is attached.
            profileType = arguments?.getString("TYPE")!!

            // Only ADDPROFILE and EDITPROFILE reach the server. CREATEPROFILE, or any other value,
            // leaves isEditProfile false and makes save open the sign-up sheet.
            if(profileType.equals("ADDPROFILE",ignoreCase = true)){
               isEditProfile = false
            } else if(profileType.equals("EDITPROFILE",ignoreCase = true)){
                isEditProfile = true
                val profiledata = JSONObject(arguments?.getString("USERDATA")!!)
                profileName = profiledata.getString("name")
                gender = profiledata.getString("gender")
                // "dob" must hold a date and a time separated by a space. For example, "1990-03-07
                // 14:05:00" gives dob_st "1990-03-07" and tob_st "14:05:00". Without the space,
                // the [1] index throws and the outer catch only logs it.
                dob_st = profiledata.getString("dob").split(" ")[0]
                tob_st = profiledata.getString("dob").split(" ")[1]
                locationOffset = profiledata.getString("locationOffset")
                pob_st = profiledata.getString("place")
                lat = profiledata.getString("lat")
                lon= profiledata.getString("lon")
                profileId = profiledata.getString("profileId")
                masterFlag = profiledata.getString("masterFlag")

                binding.txtPlace.text = pob_st
                binding.editName.setText(profileName)
                binding.txtDob.text = dob_st
                println(":// check dob_st $dob_st")
                val inFormat= SimpleDateFormat("h:mm a", Locale.US)
                val outFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
                // Converts the 24-hour stored time into a 12-hour label for display. For example,
                // "14:05:00" is shown as "2:05 PM".
                binding.txtTime.text = inFormat.format(outFormat.parse(tob_st))
                binding.txtProfileName.text =  getString(R.string.str_edit_profile)
                if (gender.equals("Male",ignoreCase = true)) {
                   binding.radioMale.isChecked = true
                } else if (gender.equals("Female",ignoreCase = true)) {
                  binding.radioFemale.isChecked = true
                } else if (gender.equals("Non-Binary",ignoreCase = true)) {
                    binding.radioNotBinary.isChecked = true
                }

                //birth date
                val tempdate = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                // Shows the date as day-month-year without zero padding. The +1 is needed because
                // Calendar months start at 0. For example, "1990-03-07" is shown as "7-3-1990".
                cal.time = tempdate.parse(binding.txtDob.text.toString())
                binding.txtDob.text = "${cal.get(Calendar.DAY_OF_MONTH)}-${cal.get(Calendar.MONTH)+1}-${cal.get(Calendar.YEAR)}"

                val temptime_obj= SimpleDateFormat("HH:mm", Locale.US)

                // parse(String) ignores the trailing ":00", so "14:05:00" gives 14:05. Outside the
                // edit path, cal still holds the current time, so the hour and minute below start
                // from now.
                cal.time = temptime_obj.parse(tob_st)

            } else if(profileType.equals("CREATEPROFILE",ignoreCase = true)){
                isEditProfile = false

            }

            hour = cal.get(Calendar.HOUR_OF_DAY)
            minute = cal.get(Calendar.MINUTE)
            //update gender
            binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.radioMale -> {
                        gender = binding.radioMale.text.toString()
                    }
                    R.id.radioFemale -> {
                        gender = binding.radioFemale.text.toString()
                    }
                    R.id.radioNotBinary -> {
                        gender = binding.radioNotBinary.text.toString()
                    }
                }
            }

            binding.btnSave.setOnClickListener {
                // The checks run in order, and only the first empty field produces a message.
                // Nothing is saved until all four have text.
                when {
                    binding.editName.text.toString().trim().isEmpty() -> {
                        Toast.makeText(requireActivity(),
                            getString(R.string.str_hint_name)
                            , Toast.LENGTH_LONG).show()
                    }
                    binding.txtDob.text.toString().isEmpty() -> {
                        Toast.makeText(requireActivity(),
                            getString(R.string.str_pls_enter_date_of_birth)
                            , Toast.LENGTH_LONG).show()
                    }
                    binding.txtTime.text.toString().isEmpty() -> {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.str_pls_enter_time_of_birth),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    binding.txtPlace.text.toString().isEmpty() -> {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.str_pls_enter_place_of_birth),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else ->{
                        // In the else branch, the profile is packed under the same keys that the
                        // edit path reads ("name", "dob", "place" and so on), except profileId and
                        // masterFlag. It is then handed to SignUpSheetFragment with TYPE "CREATE",
                        // and this sheet closes right away.
                        if(profileType.equals("ADDPROFILE",ignoreCase = true)){
                            insertProfile()
                        } else if(profileType.equals("EDITPROFILE",ignoreCase = true)){
                            updateProfile()

                        } else {
                            val signupSheet = SignUpSheetFragment()
                            val userData = JSONObject()
                            userData.put("name",binding.editName.text.toString())
                            userData.put("lat",lat)
                            userData.put("lon",lon)
                            userData.put("dob","$dob_st $tob_st")
                            userData.put("locationOffset",locationOffset)
                            userData.put("place",pob_st)
                            userData.put("gender",gender)
                            val bundle = Bundle()
                            bundle.putString("USERDATA",userData.toString())
                            bundle.putString("TYPE","CREATE")
                            signupSheet.arguments = bundle
                            signupSheet.show(requireActivity().supportFragmentManager, signupSheet.tag)
                            dismiss()
                        }
                    }
                }

            }

            binding.txtPlace.setOnClickListener {
                try {
                    val i = Intent(requireActivity(), LocationSearchActivity::class.java)
                    // Request code 10 is the value that onActivityResult checks before reading the
                    // place extras.
                    startActivityForResult(i, 10)

                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
            binding.txtDob.setOnClickListener {
                try {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(requireView().windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    val tempdate = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                    val cal = Calendar.getInstance(Locale.US)
                    // "DD" prefix means the placeholder is still shown
                    if (!binding.txtDob.text.toString().startsWith("DD")) {
                        if (binding.txtDob.text!!.isNotEmpty()) {
                            cal.time = tempdate.parse(binding.txtDob.text.toString())
                        }
                    }
                    val mYear = cal.get(Calendar.YEAR)
                    val mMonth = cal.get(Calendar.MONTH)
                    val mDay = cal.get(Calendar.DAY_OF_MONTH)
                    val hour= cal.get(Calendar.HOUR_OF_DAY)
                    val min= cal.get(Calendar.MINUTE)

                    val dateDialog = DateDialog(requireActivity())
                    dateDialog.DisplayDialog(getString(R.string.str_enter_date_of_birth), mDay, mMonth, mYear, object : DateDialog.DateListener() {
                        override fun onDateSet(nDay: String, nMonth: String, nYear: String, mDay: Int, mMonth: Int, mYear: Int) {
                            try {
                                sel_year = mYear
                                sel_mon = mMonth
                                sel_day = mDay

                                // The values are stored as the dialog returns them, without
                                // padding: year-month-day for the server and day-month-year for
                                // display. For example, 2001, 4, 9 gives "2001-4-9" and
                                // "9-4-2001".
                                dob_st = "${sel_year}-${sel_mon}-${sel_day}"
                                binding.txtDob.text = "${sel_day}-${sel_mon}-${sel_year}"
                            } catch (e: Exception) {
                                Timber.d(e)
                            }
                        }
                    })
                } catch (e: ParseException) {
                    Timber.d(e)
                }
            }

            binding.txtTime.setOnClickListener {
                try {
                    val tempTime = SimpleDateFormat("HH:mm", Locale.US)
                    val cal = Calendar.getInstance(Locale.US)
                    // "HH" prefix means the placeholder is still shown
                    if (!binding.txtTime.text.toString().startsWith("HH")) {
                        if (binding.txtTime.text!!.isNotEmpty()) {
                            // tob_st is parsed rather than the label, because the label is in
                            // 12-hour form such as "2:05 PM", which does not match the HH:mm
                            // pattern.
                            cal.time = tempTime.parse(tob_st)
                            hour = cal.get(Calendar.HOUR_OF_DAY)
                            minute = cal.get(Calendar.MINUTE)
                        }
                    }
                    val timeDialog = TimeDialog(requireActivity())
                    // The dialog starts from hour and minute. These come from tob_st when a time
                    // is already set; otherwise they are the values taken in initViews.
                    timeDialog.DisplayDialog("$hour", "$minute", object : TimeDialog.TimeListener() {
                        override fun onTimeSet(hours: String?, minutes: String) {
                            try {
                                val inFormat = SimpleDateFormat("h:mm a", Locale.US)
                                val outFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
                                hour = hours!!.toInt()
                                minute = minutes.toInt()

                                // The time is built without padding. For example, hour 9 and
                                // minute 5 give "9:5:00", which the lenient HH:mm:ss parse still
                                // accepts and which is shown as "9:05 AM".
                                tob_st = "${hour}:${minute}:00"

                                binding.txtTime.text = inFormat.format(outFormat.parse(tob_st))
                            } catch (e: Exception) {
                                Timber.d(e)
                            }
                        }
                    })
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }

            binding.imgClose.setOnClickListener {
                dismiss()
            }

        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Sends the current fields as a new profile. Without a network connection, nothing happens and
     * no message is shown.
     */
    private fun insertProfile() {
        if(NativeUtils.isNetworkAvailable(requireActivity())){
            ProgressHUD.show(requireActivity())
            API.GetRetrofit.api().insertProfiles(binding.editName.text.toString(),
                gender,"$dob_st $tob_st",pob_st,locationOffset,lat,lon,"").enqueue(object :
                Callback<Models.InsertProfileModel> {
                override fun onFailure(call: Call<Models.InsertProfileModel>, t:
                Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                    // activity?.run skips the toast when the sheet is no longer attached by the
                    // time the request fails.
                    activity?.run { toast(getString(R.string.str_pls_try_again)) }
                }

                override fun onResponse(call: Call<Models.InsertProfileModel>, response:
                Response<Models.InsertProfileModel>) {
                    ProgressHUD.hide()
                    if (response.isSuccessful){
                        response.body()?.let {
                            // Only successFlag "Y" broadcasts and dismisses. Any other result or
                            // HTTP error just hides the progress indicator and leaves the sheet
                            // open; a failure also asks the user to try again.
                            if (it.successFlag == "Y"){
                                // The sheet may have been closed while the request was pending.
                                activity?.run { toast(getString(R.string.str_profile_added)) }
                                // The broadcast goes through the application context, so receivers
                                // registered for "UPDATEPROFILE" are notified. The sheet closes
                                // after that.
                                LocalBroadcastManager.getInstance(App.appContext!!).sendBroadcast(
                                    Intent(
                                        "UPDATEPROFILE"))
                                dismiss()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Works like insertProfile but also sends profileId to say which profile changes. A failure
     * here is only logged, with no message to the user, and a success shows no toast.
     */
    private fun updateProfile() {
        if(NativeUtils.isNetworkAvailable(requireActivity())){
            ProgressHUD.show(requireActivity())
            API.GetRetrofit.api().updateProfiles(profileId,binding.editName.text.toString(),gender,"$dob_st $tob_st",pob_st,locationOffset,lat,lon,"").enqueue(object :
                Callback<Models.InsertProfileModel> {
                override fun onFailure(call: Call<Models.InsertProfileModel>, t:
                Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }

                override fun onResponse(call: Call<Models.InsertProfileModel>, response:
                Response<Models.InsertProfileModel>) {
                    ProgressHUD.hide()
                    if (response.isSuccessful){
                        response.body()?.let {
                            if (it.successFlag == "Y"){
                                // Only the master profile updates the stored name. That stored
                                // copy is trimmed, while the name sent to the server above is not.
                                if(masterFlag.equals("Y",ignoreCase = true)){
                                    prefs.profileName = binding.editName.text.toString().trim()
                                }

                                LocalBroadcastManager.getInstance(App.appContext!!).sendBroadcast(
                                    Intent(
                                        "UPDATEPROFILE"))
                                dismiss()
                            }
                        }
                    }
                }
            })
        }
    }


    /**
     * Handles the location search result for request code 10. Missing extras become empty strings,
     * and the chosen place is shown at once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 10) {
                    pob_st = data?.getStringExtra("PLACE") ?: ""
                    lat = data?.getStringExtra("LATITUDE") ?: ""
                    lon = data?.getStringExtra("LONGITUDE") ?: ""
                    binding.txtPlace.text = pob_st

                    if (NativeUtils.isNetworkAvailable(requireActivity())) {
                        // The offset is fetched only when there is a network connection and a
                        // latitude. Save does not wait for the GetUTC callback, so saving before
                        // it returns sends the previous locationOffset.
                        if (lat.isNotEmpty()) {
                            GetUTC(requireActivity(), lat, lon) {
                                locationOffset = it
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

}
