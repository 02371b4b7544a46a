// Stand-in for the Google Places SDK's autocomplete screen (com.google.android.libraries.places).
// Why: the Places SDK served today (6.x) needs Jetpack Compose and newer AndroidX than this app's
// aapt 1 / appcompat 1.3.1 build can link, and no Places server can be reached here.
// This screen is built in code (no XML resources): a search box over a list of real cities
// (AutocompletePlaces). Typing filters the list; tapping a row returns RESULT_OK with the place,
// which Autocomplete.getPlaceFromIntent reads back; Back returns RESULT_CANCELED.
// It must be declared in the app's manifest, like the real SDK's activity.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * The screen's views, for a test: the content view is a vertical LinearLayout whose first child is
 * the search EditText (tag [TAG_QUERY], hint "Search"); below it a ScrollView holds a LinearLayout
 * of rows, each a TextView whose text is exactly a place's name (tag [TAG_ROW]) and which picks that
 * place when clicked. With no match, that list holds one TextView "No results" (tag [TAG_EMPTY]).
 */
class AutocompleteActivity : Activity() {

    companion object {
        const val TAG_QUERY = "autocomplete_query"
        const val TAG_ROW = "autocomplete_row"
        const val TAG_EMPTY = "autocomplete_empty"
    }

    private lateinit var query: EditText
    private lateinit var rows: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back, or any way out other than picking a row, reports RESULT_CANCELED.
        setResult(RESULT_CANCELED)

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.fitsSystemWindows = true

        query = EditText(this)
        query.tag = TAG_QUERY
        query.hint = "Search"
        query.setSingleLine(true)
        query.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        val queryParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        queryParams.setMargins(dp(16), dp(16), dp(16), dp(8))
        root.addView(query, queryParams)

        rows = LinearLayout(this)
        rows.orientation = LinearLayout.VERTICAL
        val scroll = ScrollView(this)
        scroll.addView(
            rows,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
        root.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        setContentView(root)

        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showMatches(s)
            }
        })
        showMatches(query.text)
        query.requestFocus()
    }

    private fun showMatches(text: CharSequence?) {
        rows.removeAllViews()
        val matches = AutocompletePlaces.matching(text)
        if (matches.isEmpty()) {
            val empty = TextView(this)
            empty.tag = TAG_EMPTY
            empty.text = "No results"
            empty.setPadding(dp(16), dp(16), dp(16), dp(16))
            empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            rows.addView(empty)
            return
        }
        for (place in matches) {
            val row = TextView(this)
            row.tag = TAG_ROW
            row.text = place.name
            row.contentDescription = place.address
            row.gravity = Gravity.CENTER_VERTICAL
            row.minHeight = dp(48)
            row.setPadding(dp(16), dp(12), dp(16), dp(12))
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            row.isClickable = true
            row.isFocusable = true
            val ripple = TypedValue()
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, ripple, true) &&
                ripple.resourceId != 0
            ) {
                row.setBackgroundResource(ripple.resourceId)
            }
            row.setOnClickListener { choose(place) }
            rows.addView(
                row,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
            )
        }
    }

    private fun choose(place: AutocompletePlace) {
        val data = Intent()
            .putExtra(Autocomplete.EXTRA_NAME, place.name)
            .putExtra(Autocomplete.EXTRA_ADDRESS, place.address)
            .putExtra(Autocomplete.EXTRA_LAT, place.latitude)
            .putExtra(Autocomplete.EXTRA_LNG, place.longitude)
        // The requested fields travel with the result so getPlaceFromIntent fills only those.
        val fields = intent?.getStringArrayListExtra(Autocomplete.EXTRA_FIELDS)
        if (fields != null) data.putStringArrayListExtra(Autocomplete.EXTRA_FIELDS, fields)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
