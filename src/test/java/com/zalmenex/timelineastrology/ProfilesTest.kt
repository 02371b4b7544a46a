/*
 * Covers managing profiles, the compatibility check and the birth star sheet, each test signing up
 * a fresh account whose master profile is "Asha" and adding profiles through Host. Screens are
 * opened from Home and sheets are found with Host.sheet. List rows are read by forcing a measure
 * and layout on the RecyclerView, so that a view holder exists for every position asked for.
 * saved() reads the profile list back from the server, so the tests check the stored records as
 * well as what the screen shows.
 */
package com.zalmenex.timelineastrology

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.activities.LocationSearchActivity
import com.zalmenex.timelineastrology.activities.ManageProfileActivity
import com.zalmenex.timelineastrology.fragments.BirthSignSheetFragment
import com.zalmenex.timelineastrology.fragments.CheckCompatibilitySheetFragment
import com.zalmenex.timelineastrology.fragments.CompatibilityDetailsSheetFragment
import com.zalmenex.timelineastrology.fragments.ProfileListSheetFragment
import com.zalmenex.timelineastrology.fragments.ProfileSheetFragment
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J10 manage profiles, J11 compatibility, J12 birth star. */
@RunWith(RobolectricTestRunner::class)
class ProfilesTest : AppTest() {

