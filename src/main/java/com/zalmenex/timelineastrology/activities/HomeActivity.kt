/*
 * Home screen that wires the navigation drawer and feature tiles, loads dashboard data from the
 * API, and fills the day's nakshatra card from it. A successful dashboard response is copied into
 * prefs (share text, policy links, limits and the Places key), and the share button and
 * LocationSearchActivity read those values later. Most feature tiles and Manage Profiles check
 * prefs.userToken first; a null or empty token shows LandingPageSheetFragment instead. On Android
 * 13 and later the dashboard load waits for the notification permission prompt to return with
 * request code 101, while older versions load at once.
 */
package com.zalmenex.timelineastrology.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.base.BaseActivity
import com.zalmenex.timelineastrology.databinding.ActivityHomeBinding
import com.zalmenex.timelineastrology.fragments.AboutSheetFragment
import com.zalmenex.timelineastrology.fragments.BirthSignSheetFragment
import com.zalmenex.timelineastrology.fragments.BirthSoundsSheetFragment
import com.zalmenex.timelineastrology.fragments.CardDetailsSheetFragment
import com.zalmenex.timelineastrology.fragments.CheckCompatibilitySheetFragment
import com.zalmenex.timelineastrology.fragments.LandingPageSheetFragment
import com.zalmenex.timelineastrology.fragments.LifeCyclesSheetFragment
import com.zalmenex.timelineastrology.fragments.SunSignSheetFragment
import com.zalmenex.timelineastrology.models.Models.DashboardModel
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.canOpenUrl
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.gone
import com.zalmenex.timelineastrology.utils.isNetworkAvailable
import com.zalmenex.timelineastrology.utils.load
import com.zalmenex.timelineastrology.utils.logout
import com.zalmenex.timelineastrology.utils.gotoHomeActivity
import com.zalmenex.timelineastrology.utils.share
import com.zalmenex.timelineastrology.utils.shareAndroid13
import com.zalmenex.timelineastrology.utils.visible
import com.google.android.material.navigation.NavigationView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class HomeActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 30+ the decor no longer fits system windows, so content draws behind the status
        // and navigation bars; the insets listener below keeps the root from adding padding back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.setDecorFitsSystemWindows(
            false
        )
        binding = ActivityHomeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Zeroes the root padding on every insets dispatch and returns the insets unconsumed, so
        // child views can still react to them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, windowInsets: WindowInsetsCompat ->
            v.setPadding(0, 0, 0, 0)
            windowInsets
        }

        // On API 28+ short-edges cutout mode lets the window extend into a display cutout; the
        // edited attributes only take effect when assigned back to window.attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
        }

        initViews()
    }

    /**
     * The whole setup runs in one try block, so an exception part way through leaves the later
     * listeners unset and is only logged.
     */
    fun initViews() {
        try {

            // If the notification permission is not granted, loadData is deferred to
            // onRequestPermissionsResult; otherwise, and on every version below API 33, it runs
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS), 101
                    )

                } else {
                    loadData()
                }
            } else {
                loadData()
            }

            // Every tile in this group follows the same gate: a non-empty token opens the feature
            // sheet, anything else opens the landing sheet. Inside apply, tag is the new
            // fragment's own tag property because the fragment is the receiver.
            binding.includeHomecontent.llCompatibility.setOnClickListener {
                if (!prefs.userToken.isNullOrEmpty()) {
                    CheckCompatibilitySheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                } else {
                    LandingPageSheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                }
            }

            binding.includeHomecontent.llBirthSound.setOnClickListener {
                if (!prefs.userToken.isNullOrEmpty()) {
                    BirthSoundsSheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                } else {
                    LandingPageSheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                }
            }

            binding.includeHomecontent.llBirthStar.setOnClickListener {
                if (!prefs.userToken.isNullOrEmpty()) {
                    BirthSignSheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                } else {
                    LandingPageSheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                }
            }

            binding.includeHomecontent.llLifecycles.setOnClickListener {

                if (!prefs.userToken.isNullOrEmpty()) {
                    LifeCyclesSheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                } else {
                    LandingPageSheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                }
            }

            binding.includeHomecontent.llSunSign.setOnClickListener {

                if (!prefs.userToken.isNullOrEmpty()) {
                    SunSignSheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                } else {
                    LandingPageSheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                }
            }

            // Unlike the feature tiles, the card details sheet opens without a token check.
            binding.includeHomecontent.btnReadMore.setOnClickListener {
                CardDetailsSheetFragment().apply {
                    show(supportFragmentManager, tag)
                }
            }

            // Same token gate as the tiles, but a signed-in user gets a full activity instead of a
            // sheet.
            binding.llManageProfiles.setOnClickListener {
                if (!prefs.userToken.isNullOrEmpty()) {
                    startActivity(Intent(this, ManageProfileActivity::class.java))
                } else {
                    LandingPageSheetFragment().apply {
                        show(supportFragmentManager, tag)
                    }
                }
            }

            binding.llAbout.setOnClickListener {
                AboutSheetFragment().apply {
                    show(supportFragmentManager, tag)
                }
            }

            binding.llSettings.setOnClickListener {
                startActivity(Intent(this, SettingsActivity::class.java))
            }

            binding.llSupport.setOnClickListener {
                startActivity(Intent(this, SupportActivity::class.java))
            }

            // The store URL is appended directly to prefs.shareText, and both share values come
            // from the last successful dashboard load, so before one they are whatever prefs
            // already holds.
            binding.llShareApp.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    shareAndroid13(
                        null, prefs.shareSubject,
                        prefs.shareText + "https://play.google.com/store/apps/details?id=com.zalmenex.timelineastrology"
                    )
                } else {
                    share(
                        null, prefs.shareSubject,
                        prefs.shareText + "https://play.google.com/store/apps/details?id=com.zalmenex.timelineastrology"
                    )
                }
            }

            binding.txtAppDomain.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_domain))))
            }

            // Visibility is decided only here from the token at setup time; it is not updated
            // while the screen stays open.
            if (!prefs.userToken.isNullOrEmpty()) {
                binding.llLogout.visible()
            } else {
                binding.llLogout.gone()
            }

            binding.llLogout.setOnClickListener {
                logout(this@HomeActivity)
                this@HomeActivity.gotoHomeActivity()
            }

            // The market URI opens the store listing for this package; if no app handles it, the
            // exception from startActivity is caught and logged.
            binding.llRateApp.setOnClickListener {
                try {
                    val appPackageName = packageName
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }

            // The drawer is unlocked before opening, so the menu button works even if a lock mode
            // was set earlier.
            binding.includeHomecontent.imgSideMenu.setOnClickListener {
                try {
                    println(":// click received ")
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    binding.drawerLayout.openDrawer(GravityCompat.START)
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }

            try {
                // The toggle is built without a toolbar and only registered as a drawer listener;
                // syncState aligns its indicator with the drawer's current open or closed state.
                val toggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
                    this,
                    binding.drawerLayout,
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close
                ) {
                    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                        super.onDrawerSlide(drawerView, slideOffset)
                    }
                }
                binding.drawerLayout.addDrawerListener(toggle)
                toggle.syncState()
            } catch (e: Exception) {
                Timber.d(e)
            }

            // A "web" extra is handed to canOpenUrl; if the extra is present but null, !! throws
            // and the outer catch logs it.
            if (intent != null && intent.hasExtra("web")) {
                val url = intent.getStringExtra("web")
                canOpenUrl(url!!)
            } else if (intent != null && intent.hasExtra("youtube")) {
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Does nothing when offline, with no HUD and no message. Retrofit's Android callbacks run on
     * the main thread, which is why the views below are updated directly.
     */
    private fun loadData() {
        if (isNetworkAvailable()) {
            ProgressHUD.show(this)
            API.GetRetrofit.api().dashboard().enqueue(object : Callback<DashboardModel> {
                override fun onResponse(
                    call: Call<DashboardModel>,
                    response: Response<DashboardModel>
                ) {
                    try {
                        ProgressHUD.hide()
                        // Only a successful HTTP response with a body whose successFlag is "Y" is
                        // applied; any other result just hides the HUD.
                        if (response.isSuccessful && response.body() != null && (response.body()?.successFlag == "Y")) {
                            val dashboardModel: DashboardModel = response.body()!!
                            val items = dashboardModel.details.items
                            // The Places key is only replaced by a non-empty value, so a blank one
                            // keeps the earlier key that LocationSearchActivity uses to initialize
                            // Places.
                            if (dashboardModel.details.androidGoogleApiKey != null && dashboardModel.details.androidGoogleApiKey.isNotEmpty()) {
                                println(":// api key update")
                                prefs.googlePlacesAPI = dashboardModel.details.androidGoogleApiKey
                            }
                            // These settings are overwritten unconditionally, including with
                            // whatever empty values the response carries.
                            prefs.shareSubject = dashboardModel.details.shareSubject
                            prefs.shareText = dashboardModel.details.shareText
                            prefs.termsService = dashboardModel.details.termsService
                            prefs.privacyPolicy = dashboardModel.details.privacyPolicy
                            prefs.maxLimit = dashboardModel.details.maxLimit
                            // Only items whose section is TODAY_NAKSHATRA_DETAILS fill the card;
                            // other sections are ignored, and if several match, the last one's
                            // values remain.
                            for (item in items) {
                                if (item.section.equals("TODAY_NAKSHATRA_DETAILS")) {
                                    binding.includeHomecontent.txtDate.text = item.dateText
                                    // Each occurrence of highlightText in subText is wrapped in a
                                    // colored font tag. For example, subText "Moon in Rohini
                                    // today" with highlightText "Rohini" becomes "Moon in <font
                                    // color='#F9B453'>Rohini</font> today", and fromHtml renders
                                    // the tag as colored text.
                                    val highlightText =
                                        "<font color='#F9B453'>" + item.highlightText + "</font>"
                                    val html =
                                        item.subText.replace(item.highlightText, highlightText)
                                    binding.includeHomecontent.txtShortDes.text =
                                        Html.fromHtml(html)
                                    binding.includeHomecontent.btnReadMore.text =
                                        item.buttonText

                                    binding.includeHomecontent.txtTransit.text = item.title
                                    // The image load has its own catch, so a failure here is
                                    // printed and the loop carries on.
                                    try {
                                        binding.includeHomecontent.imgTransit.load(item.nakshatraImage)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // On network failure the HUD is hidden and the error logged; the card keeps its
                // layout defaults.
                override fun onFailure(call: Call<DashboardModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    /**
     * Selecting a menu item only closes the drawer and reports it handled; no navigation happens
     * here.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result for request 101, granted or denied, triggers the dashboard load, so the data
        // arrives whichever choice the user makes.
        if (requestCode == 101) {
            loadData()
        }
    }
}
