/*
 * Robolectric tests for the home screen. They cover the dashboard call and what it writes to
 * prefs, where each card and drawer item leads when signed in and signed out, and logout. They
 * also cover the About sheet's links, the support and share intents, and how outside links are
 * opened. Views are reached through view binding on the drawer layout, and sheets through the
 * activity's fragment manager. Started intents are read from the shadow activity's queue, and each
 * read consumes one intent.
 */
package com.zalmenex.timelineastrology

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.activities.ManageProfileActivity
import com.zalmenex.timelineastrology.activities.SettingsActivity
import com.zalmenex.timelineastrology.activities.SupportActivity
import com.zalmenex.timelineastrology.databinding.ActivityHomeBinding
import com.zalmenex.timelineastrology.fragments.*
import com.zalmenex.timelineastrology.utils.prefs
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    /**
     * The stub's base URL ends in v1/public/; stripping that gives the site root on which the
     * terms, privacy and promo links are built.
     */
    private val site get() = Host.server.baseUrl.removeSuffix("v1/public/")

    /**
     * Binding over the existing root view reaches the included home content without inflating
     * anything.
     */
    private fun bind(home: HomeActivity) = ActivityHomeBinding.bind(home.findViewById(R.id.drawer_layout))

    /** Clicks [v] and returns the one new fragment it shows on [home]'s fragment manager. */
    private fun opened(home: HomeActivity, v: View): androidx.fragment.app.Fragment {
        // Counting fragments before and after checks that the click adds exactly one fragment, not
        // a duplicate sheet.
        val before = home.supportFragmentManager.fragments.size
        v.performClick()
        return Host.sheet<androidx.fragment.app.Fragment>(home).also {
            assertEquals(before + 1, home.supportFragmentManager.fragments.size)
        }
    }

    /**
     * nextStartedActivity removes the intent from the queue, so each call sees the next one
     * started.
     */
    private fun started(home: HomeActivity): Intent = shadowOf(home).nextStartedActivity ?: error("nothing started")

    @Test
    fun dashboardFillsTodayCardAndPrefsWithHudAroundTheCall() {
        // The saved offset of 3600 s decides which calendar date the card shows.
        prefs.latitude = "48.8566"; prefs.longitude = "2.3522"; prefs.locationOffset = "3600"
        val home = Host.launch(HomeActivity::class.java)
        Host.answerPermissions(home, grant = true)
        // Checked right after the prompt is answered, while the dashboard request is still
        // pending.
        val hud = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(hud is ProgressHUD && hud.isShowing)
        val card = bind(home).includeHomecontent
        Host.waitFor("dashboard") { card.txtTransit.text.isNotEmpty() }
        assertFalse(hud.isShowing)
        assertTrue(card.txtTransit.text.startsWith("Moon in "))
        val name = card.txtTransit.text.removePrefix("Moon in ").toString()
        // 3600 s is UTC+1, so today is taken at that offset rather than in the JVM's zone; near
        // midnight the two dates can differ.
        val today = LocalDate.now(ZoneOffset.ofHours(1))  // the saved location's offset, 3600 s
        assertEquals(today.format(DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy", Locale.US)), card.txtDate.text.toString())
        assertEquals("Read more", card.btnReadMore.text.toString())
        val short = card.txtShortDes.text as Spanned
        // Exactly one coloured span is expected, and it must cover the name that follows "Moon in
        // ".
        val gold = short.getSpans(0, short.length, ForegroundColorSpan::class.java).single()
        assertEquals(name, short.subSequence(short.getSpanStart(gold), short.getSpanEnd(gold)).toString())
        // The HTML font tag must have been turned into that span, not left in the text.
        assertFalse(short.toString().contains("<font"))
        Host.waitFor("today's image") { card.imgTransit.drawable != null }
        assertEquals("Find your birth star", prefs.shareSubject)
        assertTrue(prefs.shareText.startsWith("I looked up my birth star"))
        assertEquals(site + "terms", prefs.termsService)
        assertEquals(site + "privacy", prefs.privacyPolicy)
        assertEquals("5", prefs.maxLimit)
        assertEquals("stub-places-api-key", prefs.googlePlacesAPI)
    }

    @Test
    fun signedOutCardsOpenLandingAndDrawerItemsTheirScreens() {
        val home = Host.home()
        val b = bind(home)
        val c = b.includeHomecontent
        assertEquals(View.GONE, b.llLogout.visibility)
        // Signed out, every feature card and Manage profiles opens the landing sheet instead of
        // its feature.
        for (v in listOf(c.llCompatibility, c.llBirthSound, c.llBirthStar, c.llLifecycles, c.llSunSign, b.llManageProfiles)) {
            assertTrue(opened(home, v) is LandingPageSheetFragment)
        }
        // Read more and About open even without an account.
        assertTrue(opened(home, c.btnReadMore) is CardDetailsSheetFragment)
        assertTrue(opened(home, b.llAbout) is AboutSheetFragment)
        b.llSettings.performClick()
        assertEquals(SettingsActivity::class.java.name, started(home).component!!.className)
        b.llSupport.performClick()
        assertEquals(SupportActivity::class.java.name, started(home).component!!.className)
        b.llRateApp.performClick()
        // Rate app opens the market URI for this package.
        assertEquals("market://details?id=com.zalmenex.timelineastrology", started(home).dataString)
        b.txtAppDomain.performClick()
        assertEquals(home.getString(R.string.app_domain), started(home).dataString)
    }

    @Test
    fun signedInCardsOpenTheirSheets() {
        Host.signUp("cards@mail.example")
        val home = Host.home()
        val b = bind(home)
        val c = b.includeHomecontent
        assertEquals(View.VISIBLE, b.llLogout.visibility)
        // Comparing exact classes ensures each card opens its own sheet and not a subclass.
        val expected = listOf(c.llCompatibility to CheckCompatibilitySheetFragment::class, c.llBirthSound to BirthSoundsSheetFragment::class,
            c.llBirthStar to BirthSignSheetFragment::class, c.llLifecycles to LifeCyclesSheetFragment::class,
            c.llSunSign to SunSignSheetFragment::class, c.btnReadMore to CardDetailsSheetFragment::class)
        for ((v, cls) in expected) {
            assertEquals(cls, opened(home, v)::class)
        }
        b.llManageProfiles.performClick()
        // Signed in, Manage profiles starts an activity instead of a sheet.
        assertEquals(ManageProfileActivity::class.java.name, started(home).component!!.className)
    }

    @Test
    fun logoutClearsSessionAndReopensHomeSignedOut() {
        Host.signUp("logout@mail.example")
        val home = Host.home()
        bind(home).llLogout.performClick()
        // Logout blanks the token, the address and the profile name, then starts a new Home.
        assertEquals("", prefs.userToken)
        assertEquals("", prefs.email)
        assertEquals("", prefs.profileName)
        val again = Host.next(home) as HomeActivity
        // The new Home must load its own dashboard before its views are checked.
        Host.waitFor("dashboard") { bind(again).includeHomecontent.txtTransit.text.isNotEmpty() }
        assertEquals(View.GONE, bind(again).llLogout.visibility)
        assertTrue(opened(again, bind(again).includeHomecontent.llBirthStar) is LandingPageSheetFragment)
    }

    @Test
    fun aboutSheetShowsHtmlWithWorkingLinks() {
        val home = Host.home()
        bind(home).llAbout.performClick()
        val sheet = Host.sheet<AboutSheetFragment>(home)
        val title = sheet.requireView().findViewById<TextView>(R.id.txtTitle)
        val text = sheet.requireView().findViewById<TextView>(R.id.txtDescription)
        // The title and text come from the server, so the test waits for them.
        Host.waitFor("about") { title.text.toString() == "About" }
        assertFalse(text.text.contains("<p>"))
        // URLSpans only react to taps under LinkMovementMethod.
        assertTrue(text.movementMethod is LinkMovementMethod)
        val links = (text.text as Spanned).getSpans(0, text.text.length, URLSpan::class.java)
        assertEquals(listOf(site + "terms", site + "privacy"), links.map { it.url })
        // Clicking the first span starts a view intent for the terms URL.
        links[0].onClick(text)
        assertEquals(site + "terms", started(home).dataString)
        // The second link is fetched for real from the stub server, which must answer 200.
        assertEquals(200, (URL(links[1].url).openConnection() as HttpURLConnection).responseCode)
    }

    @Test
    fun supportOpensPolicyTermsAndMailChooser() {
        val home = Host.home()
        bind(home).llSupport.performClick()
        val support = Host.next(home) as SupportActivity
        support.findViewById<View>(R.id.layoutPrivacyPolicy).performClick()
        assertEquals(site + "privacy", shadowOf(support).nextStartedActivity.dataString)
        support.findViewById<View>(R.id.layoutTermsofService).performClick()
        assertEquals(site + "terms", shadowOf(support).nextStartedActivity.dataString)
        support.findViewById<View>(R.id.layoutReportaProblem).performClick()
        val chooser = shadowOf(support).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        // The chooser wraps an e-mail send intent addressed to the support address.
        assertArrayEquals(arrayOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun shareAppAsksStoragePermissionThenSharesText() {
        val home = Host.home()
        val share = bind(home).llShareApp
        share.performClick()
        // A refused permission must start nothing.
        Host.answerPermissions(home, grant = false)
        assertNull(shadowOf(home).nextStartedActivity)
        share.performClick()
        Host.answerPermissions(home, grant = true)
        val chooser = started(home)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Find your birth star", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The shared text is the dashboard's shareText with the store link appended directly, with
        // no separator.
        assertEquals(prefs.shareText + "https://play.google.com/store/apps/details?id=com.zalmenex.timelineastrology",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun linksOpenThroughCanOpenUrl() {
        prefs.latitude = "48.8566"; prefs.longitude = "2.3522"; prefs.locationOffset = "3600"
        // Each call launches a new Home with the link in its web extra, then returns the first
        // intent it starts before answering the prompt.
        fun open(url: String): Intent {
            val home = Host.launch(HomeActivity::class.java, Intent(Host.app, HomeActivity::class.java).putExtra("web", url))
            return started(home).also { Host.answerPermissions(home, grant = true) }
        }
        assertEquals("https://example.org/page", open("https://example.org/page").dataString)
        // Without that package installed, the custom scheme falls back to the package's store
        // page; once it is installed, the link opens as given.
        assertEquals("market://details?id=com.meditation.tracker.android", open("sattva://play").dataString)
        shadowOf(Host.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.meditation.tracker.android" })
        assertEquals("sattva://play", open("sattva://play").dataString)
        // a promo card of the Read more sheet
        val home = Host.home()
        bind(home).includeHomecontent.btnReadMore.performClick()
        val sheet = Host.sheet<CardDetailsSheetFragment>(home)
        // The promo button exists only once the sheet's content has loaded.
        Host.waitFor("promo") { sheet.requireView().findViewById<View>(R.id.btnAds) != null }
        sheet.requireView().findViewById<View>(R.id.btnAds).performClick()
        assertEquals(site + "promo/breathing", started(home).dataString)
    }
}
