/*
 * Shows the user's saved profiles in a vertical list fetched from the server, and lets the user
 * add, edit and delete them. loadData fetches the list, stores the server's maxLimit in prefs,
 * builds a fresh adapter and hides the add button once the limit is reached. The delete toggle
 * flips enableDelete, which the inner adapter reads while binding rows, and a successful delete
 * calls loadData again. Adding and editing open ProfileSheetFragment with a TYPE argument, and the
 * list reloads when an "UPDATEPROFILE" local broadcast arrives between onStart and onStop.
 */
package com.zalmenex.timelineastrology.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.databinding.ActivityManageProfileBinding
import com.zalmenex.timelineastrology.fragments.ProfileSheetFragment
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.gone
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.inflate
import com.zalmenex.timelineastrology.utils.isNetworkAvailable
import com.zalmenex.timelineastrology.utils.toastnew
import com.zalmenex.timelineastrology.utils.visible
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class ManageProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityManageProfileBinding
    /**
     * Read by the adapter while binding and on icon clicks. When true, rows whose masterFlag is
     * not "Y" show a delete icon and delete on click. It lives on the activity, so it keeps its
     * value across reloads until txtDelete is tapped again.
     */
    var enableDelete = false
    /**
     * Assigned only by a successful loadData; as a lateinit property it throws if read before
     * then.
     */
    lateinit var items: List<Models.ProfileListModel.Details.Item>
    /**
     * Replaced by a new instance on every successful load, so the txtDelete handler always
     * notifies the adapter currently attached to the RecyclerView.
     */
    private lateinit var profilAdapter: RecyclerProfileAdapter

    // Reloads the profile list on the "UPDATEPROFILE" broadcast
    var updateProfileReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                println(":// check receiver")
                loadData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 30 and above, content is laid out edge to edge behind the system bars instead of
        // being inset by them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            window.setDecorFitsSystemWindows(false)
        }
        binding = ActivityManageProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On API 28 and above, the window may extend into a display cutout along the short edges
        // of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }

        initViews()
    }

    fun initViews() {
        try {
            binding.llAddProfile.setOnClickListener {
                // The add sheet receives only TYPE "ADDPROFILE" and no USERDATA, unlike the edit
                // path in the adapter.
                val dialog = ProfileSheetFragment()
                val bundle = Bundle()
                bundle.putString("TYPE", "ADDPROFILE")
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, dialog.tag)
            }
            binding.txtDelete.setOnClickListener {
                // Notifying the whole data set rebinds every row, so each icon switches between
                // delete and forward arrow at once.
                enableDelete = !enableDelete
                profilAdapter.notifyDataSetChanged()
            }
            binding.imgBack.setOnClickListener {
                onBackPressed()
            }

            loadData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteProfile(profileId: String) {
        // With no network the request is skipped without any toast or progress HUD.
        if (isNetworkAvailable()) {
            ProgressHUD.show(this)
            API.GetRetrofit.api().deleteProfile(profileId).enqueue(object : retrofit2.Callback<Models.GeneralModel> {
                override fun onResponse(
                    call: Call<Models.GeneralModel>,
                    response: Response<Models.GeneralModel>
                ) {
                    ProgressHUD.hide()
                    if (response.isSuccessful) {
                        val response = response.body()
                        if (response != null) {
                            // Only a flag of exactly "N" is treated as failure. Any other value,
                            // including null, falls to the else branch and reloads.
                            if (response.successFlag == "N") {
                                if(!response.details.message.isNullOrEmpty()) {
                                    toastnew(this@ManageProfileActivity, response.details.message)
                                }
                            } else {
                                // The list is rebuilt from the server's reply rather than by
                                // removing the row locally.
                                loadData()
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<Models.GeneralModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    private fun loadData() {
        if (isNetworkAvailable()) {
            ProgressHUD.show(this)
            // The arguments are fixed, so every reload sends the same request and shows whatever
            // items that one response returns.
            API.GetRetrofit.api().profileList("1", "50").enqueue(object : retrofit2.Callback<Models.ProfileListModel> {
                override fun onResponse(
                    call: Call<Models.ProfileListModel>,
                    response: Response<Models.ProfileListModel>
                ) {
                    ProgressHUD.hide()
                    if (response.isSuccessful) {
                        val response = response.body()
                        // A null body or a flag other than "Y" leaves the previous list, adapter
                        // and buttons untouched; the HUD has already been hidden above.
                        if (response != null && response.successFlag == "Y") {
                            binding.recyclerView.setHasFixedSize(true)
                            binding.recyclerView.layoutManager = LinearLayoutManager(this@ManageProfileActivity, LinearLayout.VERTICAL, false)
                            prefs.maxLimit = (response.details.maxLimit)
                            items = response.details.items
                            // The delete toggle appears only when there are at least two profiles.
                            // With a single profile it is hidden, although enableDelete may still
                            // be true from an earlier tap.
                            if(items.size > 1)
                                binding.txtDelete.visible()
                            else
                                binding.txtDelete.gone()
                            profilAdapter = RecyclerProfileAdapter(items)
                            binding.recyclerView.adapter = profilAdapter
                            prefs.maxLimit = (response.details.maxLimit)
                            try {
                                // For example, with maxLimit 5, five items hide the add button and
                                // four items show it. If the conversion to Int throws, the
                                // exception is caught and the button keeps its previous
                                // visibility.
                                if (response.details.items.size >= prefs.maxLimit.toInt()) {
                                    binding.llAddProfile.gone()
                                } else {
                                    binding.llAddProfile.visible()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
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
     * Declared inner so rows can read enableDelete and call the activity's deleteProfile and
     * supportFragmentManager.
     */
    private inner class RecyclerProfileAdapter(val items: List<Models.ProfileListModel.Details.Item>):
        RecyclerView.Adapter<RecyclerProfileAdapter.ViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_profile_list_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The first character of the name is used as the avatar letter; an empty name shows
            // none.
            holder.txtProfileCount.text = item.profileName.take(1)
            holder.txtName.text = item.profileName
            if(enableDelete){
                // A master profile (masterFlag "Y", compared ignoring case) keeps the forward
                // arrow even in delete mode, and the click handler below skips it, so it cannot be
                // deleted from this screen.
                if(item.masterFlag.equals("Y",true)){
                    holder.imgDel.setImageResource(R.drawable.ic_forward_arrow)
                }else{
                    holder.imgDel.setImageResource(R.drawable.ic_delete)
                }
            }else{
                holder.imgDel.setImageResource(R.drawable.ic_forward_arrow)
            }
            // Outside delete mode this click does nothing; tapping the row itself still opens the
            // edit sheet.
            holder.imgDel.setOnClickListener {
                if(enableDelete) {
                    if(!(item.masterFlag.equals("Y",true))){
                        deleteProfile(item.profileId)
                    }
                }
            }
            holder.llRootLayout.setOnClickListener {
                val dialog = ProfileSheetFragment()
                // The row's fields are sent as one JSON string under "USERDATA" together with TYPE
                // "EDITPROFILE". These keys are the only profile data the sheet gets from this
                // screen.
                val userData = JSONObject().apply {
                    put("name", item.profileName)
                    put("lat", item.latitude)
                    put("lon", item.longitude)
                    put("dob", item.dateOfBirth)
                    put("locationOffset", item.locationOffset)
                    put("place", item.place)
                    put("gender", item.gender)
                    put("profileId", item.profileId)
                    put("masterFlag",item.masterFlag)
                }
                println(":// gender ${item.gender}")
                val bundle = Bundle()
                bundle.putString("USERDATA",userData.toString())
                bundle.putString("TYPE", "EDITPROFILE")
                dialog.arguments = bundle
                dialog.show(supportFragmentManager,dialog.tag)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val txtProfileCount: TextView = v.findViewById(R.id.txtProfileCount)
            val txtName: TextView = v.findViewById(R.id.txtName)
            val llRootLayout: LinearLayout = v.findViewById(R.id.llRootLayout)
            val imgDel: ImageView = v.findViewById(R.id.imgDel)
        }
    }

    override fun onStart() {
        try {
            super.onStart()
            println(":// onstart called ")
            // The receiver is registered here and unregistered in onStop, so reloads by broadcast
            // happen only while the activity is started. The first load comes from initViews in
            // onCreate.
            val intentFilter = IntentFilter("UPDATEPROFILE")
            LocalBroadcastManager.getInstance(this).registerReceiver(updateProfileReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun onStop() {
        try {
            super.onStop()
            // Paired with the registration in onStart, so the receiver does not outlive the
            // started state.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateProfileReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
