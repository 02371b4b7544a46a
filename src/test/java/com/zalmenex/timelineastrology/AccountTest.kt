/*
 * Robolectric tests that drive the account screens through their real views against the stub
 * server. Each test reaches a sheet from Home, types into fields, clicks, and then checks the
 * refusing toast, the saved prefs and what the server stored. Private helpers wrap view lookup,
 * clicking followed by a main-looper idle, and filling the date and time dialogs. The forms refuse
 * one field at a time, so each refusal is checked before that field is filled. Each flow ends with
 * closedBeforeReply, which dismisses the sheet while its request is still pending.
 */
package com.zalmenex.timelineastrology

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.activities.LocationSearchActivity
import com.zalmenex.timelineastrology.fragments.LandingPageSheetFragment
import com.zalmenex.timelineastrology.fragments.LoginSheetFragment
import com.zalmenex.timelineastrology.fragments.ProfileSheetFragment
import com.zalmenex.timelineastrology.fragments.SignUpSheetFragment
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** J4 landing, J5 sign-up (with J20's place search), J6 login, J7 forgot and J8 change password. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {

    private fun str(id: Int) = Host.app.getString(id)
    /**
     * Null when no toast has been shown since the last ShadowToast.reset.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)
    private fun type(f: Fragment, id: Int, text: String) = f.v<EditText>(id).setText(text)
    /**
     * Idling the main looper runs the work the click posted, such as showing a sheet or a dialog.
     */
    private fun click(f: Fragment, id: Int) { f.v<View>(id).performClick(); ShadowLooper.idleMainLooper() }
    /** The toast a click on [id] shows. */
    private fun refused(f: Fragment, id: Int): String? { ShadowToast.reset(); click(f, id); return toast() }
    /**
     * Polls because the server replies on another thread, and the toast appears only after that
     * reply is posted to the main looper.
     */
    private fun waitToast(text: String) = Host.waitFor("toast '$text'") { toast() == text }
    /**
     * The peek leaves the intent queued, so a later Host.next can still consume it.
     */
    private fun waitHome(from: Activity) = Host.waitFor("Home") {
        shadowOf(from).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name
    }

    /** Signed out, a feature card opens the landing sheet. */
    private fun landing(home: HomeActivity): LandingPageSheetFragment {
        home.findViewById<View>(R.id.llBirthStar).performClick()
        return Host.sheet(home)
    }

    /**
     * Creates the account on the server, then blanks the token and the profile name so the app
     * acts signed out while the address stays registered.
     */
    private fun signedOut(email: String) {
        Host.signUp(email, name = "Lee")
        prefs.userToken = ""; prefs.profileName = ""
    }

    /** Sets the shown DateDialog's fields (month zero-based) and presses Set; its error, or null once closed. */
    private fun setDate(day: String, month: Int, year: String): String? {
        // Takes the latest dialog, so this must run right after the click that opened the date
        // dialog.
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.editTextDate).setText(day)
        // The month index is zero-based: index 2 with day 7 and year 1980 shows as 7-3-1980.
        d.findViewById<Spinner>(R.id.spinnerMonths).setSelection(month)
        d.findViewById<EditText>(R.id.editTextYear).setText(year)
        d.findViewById<View>(R.id.ButtonSet).performClick()
        // A refused value keeps the dialog open with its reason shown, so isShowing tells refusal
        // from acceptance.
        return if (d.isShowing) d.findViewById<TextView>(R.id.errorTextView).text.toString() else null
    }

    private fun setTime(hours: String, minutes: String, pm: Boolean): String? {
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.editTextHours).setText(hours)
        d.findViewById<EditText>(R.id.editTextMinutes).setText(minutes)
        // Spinner position 0 is AM and 1 is PM, as the 9:05 PM and 12:00 AM checks confirm.
        d.findViewById<Spinner>(R.id.spinnerNoon).setSelection(if (pm) 1 else 0)
        d.findViewById<View>(R.id.ButtonSet).performClick()
        return if (d.isShowing) d.findViewById<TextView>(R.id.errorTextView).text.toString() else null
    }

    @Test
    fun landingSheetShowsServerTextAndOpensProfileFormOrLogin() {
        val home = Host.home()
        val landing = landing(home)
        // The landing description comes from the server, so the test waits for it to arrive.
        Host.waitFor("landing text") { landing.v<TextView>(R.id.txtDescription).text.contains("(nakshatra)") }
        click(landing, R.id.btnCreateProfile)
        // Create profile closes the landing sheet before opening the profile form.
        assertFalse(landing.isAdded)
        Host.sheet<ProfileSheetFragment>(home).dismiss()
        // A new landing sheet is opened because the first one has been removed.
        click(landing(home), R.id.login)
        assertTrue(Host.sheet<LoginSheetFragment>(home).isAdded)
    }

    @Test
    fun signUpFromProfileFormRefusesEmptyFieldsThenRegisters() {
        // timeshape's first load takes seconds; getUTC reads with a 15 s timeout, so start it now
        Thread { stubs.server.TimeZones.zone(0.0, 0.0) }.start()
        // Registers this address first, so the later sign-up with it meets the duplicate-address
        // refusal.
        signedOut("taken@example.com")
        val home = Host.home()
        click(landing(home), R.id.btnCreateProfile)
        val form = Host.sheet<ProfileSheetFragment>(home)
        // With every field empty, the name is refused first; each later refusal follows filling
        // the field before it.
        assertEquals(str(R.string.str_hint_name), refused(form, R.id.btnSave))
        type(form, R.id.editName, "Ravi")
        form.binding.radioFemale.performClick()
        assertEquals(str(R.string.str_pls_enter_date_of_birth), refused(form, R.id.btnSave))
        click(form, R.id.txtDob)
        assertEquals(null, setDate("7", 2, "1980"))
        // The form shows day-month-year without zero padding.
        assertEquals("7-3-1980", form.binding.txtDob.text.toString())
        assertEquals(str(R.string.str_pls_enter_time_of_birth), refused(form, R.id.btnSave))
        click(form, R.id.txtTime)
        assertEquals(null, setTime("9", "05", pm = true))
        assertEquals("9:05 PM", form.binding.txtTime.text.toString())
        assertEquals(str(R.string.str_pls_enter_place_of_birth), refused(form, R.id.btnSave))
        click(form, R.id.txtPlace)
        Host.pickPlace(home, "Singapore")
        assertEquals("Singapore", form.binding.txtPlace.text.toString())
        // GetUTC's offset for today (+8:00); Singapore was +7:30 in 1980, which the server would take
        val offset = ProfileSheetFragment::class.java.getDeclaredField("locationOffset").apply { isAccessible = true }
        // The offset is read by reflection from a private field; 28800 s is 8 × 3600. The wait of
        // up to 180 s covers the slow first load of the zone data.
        Host.waitFor("UTC offset", 180) { offset.get(form) == "28800" }
        click(form, R.id.btnSave)
        val sheet = Host.sheet<SignUpSheetFragment>(home)
        // The sign-up sheet greets the user with the form's name followed by "!".
        assertEquals("Ravi!", sheet.v<TextView>(R.id.txtSignName).text.toString())
        assertEquals(str(R.string.str_valid_email), refused(sheet, R.id.btnLogin))
        type(sheet, R.id.edtEmail, "taken@example.com")
        assertEquals(str(R.string.str_enter_password), refused(sheet, R.id.btnLogin))
        type(sheet, R.id.edtPassword, "pass12")
        assertEquals(str(R.string.str_enter_confirm_password), refused(sheet, R.id.btnLogin))
        // Passwords differing only in their last digit must still be refused as a mismatch.
        type(sheet, R.id.edtConfirmPass, "pass13")
        assertEquals(str(R.string.str_not_match_password), refused(sheet, R.id.btnLogin))
        type(sheet, R.id.edtConfirmPass, "pass12")
        click(sheet, R.id.btnLogin)
        // The refusal text comes from the server's reply, so the test waits for it instead of
        // comparing it with a string resource.
        waitToast("An account with this e-mail already exists. Please log in instead.")
        type(sheet, R.id.edtEmail, "ravi@example.com")
        click(sheet, R.id.btnLogin)
        waitHome(home)
        // Success stores the form's name and the typed address in prefs.
        assertEquals("Ravi", prefs.profileName)
        assertEquals("ravi@example.com", prefs.email)
        // Asks for page 1 with 10 profiles per page; single() also asserts that sign-up created
        // exactly one profile.
        val p = API.GetRetrofit.api().profileList("1", "10").execute().body()!!.details.items.single()
        assertEquals(prefs.masterProfileId, p.profileId)
        // The stored date joins 7-3-1980 and 9:05 PM as 1980-03-07 21:05:00; the latitude is the
        // one the place search returned.
        assertEquals(listOf("Female", "1980-03-07 21:05:00", "Singapore", "28800", "1.3521"),
            listOf(p.gender, p.dateOfBirth, p.place, p.locationOffset, p.latitude))
        // A second sheet with the same arguments repeats the sign-up, so closing it can be tested
        // while the request is still pending.
        val again = SignUpSheetFragment().apply { arguments = sheet.arguments }
        again.show(home.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        type(again, R.id.edtEmail, "ravi@example.com")
        type(again, R.id.edtPassword, "pass12")
        type(again, R.id.edtConfirmPass, "pass12")
        Host.closedBeforeReply(again, R.id.btnLogin)
    }

    @Test
    fun dateAndTimeDialogsRefuseImpossibleValues() {
        val home = Host.home()
        click(landing(home), R.id.btnCreateProfile)
        val form = Host.sheet<ProfileSheetFragment>(home)
        click(form, R.id.txtDob)
        // Day 29 of February 2023 is refused because 2023 is not a leap year; 31 with index 3
        // (April) is refused because April has 30 days.
        assertEquals("Please enter a valid day", setDate("29", 1, "2023"))
        assertEquals("Please enter a valid day", setDate("31", 3, "2024"))
        // A two-digit year is refused.
        assertEquals("Please enter a valid year", setDate("7", 2, "99"))
        // 2024 is a leap year, so 29 February is accepted and the dialog closes.
        assertEquals(null, setDate("29", 1, "2024"))
        assertEquals("29-2-2024", form.binding.txtDob.text.toString())
        click(form, R.id.txtTime)
        // Hours take 1..12 and minutes 0..59; hour 12 with AM is kept as 12:00 AM, and a minute of
        // "0" is shown as 00.
        assertEquals("Please enter hours from 1 to 12", setTime("13", "00", pm = false))
        assertEquals("Please enter minutes from 0 to 59", setTime("12", "60", pm = false))
        assertEquals(null, setTime("12", "0", pm = false))
        assertEquals("12:00 AM", form.binding.txtTime.text.toString())
    }

    @Test
    fun loginChecksFieldsShowsRefusalAndStoresSession() {
        signedOut("lee@example.com")
        val home = Host.home()
        click(landing(home), R.id.login)
        val login = Host.sheet<LoginSheetFragment>(home)
        // An address with no @ and no domain counts as invalid.
        type(login, R.id.edtEmail, "lee")
        assertEquals(str(R.string.str_valid_email), refused(login, R.id.btnLogin))
        type(login, R.id.edtEmail, "lee@example.com")
        assertEquals(str(R.string.str_enter_password), refused(login, R.id.btnLogin))
        type(login, R.id.edtPassword, "wrong1")
        click(login, R.id.btnLogin)
        // This refusal also comes from the server's reply, so the test waits for it.
        waitToast("Incorrect password. Please try again.")
        type(login, R.id.edtPassword, "secret1")
        click(login, R.id.btnLogin)
        waitHome(home)
        // 19800 s is 5.5 h, the offset that signUp stored for New Delhi; the account holds one
        // profile.
        assertTrue(prefs.userToken.isNotEmpty())
        assertEquals(listOf("Lee", "New Delhi", "19800", "1"),
            listOf(prefs.profileName, prefs.primaryPlace, prefs.primaryLocationOffset, prefs.profileCount))
        // The same sheet is reused after success to check that closing it mid-login leaves no
        // dialog showing.
        type(login, R.id.edtPassword, "wrong1")
        Host.closedBeforeReply(login, R.id.btnLogin)
        // passwords travel in the request body, not in the URL that logs and caches keep
        val api = API.GetRetrofit.api()
        // Call.request() only builds each request, so nothing is sent; changePassword is built
        // even with no session.
        for (call in listOf(api.userLogin("lee@example.com", "secret1"), api.changePassword("secret1", "secret1"),
                api.userRegister("lee@example.com", "secret1", "Lee", "Female", "1990-3-7 9:5:00", "19800", "Delhi", "28.6", "77.2", "")))
            assertFalse(call.request().url.toString().contains("secret1"))
    }

    @Test
    fun forgotPasswordChecksEmailAndSendsResetMail() {
        signedOut("mia@example.com")
        val home = Host.home()
        click(landing(home), R.id.login)
        val login = Host.sheet<LoginSheetFragment>(home)
        click(login, R.id.txtForgotPass)
        // Forgot password hides the password row as INVISIBLE, which keeps its space, and relabels
        // the button.
        assertEquals(View.INVISIBLE, login.v<View>(R.id.llPassword).visibility)
        assertEquals(str(R.string.str_submit), login.v<TextView>(R.id.btnLogin).text.toString())
        type(login, R.id.edtEmail, "mia")
        // Uses a different string resource from the login's invalid-address refusal.
        assertEquals(str(R.string.str_forgot_valid_mail), refused(login, R.id.btnLogin))
        type(login, R.id.edtEmail, "nobody@example.com")
        click(login, R.id.btnLogin)
        waitToast("No account found for this e-mail address.")
        type(login, R.id.edtEmail, "mia@example.com")
        click(login, R.id.btnLogin)
        // The success message puts the entered address in place of {UM}.
        waitToast(str(R.string.str_send_mail).replace("{UM}", "mia@example.com"))
        // After the mail is sent, the app returns to Home.
        waitHome(home)
        Host.closedBeforeReply(login, R.id.btnLogin)
    }

    @Test
    fun changePasswordFromSettingsChecksFieldsAndChangesIt() {
        Host.signUp("noa@example.com")
        val home = Host.home()
        home.findViewById<View>(R.id.llSettings).performClick()
        // Cast to FragmentActivity so the sheet can be found on its fragment manager.
        val settings = Host.next(home) as androidx.fragment.app.FragmentActivity
        settings.findViewById<View>(R.id.rlChangePass).performClick()
        val sheet = Host.sheet<SignUpSheetFragment>(settings)
        // The sign-up sheet doubles as the change-password form: its change-password layer is
        // shown and its sign-up layer is removed.
        assertEquals(View.VISIBLE, sheet.v<View>(R.id.llChangePassLayer).visibility)
        assertEquals(View.GONE, sheet.v<View>(R.id.llSignupLayer).visibility)
        assertEquals(str(R.string.str_enter_oldpassword), refused(sheet, R.id.btnChangePass))
        type(sheet, R.id.edtOldPass, "wrong1")
        assertEquals(str(R.string.str_enter_newpass), refused(sheet, R.id.btnChangePass))
        type(sheet, R.id.edtNewPassword, "fresh22")
        assertEquals(str(R.string.str_enter_confirm_password), refused(sheet, R.id.btnChangePass))
        // "fresh2" against "fresh22": the confirmation must match exactly.
        type(sheet, R.id.edtConfirmNewPass, "fresh2")
        assertEquals(str(R.string.str_not_match_password), refused(sheet, R.id.btnChangePass))
        type(sheet, R.id.edtConfirmNewPass, "fresh22")
        click(sheet, R.id.btnChangePass)
        // Only the server checks the old password, so a wrong one passes the local checks.
        waitToast("Your current password is incorrect.")
        type(sheet, R.id.edtOldPass, "secret1")
        click(sheet, R.id.btnChangePass)
        waitToast(str(R.string.str_pass_changed))
        waitHome(settings)
        // Logging in through the API with the new password proves the server changed it;
        // successFlag is "Y" on success.
        assertEquals("Y", API.GetRetrofit.api().userLogin("noa@example.com", "fresh22").execute().body()!!.successFlag)
        settings.findViewById<View>(R.id.rlChangePass).performClick()
        val again = Host.sheet<SignUpSheetFragment>(settings)
        type(again, R.id.edtOldPass, "wrong1")
        type(again, R.id.edtNewPassword, "fresh33")
        type(again, R.id.edtConfirmNewPass, "fresh33")
        Host.closedBeforeReply(again, R.id.btnChangePass)
    }
}