    /**
     * First waits until the adapter holds exactly n items. Then, for each index, it measures the
     * list at 1080 wide and at most 4000 tall, lays it out and takes that position's holder. All n
     * rows must fit within that height, or the !! fails for a row that has no holder.
     */
    private fun rows(rv: RecyclerView, n: Int): List<View> {
        Host.waitFor("$n rows") { rv.adapter?.itemCount == n }
        return (0 until n).map { i ->
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, 1080, rv.measuredHeight)
            rv.findViewHolderForAdapterPosition(i)!!.itemView
        }
    }

    /**
     * A synchronous call to profileList with "1" and "50" that returns item i; a null body or an
     * index past the end throws.
     */
    private fun saved(i: Int) = API.GetRetrofit.api().profileList("1", "50").execute().body()!!.details.items[i]

    private fun name(row: View) = row.findViewById<TextView>(R.id.txtName).text.toString()

    private fun manageProfiles(): ManageProfileActivity {
        val home = Host.home()
        home.findViewById<View>(R.id.llManageProfiles).performClick()
        return Host.next(home) as ManageProfileActivity
    }

    /** Picks row [index] of the profile list sheet just opened on [activity]. */
    private fun pick(activity: HomeActivity, index: Int) {
        // Expects the sheet to list exactly two profiles and selects one by clicking its
        // llRootLayout. It waits until the sheet has left the fragment manager, so later reads see
        // the choice already applied.
        val list = Host.sheet<ProfileListSheetFragment>(activity)
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        rows(rv, 2)[index].findViewById<View>(R.id.llRootLayout).performClick()
        Host.waitFor("list closed") { activity.supportFragmentManager.fragments.none { it is ProfileListSheetFragment } }
    }

    @Test
    fun manageProfilesAddEditDelete() {
        // The new account starts with one profile, so there is one row and the delete action is
        // hidden.
        Host.signUp("j10@example.com")
        val screen = manageProfiles()
        val rv = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val delete = screen.findViewById<View>(R.id.txtDelete)
        assertEquals("Asha", name(rows(rv, 1)[0]))
        assertEquals(View.GONE, delete.visibility)

        // add: name, date and time dialogs, place from the location search
        fun addForm(): ProfileSheetFragment {
            screen.findViewById<View>(R.id.llAddProfile).performClick()
            val add = Host.sheet<ProfileSheetFragment>(screen).binding
            add.editName.setText("Ravi")
            add.txtDob.performClick()
            ShadowDialog.getLatestDialog().apply {
                findViewById<EditText>(R.id.editTextDate).setText("20")
                findViewById<android.widget.Spinner>(R.id.spinnerMonths).setSelection(10)
                findViewById<EditText>(R.id.editTextYear).setText("1985")
                findViewById<View>(R.id.ButtonSet).performClick()
            }
            add.txtTime.performClick()
            ShadowDialog.getLatestDialog().apply {
                findViewById<EditText>(R.id.editTextHours).setText("6")
                findViewById<EditText>(R.id.editTextMinutes).setText("30")
                findViewById<android.widget.Spinner>(R.id.spinnerNoon).setSelection(0)
                findViewById<View>(R.id.ButtonSet).performClick()
            }
            add.txtPlace.performClick()
            val search = shadowOf(screen).nextStartedActivityForResult
            assertEquals(LocationSearchActivity::class.java.name, search.intent.component!!.className)
            shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, Intent()
                .putExtra("PLACE", "Mumbai").putExtra("LATITUDE", "19.0760").putExtra("LONGITUDE", "72.8777"))
            return Host.sheet(screen)
        }
        val add = addForm().binding
        add.btnSave.performClick()
        Host.waitFor("added") { rv.adapter?.itemCount == 2 }
        assertEquals("Profile saved successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Asha", "Ravi"), rows(rv, 2).map(::name))
        // Going from one profile to two makes the delete action visible.
        assertEquals(View.VISIBLE, delete.visibility)

        // Worked through: spinner month 10 is saved as month 11, and hour 6 with noon index 0 is
        // saved as 06, giving 1985-11-20 06:30:00.
        assertEquals("1985-11-20 06:30:00", saved(1).dateOfBirth)

        // edit the master profile: the form is prefilled from the row, its new name kept in prefs
        rows(rv, 2)[0].performClick()
        val edit = Host.sheet<ProfileSheetFragment>(screen).binding
        assertEquals(listOf("Asha", "7-3-1990", "9:05 AM", "New Delhi"), listOf(edit.editName.text,
            edit.txtDob.text, edit.txtTime.text, edit.txtPlace.text).map { it.toString() })
        edit.editName.setText("Asha R")
        edit.btnSave.performClick()
        Host.waitFor("edited") { name(rows(rv, 2)[0]) == "Asha R" }
        // Renaming the master profile also updates prefs.profileName.
        assertEquals("Asha R", prefs.profileName)
        assertEquals("Female 1990-03-07 09:05:00", saved(0).run { "$gender $dateOfBirth" })

        // delete: the master row does nothing, the other one goes
        delete.performClick()
        // Toasts are cleared after delete mode is entered, so shownToastCount proves that neither
        // delete click showed one. The master row's icon changes nothing, while the second row's
        // icon removes Ravi, and with one row left the delete action hides again.
        ShadowToast.reset()
        rows(rv, 2)[0].findViewById<View>(R.id.imgDel).performClick()
        rows(rv, 2)[1].findViewById<View>(R.id.imgDel).performClick()
        assertEquals(listOf("Asha R"), rows(rv, 1).map(::name))
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(View.GONE, delete.visibility)

        // the form closed before the server's reply: the profile is still added and listed
        Host.closedBeforeReply(addForm(), R.id.btnSave)
        assertEquals(listOf("Asha R", "Ravi"), rows(rv, 2).map(::name))
    }

    @Test
    fun addRowHiddenAtMaxLimitUntilOneIsDeleted() {
        Host.signUp("j10max@example.com")
        // The four added profiles plus the master make five rows, and at five the add row is gone.
        // Deleting the last row leaves four and brings the add row back.
        listOf("B", "C", "D", "E").forEach { Host.addProfile(it) }
        val screen = manageProfiles()
        val rv = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val addRow = screen.findViewById<View>(R.id.llAddProfile)
        rows(rv, 5)
        assertEquals(View.GONE, addRow.visibility)
        screen.findViewById<View>(R.id.txtDelete).performClick()
        rows(rv, 5)[4].findViewById<View>(R.id.imgDel).performClick()
        rows(rv, 4)
        assertEquals(View.VISIBLE, addRow.visibility)
    }

    @Test
    fun compatibilityOfTwoChosenProfiles() {
        Host.signUp("j11@example.com")
        Host.addProfile("Ravi")
        val home = Host.home()
        home.findViewById<View>(R.id.llCompatibility).performClick()
        val check = Host.sheet<CheckCompatibilitySheetFragment>(home).requireView()
        val btn = check.findViewById<View>(R.id.btnCheckCompaible)
        btn.performClick()
        // The check is refused with this toast both with no profile picked and with only the first
        // one. The toast reset before the second click makes sure the toast read there comes from
        // that click.
        assertEquals("Please select two profiles", ShadowToast.getTextOfLatestToast())
        check.findViewById<View>(R.id.imgProfileOne).performClick()
        // Index 0 is the master "Asha" and index 1 is "Ravi", in the order the list sheet shows
        // them.
        pick(home, 0)
        assertEquals("Asha", check.findViewById<TextView>(R.id.txtProfile1).text.toString())
        ShadowToast.reset()
        btn.performClick()
        assertEquals("Please select two profiles", ShadowToast.getTextOfLatestToast())
        check.findViewById<View>(R.id.imgProfileTwo).performClick()
        pick(home, 1)
        assertEquals("Ravi", check.findViewById<TextView>(R.id.txtProfile2).text.toString())
        btn.performClick()
        val details = Host.sheet<CompatibilityDetailsSheetFragment>(home).requireView()
        // The details sheet is read only after the score view exists; the names and the "(out of
        // 36)" title are checked after that.
        Host.waitFor("score") { details.findViewById<TextView>(R.id.txtCompatibleScore) != null }
        assertEquals("Asha", details.findViewById<TextView>(R.id.txtProfile1).text.toString())
        assertEquals("Ravi", details.findViewById<TextView>(R.id.txtProfile2).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.txtScoreTitle).text.endsWith("(out of 36)"))
    }

    @Test
    fun birthStarOfMasterThenChosenProfile() {
        Host.signUp("j12@example.com")
        Host.addProfile("Ravi")
        val home = Host.home()
        home.findViewById<View>(R.id.llBirthStar).performClick()
        val sheet = Host.sheet<BirthSignSheetFragment>(home).requireView()
        fun top() = sheet.findViewById<TextView>(R.id.txtTopDescription)?.text?.toString()
        // The top description is missing until the birth star data is shown, so its presence is
        // what the test waits for.
        Host.waitFor("birth star") { top() != null }
        assertEquals("Asha", sheet.findViewById<TextView>(R.id.txtProfileName).text.toString())
        assertEquals("Birth star of Asha", top())
        val cards = sheet.findViewById<android.view.ViewGroup>(R.id.llContainer)
        // At least one card in llContainer must hold a non-empty attribute list; a card without an
        // inner list counts as zero.
        assertTrue((0 until cards.childCount).any { // the attribute list
            (cards.getChildAt(it).findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 })
        sheet.findViewById<View>(R.id.fabChangeProfile).performClick()
        pick(home, 1)
        // Choosing row 1 reloads the sheet for Ravi, and the test waits for the top line to change
        // before checking the name.
        Host.waitFor("other birth star") { top() == "Birth star of Ravi" }
        assertEquals("Ravi", sheet.findViewById<TextView>(R.id.txtProfileName).text.toString())
    }
}
