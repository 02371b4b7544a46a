/*
 * Exercises four Home sheets whose content is built into an llContainer once server data arrives,
 * and reads what each sheet shows by collecting every visible TextView under a view. Each test
 * signs up with a random email, so accounts never share state; the card details test uses no
 * account at all. Each test adds profiles through Host, opens a sheet from Home and hands its
 * container to built. built waits for content and checks the promo sections and links that appear
 * in every one of these sheets. Lists are read through rows, which waits until the RecyclerView
 * has laid out one child per adapter item.
 */
package com.zalmenex.timelineastrology

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.fragments.BirthSoundsSheetFragment
import com.zalmenex.timelineastrology.fragments.CardDetailsSheetFragment
import com.zalmenex.timelineastrology.fragments.LifeCyclesSheetFragment
import com.zalmenex.timelineastrology.fragments.ProfileListSheetFragment
import com.zalmenex.timelineastrology.fragments.ProfileSheetFragment
import com.zalmenex.timelineastrology.fragments.SunSignSheetFragment
import com.zalmenex.timelineastrology.utils.API
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.UUID

/** J13..J16: the birth sounds, life cycles, sun sign and card details sheets opened from Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SheetsTest : AppTest() {

    /**
     * The first 8 characters of a random UUID string are hex digits, so each sign-up gets a
     * distinct address.
     */
    private fun email() = "u${UUID.randomUUID().toString().take(8)}@example.com"

    private fun click(home: HomeActivity, id: Int) = home.findViewById<View>(id).performClick()

    /**
     * Walks the tree depth-first in child order, so the texts come out in layout order. Buttons
     * count too, since Button extends TextView. A hidden TextView is skipped, but a hidden
     * ViewGroup is still walked.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only children already laid out are returned, so the wait needs no pending layout and one
     * child per adapter item. Every item must therefore fit in the laid-out list.
     */
    private fun rows(rv: RecyclerView): List<View> {
        Host.waitFor("rows") { !rv.isLayoutRequested && rv.childCount == rv.adapter!!.itemCount }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** Waits for the sheet's container to be built and checks the three promo sections in it. */
    private fun built(home: HomeActivity, container: LinearLayout): List<String> {
        Host.waitFor("sheet content") { container.childCount > 0 }
        val shown = texts(container)
        assertTrue(shown.toString(), "Try a 5-minute breathing timer" in shown)
        assertTrue(shown.toString(), "Moon journal" in shown && "Note how each lunar day feels." in shown)
        assertEquals(View.VISIBLE, container.findViewById<View>(R.id.llBannerAds).visibility)
        for ((id, page) in listOf(R.id.btnAds to "breathing", R.id.imgAds to "journal", R.id.btnOpen to "journal")) {
            container.findViewById<View>(id).performClick()
            assertEquals("${Host.server.baseUrl.substringBefore("/v1/")}/promo/$page",
                shadowOf(home).nextStartedActivity.dataString)
        }
        return shown
    }

    @Test
    fun birthSoundsListsEachProfileAndHidesAddAtTheLimit() {
        Host.signUp(email(), name = "Asha")
        Host.addProfile("Ravi", "1985-9-20 18:30:00")
        val home = Host.home()
        click(home, R.id.llBirthSound)
        var sheet = Host.sheet<BirthSoundsSheetFragment>(home)
        var container = sheet.requireView().findViewById<LinearLayout>(R.id.llContainer)
        val shown = built(home, container)
        assertTrue(shown.toString(), "Birth sounds" in shown)
        val list = rows(container.findViewById(R.id.recyclerView)).map { texts(it) }
        // Rows follow profile order: the master first, then Ravi, each starting with its initial.
        assertEquals(listOf("A", "Asha"), list[0].take(2))
        assertEquals(listOf("R", "Ravi"), list[1].take(2))
        // Every row shows exactly four visible texts, the third containing ", pada " and the
        // fourth non-blank.
        assertTrue(list.toString(), list.all { it.size == 4 && it[2].contains(", pada ") && it[3].isNotBlank() })
        val fab = sheet.requireView().findViewById<View>(R.id.fabChangeProfile)
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        val form = Host.sheet<ProfileSheetFragment>(home)
        // With two profiles the add button is visible and opens the profile form with TYPE
        // "ADDPROFILE".
        assertEquals("ADDPROFILE", form.requireArguments().getString("TYPE"))
        form.dismiss()

        // at the limit (5) the add button is hidden
        repeat(3) { Host.addProfile("P$it", "2000-1-${it + 1} 10:00:00") }
        click(home, R.id.llBirthSound)
        sheet = Host.sheet(home)
        container = sheet.requireView().findViewById(R.id.llContainer)
        built(home, container)
        assertEquals(5, container.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.fabChangeProfile).visibility)
    }

    @Test
    fun lifeCyclesOpenOneRowAtATime() {
        Host.signUp(email(), name = "Asha")
        val home = Host.home()
        click(home, R.id.llLifecycles)
        val sheet = Host.sheet<LifeCyclesSheetFragment>(home)
        assertEquals("Asha", sheet.requireView().findViewById<TextView>(R.id.txtProfileName).text.toString())
        val container = sheet.requireView().findViewById<LinearLayout>(R.id.llContainer)
        val shown = built(home, container)
        assertTrue(shown.toString(), "Vimshottari dasha" in shown)
        val rv = container.findViewById<RecyclerView>(R.id.recyclerView)
        // For each top row, reports whether its inner list is visible.
        fun open() = rows(rv).map { it.findViewById<View>(R.id.innerRecyclerView).visibility == View.VISIBLE }
        val first = rows(rv)
        assertEquals(9, first.size)
        // The first period's title must be a word followed by a span of two four-digit years in
        // parentheses, such as "Name (yyyy - yyyy)".
        assertTrue(texts(first[0])[0], Regex("\\w+ \\(\\d{4} - \\d{4}\\).*").matches(texts(first[0])[0]))
        // Of the nine periods, only the first starts open.
        assertEquals(listOf(true) + List(8) { false }, open())
        val subs = rows(first[0].findViewById(R.id.innerRecyclerView))
        assertTrue(subs.isNotEmpty())
        assertTrue(texts(subs[0]).toString(), texts(subs[0])[1].contains(" - "))

        // Tapping row 2 opens it and closes the first, so only one row is open at a time; its
        // inner list has nine entries, and a second tap closes every row.
        rows(rv)[2].findViewById<View>(R.id.llRootLayout).performClick()
        assertEquals(List(9) { it == 2 }, open())
        assertEquals(9, rows(rows(rv)[2].findViewById(R.id.innerRecyclerView)).size)
        rows(rv)[2].findViewById<View>(R.id.llRootLayout).performClick()
        assertEquals(List(9) { false }, open())
    }

    @Test
    fun sunSignForMasterThenChosenProfile() {
        // The unpadded "1990-3-7 9:5:00" must be shown as "07 Mar 1990, 09:05 AM".
        Host.signUp(email(), name = "Asha", dob = "1990-3-7 9:5:00")
        Host.addProfile("Ravi", "1985-9-20 18:30:00")
        val home = Host.home()
        click(home, R.id.llSunSign)
        val sheet = Host.sheet<SunSignSheetFragment>(home)
        val name = sheet.requireView().findViewById<TextView>(R.id.txtProfileName)
        assertEquals("Asha", name.text.toString())
        val container = sheet.requireView().findViewById<LinearLayout>(R.id.llContainer)
        val master = built(home, container)
        assertTrue(master.toString(), "Aquarius (Kumbha)" in master)
        assertTrue(master.toString(), "07 Mar 1990, 09:05 AM" in master)
        // The sign image loads after the text, so it has its own wait.
        Host.waitFor("sign image") { container.findViewById<android.widget.ImageView>(R.id.imgSign).drawable != null }

        sheet.requireView().findViewById<View>(R.id.fabChangeProfile).performClick()
        val list = Host.sheet<ProfileListSheetFragment>(home)
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        Host.waitFor("profile list") { rv.adapter?.itemCount == 2 }
        rows(rv)[1].findViewById<View>(R.id.llRootLayout).performClick()
        // Picking row 1 in the list sheet swaps the same container to Ravi's sign; his 18:30 is
        // shown as 06:30 PM.
        Host.waitFor("Ravi's sun sign") { "Virgo (Kanya)" in texts(container) }
        assertEquals("Ravi", name.text.toString())
        assertTrue(texts(container).toString(), "20 Sep 1985, 06:30 PM" in texts(container))
    }

    @Test
    fun readMoreShowsTodaysCardAndAttributesSignedOut() {
        // No sign-up happens here, so Home and this sheet run signed out.
        val home = Host.home()
        val title = home.findViewById<TextView>(R.id.txtTransit).text.toString()
        click(home, R.id.btnReadMore)
        val sheet = Host.sheet<CardDetailsSheetFragment>(home)
        val container = sheet.requireView().findViewById<LinearLayout>(R.id.llContainer)
        built(home, container)
        assertEquals(title, container.findViewById<TextView>(R.id.txtTransit).text.toString())
        assertTrue(container.findViewById<TextView>(R.id.txtDescription).text.startsWith("The Moon entered"))
        val attrs = rows(container.findViewById(R.id.recyclerView)).map { texts(it)[0] }
        assertEquals(11, attrs.size)
        // The first attribute repeats Home's title without "Moon in ": a title "Moon in X"
        // requires an entry starting "Nakshatra: X (".
        assertTrue(attrs.toString(), attrs[0].startsWith("Nakshatra: ${title.removePrefix("Moon in ")} ("))
        assertTrue(attrs.toString(), attrs.any { it.startsWith("Deity: ") })
    }
}
