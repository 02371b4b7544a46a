/*
 * Top-level helpers and extension functions used across the app: visibility and slide animations,
 * toasts and dialogs, Picasso image loading with circle, corner and cache variants, keyboard
 * control, activity navigation with typed extras, date reformatting, a blocking time-zone offset
 * request, coloured backgrounds for named timeline items, and screenshot sharing. The one piece of
 * shared state is the lazily resolved prefs object: getUTC and canOpenDeeplink read it, and logout
 * clears it. Several helpers call each other: the no-cache image loaders check isNetworkAvailable,
 * canOpenUrl uses appInstalledOrNot, the goto helpers use addExtra, and share runs a permission
 * callback, then captureView, then getImageUri. Many helpers catch every exception and only log it
 * through Timber, so a failure shows up as no effect or an empty string.
 */
package com.zalmenex.timelineastrology.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.zalmenex.timelineastrology.App
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.base.BaseActivity
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.reflect.KClass

import org.json.JSONObject

import timber.log.Timber

/**
 * Resolved on first access and then cached; if App.prefs is still null at that moment, the !!
 * throws, and every later access throws as well.
 */
val prefs: Prefs by lazy { App.prefs!! }
/**
 * Device UTC offset in seconds, including any daylight shift in effect at first access. For
 * example, an offset of +5:30 is 19800000 ms, which becomes 19800. Because it is lazy, the value
 * stays fixed for the process even if the zone changes later.
 */
val deviceOffset by lazy { TimeZone.getDefault().getOffset(Date().time)/1000 }

fun Context.getAndroidID(): String {
    // Returns an empty string when the secure setting lookup yields null, so callers never receive
    // null.
    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.hidden() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.slideUp() {
    // Starts a one-second animation towards an absolute translation of -50 px. Calling it twice
    // does not move the view further.
    animate().translationY(-50.0f).duration = 1000
}

fun View.slideDown() {
    animate().translationY(50.0f).duration = 1000
}

fun View.slideExit() {
    // Only runs when the view is at rest, and then slides it up by its full height so it leaves
    // through the top edge. If it is already offset, nothing happens.
    if (translationY == 0.0f) animate().translationY(-height.toFloat())
}
fun View.slideEnter() {
    // Only a view that was moved upward, for example by slideExit, is brought back to 0. A
    // positive offset is left as it is.
    if (translationY < 0.0f) animate().translationY(0.0f)
}

/**
 * Returns true when the package is installed. Otherwise it opens the store page for that package
 * as a side effect and returns false. Callers therefore also trigger that navigation whenever the
 * check fails.
 */
fun Activity.appInstalledOrNot(uri: String): Boolean {
    return try {
        val pm = packageManager
        pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        true
    }
    catch (ex: PackageManager.NameNotFoundException) {
        try {
            // A failure to launch the store page, for example when no app handles the market
            // scheme, is only logged. The method still returns false.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$uri")))
        }
        catch (ex: Exception) {
            Timber.d(ex)
        }

        false
    }
}

/**
 * Two-button prompt. Only the positive button calls listener, and it does so after the dialog has
 * been cancelled. The negative button just closes the dialog.
 */
fun Activity.defaultLocationAlert(profileName: String, listener: () -> Unit) {
    val alertDialogBuilder = AlertDialog.Builder(this)
    alertDialogBuilder.setTitle(resources.getString(R.string.app_name))
    alertDialogBuilder.setMessage("Which city is “$profileName” in now? We need this so we can pull acurate data for them.")

    alertDialogBuilder.setPositiveButton("Enter") { dialog, id ->
        dialog?.cancel()
        listener()
    }

    alertDialogBuilder.setNegativeButton("Cancel") { dialog, id ->
        dialog?.cancel()
    }

    val alertDialog = alertDialogBuilder.create()
    alertDialog.show()
}

fun Activity.toast(msg: CharSequence?) {
    // A null message is ignored, and no toast is shown.
    msg?.let { Toast.makeText(this@toast, it, Toast.LENGTH_LONG).show() }
}

fun toastnew(context: Context?, msg: CharSequence?) {
    // Does nothing unless both the context and the message are non-null.
    if (msg != null && context!=null) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
/**
 * The receiver may be null, in which case nothing is shown. The toast is centred on screen, and
 * its message text is set to white.
 */
fun Context?.centerToast(msg: CharSequence?) {
    if (msg != null && this!=null) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_LONG)
        (toast.view?.findViewById(android.R.id.message) as TextView?)?.setTextColor(Color.WHITE)
        toast.setGravity(Gravity.CENTER, 0,0)
        toast.show()
    }
}

fun ImageView.load(resource: Int) {
    Picasso.get().load(resource).into(this)
}

fun ImageView.load(url: String?) {
    // Null or empty URLs are skipped without touching the ImageView, so any image already shown
    // stays in place. Unlike the loaders below, this check does not trim whitespace.
    if (url?.isNotEmpty() == true) {
        Picasso.get().load(url).into(this)
    }
}

fun ImageView.loadCircle(file: File) {
    Picasso.get().load(file).transform(CircleTransform()).into(this)
}

fun ImageView.loadCircle(resource: Int) {
    Picasso.get().load(resource).transform(CircleTransform()).into(this)
}

/**
 * Bypasses Picasso's memory cache and the HTTP cache, so every call fetches the image again from
 * the network.
 */
fun ImageView.loadOriginalNoCache(url: String?) {

    // Blank or whitespace-only URLs return early, and the current image stays unchanged.
    if (url == null || url.trim()=="") return
    Picasso.get()
        .load(url)
        .memoryPolicy(MemoryPolicy.NO_CACHE)
        .networkPolicy(NetworkPolicy.NO_CACHE)
        .into(this)
}

fun ImageView.loadOriginal(url: String?) {

    if (url == null || url.trim()=="") return
    Picasso.get().load(url).into(this)
}

/**
 * radius and margin go straight into RoundedCornersTransformation. The defaults are 32 and 0.
 */
fun ImageView.setCornerResources(resource:Int,radius:Int=4 * 8,margin:Int=0) {
    Picasso.get().load(resource).transform(RoundedCornersTransformation(radius, margin)).into(this)
}

/**
 * Picks a cache policy from connectivity. When online, both caches are bypassed so the image is
 * always fresh. When offline, the default policy lets Picasso serve a cached copy instead of
 * failing.
 */
fun ImageView.loadWithCornersNoCache(url: String?,radius:Int=4 * 6,margin:Int=0) {

    if (url == null || url.trim()=="") return
    if(this.context.isNetworkAvailable()) {
        Picasso.get()
            .load(url)
            .transform(RoundedCornersTransformation(radius, margin))
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .into(this)
    }else{
        Picasso.get()
            .load(url)
            .transform(RoundedCornersTransformation(radius, margin))
            .into(this)
    }
}

fun ImageView.loadWithCornersCache(url: String?,radius:Int=4 * 6,margin:Int=0) {
    if (url == null || url.trim()=="") return
    Picasso.get()
        .load(url)
        .transform(RoundedCornersTransformation(radius, margin))
        .into(this)
}

/**
 * A blank URL shows the circular placeholder straight away. Otherwise the loader follows the same
 * online/offline cache split as loadWithCornersNoCache, using the same placeholder both while
 * loading and on error.
 */
fun ImageView.loadCircleNoCache(url: String?) {

    if (url == null || url.trim()=="") {
        Picasso.get().load(R.drawable.circle_image_place_holder).into(this)
        return
    }
    if(this.context.isNetworkAvailable()) {
        Picasso.get().load(url)
            .placeholder(R.drawable.circle_image_place_holder)
            .error(R.drawable.circle_image_place_holder)
            .transform(CircleTransform())
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .into(this)
    }else{
        Picasso.get().load(url)
            .placeholder(R.drawable.circle_image_place_holder)
            .error(R.drawable.circle_image_place_holder)
            .transform(CircleTransform())
            .into(this)
    }
}
/**
 * Same as loadCircleCache: the default cache policy, the placeholder for blank URLs, and the
 * placeholder on error.
 */
fun ImageView.loadCircle(url: String?) {
    if (url == null || url.trim()=="") {
        Picasso.get().load(R.drawable.circle_image_place_holder).into(this)
        return
    }
    Picasso.get().load(url)
        .placeholder(R.drawable.circle_image_place_holder)
        .error(R.drawable.circle_image_place_holder)
        .transform(CircleTransform()).into(this)
}

fun ImageView.loadCircleCache(url: String?) {
    if (url == null || url.trim()=="") {
        Picasso.get().load(R.drawable.circle_image_place_holder).into(this)
        return
    }
    Picasso.get().load(url)
        .placeholder(R.drawable.circle_image_place_holder)
        .error(R.drawable.circle_image_place_holder)
        .transform(CircleTransform())
        .into(this)
}


/**
 * Tints the placeholder drawable with SRC_ATOP, so the colour replaces the drawable's pixels while
 * keeping its shape and alpha. The result is then set as this view's background.
 */
fun View.setCircle(color: Int) {
    val shapeDrawable = resources.getDrawable(R.drawable.circle_image_place_holder)
    shapeDrawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
    background = shapeDrawable
}

fun ViewGroup.inflate(layoutRes: Int): View {
    // attachToRoot is false, so the view gets this group's layout params but is not added. The
    // caller must add it.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

fun View.showKeyboard() {
    try {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus must be requested before showSoftInput, because the input method only attaches to
        // a focused view.
        requestFocus()
        imm.showSoftInput(this, 0)
    }
    catch (e: Exception) {
        Timber.d(e)
    }
}


fun Activity.hideSoftKeyboard() {
    try {
        // With no focused view there is no window token to use, so nothing happens.
        if(currentFocus!=null) {
            val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }

    }
    catch (ex: Exception) {
        Timber.d(ex)
    }
}

fun Fragment.hideSoftKeyboard() {
    try {

        // Does nothing when the fragment is not attached to an activity.
        activity?.hideSoftKeyboard()
    }
    catch (ex: Exception) {
        Timber.d(ex)
    }
}

fun View.hideKeyboard() {
    try {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses this view's own window token, so it works even when this view does not have focus.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
    catch (ex: Exception) {
        Timber.d(ex)
    }
}

fun Int.twoDigit(): String {
    // Pads single-digit values for time display. For example, 5 becomes "05", while 10 and 123
    // stay as they are.
    return if (this < 10) {
        "0$this"
    } else this.toString()
}

fun String.isValidEmail(): Boolean
        = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Does nothing if the activity is null or finishing. Extras go through addExtra, so values of
 * unsupported types are silently dropped. When finish is true, this activity is finished after the
 * new one is started.
 */
fun Activity?.gotoActivity(cls: KClass<out Activity>, extras: Map<String, Any?>? = null, finish: Boolean = false) {
    try {
        if (this == null || this.isFinishing) return
        val intent = Intent(this, cls.java)
        extras?.forEach {
            intent.addExtra(it.key, it.value)
        }

        startActivity(intent)

        if (finish) finish()
    }
    catch (ex: Exception) {
        Timber.d(ex)
    }
}
fun Activity?.gotoActivityClearAll(cls: KClass<out Activity>, extras: Map<String, Any?>? = null) {
    try {
        if (this == null || this.isFinishing) return
        val intent = Intent(this, cls.java)
        extras?.forEach {
            intent.addExtra(it.key, it.value)
        }
        // Every activity in this task affinity is finished before the new one starts, so the
        // target becomes the only screen left.
        finishAffinity()
        startActivity(intent)
    }
    catch (ex: Exception) {
        Timber.d(ex)
    }
}


/**
 * CLEAR_TASK together with NEW_TASK replaces the whole task, leaving HomeActivity as the sole
 * activity whatever stack came before.
 */
fun Activity?.gotoHomeActivity() {
    try {
        System.out.println(":// homeacitivyt invoke ")
        if (this == null) return
        System.out.println(":// homeactivity")
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
    catch (ex: Exception) {
        Timber.d(ex)
    }
}

/**
 * Only Long, String, Boolean, Float, Double, Int and Parcelable values are stored. Null and any
 * other type, such as a List or Short, are skipped without any error.
 */
fun Intent.addExtra(key: String, value: Any?) {
    when(value) {
        is Long -> this.putExtra(key, value)
        is String -> this.putExtra(key, value)
        is Boolean -> this.putExtra(key, value)
        is Float -> this.putExtra(key, value)
        is Double -> this.putExtra(key, value)
        is Int -> this.putExtra(key, value)
        is Parcelable -> this.putExtra(key, value)
    }
}

/**
 * Returns null when the key is absent. If it is present, the value is cast to the reified T, and a
 * stored value of a different type throws ClassCastException at this point.
 */
inline fun <reified T> Activity.getExtra(extra: String): T? = if (intent.hasExtra(extra)) intent.extras?.get(extra) as T else null

/**
 * Treats CONNECTING as available as well as CONNECTED. No active network, or a null state, gives
 * false.
 */
fun Context.isNetworkAvailable():Boolean {
    var result = false
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (cm.activeNetworkInfo != null) if( cm.activeNetworkInfo?.state != null) result = (cm.activeNetworkInfo?.state == NetworkInfo.State.CONNECTED || cm.activeNetworkInfo?.state == NetworkInfo.State.CONNECTING)
    return result
}

/**
 * Single-button dialog. The title defaults to the app name when omitted.
 */
fun Context.alert(title: String = resources.getString(R.string.app_name), message: String) {
    AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("Close") { dialog, _ ->
        dialog.dismiss()
    }.show()
}

/**
 * Recolours the drawable in place and returns the same instance. Only GradientDrawable,
 * ShapeDrawable and ColorDrawable change; any other type comes back untouched.
 */
fun Drawable.overrideColor(colorInt: Int): Drawable {
    when (this) {
        is GradientDrawable -> {
            this.setColor(colorInt)
            return this
        }
        is ShapeDrawable -> {
            this.paint.color = colorInt
            return this
        }
        is ColorDrawable -> {
            this.color = colorInt
        }
    }
    return this
}
/**
 * Finds the first case-insensitive occurrence of text and bolds it. For example, "Hello
 * World".bold("world") bolds indices 6 to 11. If text is blank or not found, the whole string is
 * returned without a span.
 */
fun String.bold(text: String): SpannableStringBuilder {
    val textBuilder = SpannableStringBuilder()
    if (text.trim().isNotEmpty()) {
        val indexBoldStart = this.indexOf(text,0,true)
        val indexBoldEnd = indexBoldStart + (text.length)
        if (indexBoldStart >= 0 && indexBoldEnd >= 0) {
            if(indexBoldStart >= 0 && indexBoldEnd >= 0) {
                textBuilder.append(this)
                textBuilder.setSpan(StyleSpan(Typeface.BOLD), indexBoldStart, indexBoldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else { textBuilder.append(this) }
    } else {
        textBuilder.append(this) }
    return textBuilder
}
/**
 * Parses with the pattern from in timeZone, then formats with the pattern to in the device zone.
 * This converts a wall-clock time from one zone to the local one. Any parse error returns an empty
 * string.
 */
fun String.dateFormat(from: String = "yyyy-MM-dd HH:mm:ss", to: String = "MMM dd hh:mm a",timeZone: TimeZone=TimeZone.getDefault()): String {
    return try {
        val parser = SimpleDateFormat(from, Locale.US)
        parser.timeZone = timeZone
        val format = SimpleDateFormat(to, Locale.US)
        format.timeZone = TimeZone.getDefault()
        format.format(parser.parse(this))
    } catch (ex: Exception) {
        Timber.d(ex)
        ""
    }
}

/**
 * timeZone is an ID string. TimeZone.getTimeZone falls back to GMT for IDs it does not recognise,
 * so a misspelt ID silently parses as UTC.
 */
fun String.dateFormat(to: String, timeZone: String): String {
    return try {
        val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        parser.timeZone = TimeZone.getTimeZone(timeZone)
        val format = SimpleDateFormat(to, Locale.US)
        format.timeZone = TimeZone.getDefault()
        format.format(parser.parse(this))
    } catch (ex: Exception) {
        Timber.d(ex)
        ""
    }
}

/**
 * Parser and formatter both use the device zone, so only the layout changes and the clock time
 * stays the same.
 */
fun String.dateFormat(to: String): String {
    return try {
        val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val format = SimpleDateFormat(to, Locale.US)
        format.format(parser.parse(this))
    } catch (ex: Exception) {
        Timber.d(ex)
        ""
    }
}


/**
 * Convenience overload that asks for the offset at the current moment.
 */
fun Activity.getUTC(Latitude:String, Longitude:String): String{
    return getUTC(Latitude, Longitude, Date())
}

/**
 * Blocks the calling thread on a GET request, with 15-second connect and read timeouts. On status
 * "OK" it returns dstOffset plus rawOffset as a string; for example, 3600 and 3600 give "7200".
 * Any other outcome returns an empty string.
 */
fun Activity.getUTC(Latitude:String, Longitude:String, forDate:Date): String{
    try{
        // The base URL can be overridden through a JVM system property. The timestamp is sent in
        // seconds, and the stored user token is appended.
        val link = "${System.getProperty("timezone.base.url", "https://api.sample-host.example/v1/public/")}app/getexternaltimezone?Latitude=$Latitude&Longitude=$Longitude&TimeStamp=${(forDate.time/1000).toString()}&Platform=Android&UserToken=${prefs.userToken}"
        val url = URL(link)
        val conn = url.openConnection() as HttpURLConnection
        conn.readTimeout = 15000
        conn.connectTimeout = 15000
        conn.requestMethod = "GET"
        conn.doInput = true
        conn.doOutput = true
        val os = conn.outputStream
        os.close()
        var response = ""
        if (conn.responseCode == HttpURLConnection.HTTP_OK) {
            val reader = BufferedReader(
                InputStreamReader(conn.inputStream)
            )
            var temp: String? = ""
            // The lambda assigns the next line to temp and returns it, so the loop stops at end of
            // stream. Lines are joined without separators.
            while ({ temp = reader.readLine(); temp }() != null) {
                response += temp
            }
            reader.close()
        }
        conn.disconnect()
        response = response.trim()
        // A non-200 response leaves response empty, so this throws, is caught below, and the
        // method returns an empty string.
        val json = JSONObject(response)

        val status = json.getString("status")
        if (status == "OK"){
            val dstoffset = json.getInt("dstOffset")
            val rawoffset = json.getInt("rawOffset")
            return (dstoffset + rawoffset).toString()
        }
    } catch (e : Exception) {
        Timber.d(e)
    }
    return ""
}

/**
 * Gives the container a rounded, outlined background whose colours depend on the first keyword
 * found in item. The checks run in order, so only the earliest match counts; for example, "Mars
 * Hora" matches "Mars". Items with no keyword keep the initial default pair. Parsing errors are
 * only logged, and the background is left unchanged.
 */
fun setColors(item: String, parentView: RelativeLayout, isSolidColor: Boolean = false){
    try {
        var mainColor = "ff9090"
        var strokeColor = "ac1a23"
        if(item.contains("item.Sign")){
            mainColor = "cbafff"
            strokeColor = "3b00a3"
        }else if(item.contains("Brahma Muhurta")){
            mainColor = "eaf7a0"
            strokeColor = "5e6c00"
        }else if(item.contains("Rahu Kaal")){
            mainColor = "c0dfa3"
            strokeColor = "2f6400"
        }else if(item.contains("GuliKal")){
            mainColor = "a4f4c2"
            strokeColor = "0b7547"
        }else if(item.contains("Abhijit")){
            mainColor = "fff9bf"
            strokeColor = "815e00"
        }else if(item.contains("Yamagandam")){
            mainColor = "fdcccf"
            strokeColor = "ac1a23"
        }else if(item.contains("Mercury")){
            mainColor = "a7d8a7"
            strokeColor = "005702"
        }else if(item.contains("Venus")){
            mainColor = "bfe09f"
            strokeColor = "499209"
        }else if(item.contains("Mars")){
            mainColor = "ffe1ab"
            strokeColor = "995f00"
        }else if(item.contains("Jupiter")){
            mainColor = "edf4c3"
            strokeColor = "5e6c00"
        }else if(item.contains("Saturn")){
            mainColor = "fdd2d3"
            strokeColor = "ac1a23"
        }else if(item.contains("Sun")){
            mainColor = "91c8f9"
            strokeColor = "707070"
        }else if(item.contains("Moon")){
            mainColor = "b1e5fd"
            strokeColor = "006c9e"
        }else if(item.contains("Succeed")){
            mainColor = "b8eab0"
            strokeColor = "66aa5a"
        }else if(item.contains("Caution")){
            mainColor = "fdbbbb"
            strokeColor = "cccc5c5c"
        }else if(item.contains("Action")){
            mainColor = "c3e6ed"
            strokeColor = "cc39a2b7"
        }else if(item.contains("Energize")){
            mainColor = "e1f29d"
            strokeColor = "9fc700"
        }else if(item.contains("Relax")){
            mainColor = "ffd8a0"
            strokeColor = "ccd08110"
        }else if(item.contains("Nish")){
            mainColor = "bfe09f"
            strokeColor = "2f6400"
        }else if(item.contains("Chora")){
            mainColor = "ffeed9"
            strokeColor = "c86c00"
        }else if(item.contains("Mrithyu")){
            mainColor = "ffe1ab"
            strokeColor = "c47000"
        }else if(item.contains("Raja")){
            mainColor = "ffc97a"
            strokeColor = "a35d00"
        }else if(item.contains("Roga")){
            mainColor = "ffb647"
            strokeColor = "663a00"
        }

        // Most stroke values are six hex digits, but a few are eight. Color.parseColor reads eight
        // digits as ARGB, so those strokes carry their own alpha.
        strokeColor = "#$strokeColor"
        val drawable: GradientDrawable
        if(isSolidColor) {
            // Prepending two hex digits turns the six-digit colour into ARGB with alpha 0xCC. Both
            // gradient stops are equal, so the fill is a flat colour.
            mainColor = "#CC$mainColor"

            drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(mainColor), Color.parseColor(mainColor))
            )
        } else {
            // Alpha 0x40 at the top fades to fully transparent at the bottom.
            mainColor = "#40$mainColor"

            drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(mainColor), Color.TRANSPARENT)
            )
        }

        // 2 px stroke and 16 px corner radius, both in raw pixels rather than dp.
        drawable.setStroke(2, Color.parseColor(strokeColor))
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = 16F
        parentView.background = drawable

    }catch (ex: Exception) {
        Timber.d(ex)
    }
}
/**
 * Same mechanism as setColors, with a shorter keyword list. In each branch the stroke equals the
 * fill colour but without the alpha prefix, so the outline is the opaque form of the fill.
 * Unmatched items keep the default pair.
 */
fun setHoraColors(item: String, parentView: RelativeLayout, isSolidColor: Boolean = false){
    try{
        var mainColor = "ff9090"
        var strokeColor = "ac1a23"
        if(item.contains("Mercury")){
            mainColor = "e1fccb"
            strokeColor = "e1fccb"
        }
        else if(item.contains("Venus")){
            mainColor = "f0f6bf"
            strokeColor = "f0f6bf"
        }
        else if(item.contains("Mars")){
            mainColor = "fff1cb"
            strokeColor = "fff1cb"
        }
        else if(item.contains("Jupiter")){
            mainColor = "f0f6bf"
            strokeColor = "f0f6bf"
        }
        else if(item.contains("Saturn")){
            mainColor = "fde7d2"
            strokeColor = "fde7d2"
        }
        else if(item.contains("Sun")){
            mainColor = "e6f2e2"
            strokeColor = "e6f2e2"
        }
        else if(item.contains("Moon")){
            mainColor = "e6f2e2"
            strokeColor = "e6f2e2"
        }

        strokeColor = "#$strokeColor"

        val drawable: GradientDrawable
        if(isSolidColor) {
            mainColor = "#CC$mainColor"

            drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(mainColor), Color.parseColor(mainColor))
            )
        } else {
            mainColor = "#40$mainColor"

            drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(mainColor), Color.TRANSPARENT)
            )
        }

        drawable.setStroke(2, Color.parseColor(strokeColor))
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = 16F
        parentView.background = drawable
    }
    catch (ex: Exception) {
        Timber.d(ex)
    }
}

/**
 * Builds a JSON-like debug string. Keys are quoted, but values are inserted with their toString,
 * unquoted. For example, a=1 and b="x" give {"a":1,"b":x }. A null bundle returns an empty string.
 */
fun bundle2string(bundle: Bundle?): String {
    if (bundle == null) return ""
    try {
        var string = "{"
        var index = 0
        for (key in bundle.keySet()) {
            string += "\"$key\":${bundle[key]}"
            // A comma goes after every entry except the last. The check uses the key count, so no
            // comma trails the final pair.
            if(index != bundle.keySet().size-1) {
                string += ","
            }
            index++
        }
        string += " }"
        return string
    }
    catch (ex: Exception) {
        Timber.d(ex)
    }
    return ""
}

/**
 * Each known scheme prefix maps to one package. The link is opened only when appInstalledOrNot
 * finds that package; otherwise the store page opens instead. Links with any other scheme are
 * opened directly, and launch failures are only logged.
 */
fun Activity.canOpenUrl(eventLink: String){
    try{
        if(eventLink.startsWith("sattva://")){
            if(appInstalledOrNot("com.meditation.tracker.android")){
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
        }else if(eventLink.startsWith("cosmicinsight://")){
            if(appInstalledOrNot("gman.vedicastro")){
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
        }else if(eventLink.startsWith("align27://")){
            if(appInstalledOrNot("com.zalmenex.timelineastrology")){
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
        }else if(eventLink.startsWith("japa108://")){
            if(appInstalledOrNot("com.zalmenex.japa")){
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
        }else if(eventLink.startsWith("seven://")){
            if(appInstalledOrNot("aol.meditation.tracker.android")){
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
        }else if(eventLink.startsWith("prajnayoga://")){
            if(appInstalledOrNot("com.gmanlabs.prajnayoga")){
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
            }
        }
        else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
        }
    } catch ( ex : Exception){
        Timber.d(ex)
    }
}

/**
 * The result depends only on whether a user token is stored. The deeplink and the user mode are
 * only written to the log.
 */
fun canOpenDeeplink(deeplink: String): Boolean{
    Timber.d("module name = %s", deeplink)
    Timber.d("user mode = %s", prefs.userMode)
    return prefs.userToken.isNotEmpty()
}

/**
 * Sharing starts only after BaseActivity grants storage permission. With a view, the view is
 * captured asynchronously and shared as an image together with the optional subject and text.
 * Without a view, only the text is shared.
 */
fun BaseActivity.share(view: View?, title: String? = null, content: String? = null) {
    enableStoragePermission(object: BaseActivity.CallBack {
        override fun onDone() {
            val i = Intent(Intent.ACTION_SEND)
            if(view != null) {
                captureView(view) {
                    i.type = "image/*"
                    if(title != null) {
                        i.putExtra(Intent.EXTRA_SUBJECT, title)
                    }
                    if(content != null) {
                        i.putExtra(Intent.EXTRA_TEXT, content)
                    }
                    i.putExtra(Intent.EXTRA_STREAM, getImageUri(it))
                    startActivity(Intent.createChooser(i, "Share via"))
                }
                // This return keeps the text-only share below from also running while the capture
                // is still pending.
                return
            }
            i.type = "text/*"
            if(title != null) {
                i.putExtra(Intent.EXTRA_SUBJECT, title)
            }
            if(content != null) {
                i.putExtra(Intent.EXTRA_TEXT, content)
            }
            startActivity(Intent.createChooser(i, "Share via"))
        }

        override fun onCancel() {
            // Denied permission only shows a toast, and nothing is shared.
            toast("Storage Permission Denied")
        }
    })
}
/**
 * Same flow as share, but with the Android 13 permission request. Cancelling only prints to
 * standard output.
 */
fun BaseActivity.shareAndroid13(view: View?, title: String? = null, content: String? = null) {
    enableStoragePermissionAndroid13(object: BaseActivity.CallBack {
        override fun onDone() {
            val i = Intent(Intent.ACTION_SEND)
            if(view != null) {
                captureView(view) {
                    i.type = "image/*"
                    if(title != null) {
                        i.putExtra(Intent.EXTRA_SUBJECT, title)
                    }
                    if(content != null) {
                        i.putExtra(Intent.EXTRA_TEXT, content)
                    }
                    i.putExtra(Intent.EXTRA_STREAM, getImageUri(it))
                    startActivity(Intent.createChooser(i, "Share via"))
                }
                return
            }
            i.type = "text/*"
            if(title != null) {
                i.putExtra(Intent.EXTRA_SUBJECT, title)
            }
            if(content != null) {
                i.putExtra(Intent.EXTRA_TEXT, content)
            }
            startActivity(Intent.createChooser(i, "Share via"))
        }

        override fun onCancel() {
            System.out.println(":// onCancel ")
        }
    })
}

/**
 * Inserts the bitmap into the shared image collection and returns the URI of the new entry. Each
 * call adds another gallery item.
 */
fun Activity.getImageUri(inImage: Bitmap): Uri {
    val bytes = ByteArrayOutputStream()
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    val path = MediaStore.Images.Media.insertImage(contentResolver, inImage, "Title", null)
    return Uri.parse(path)
}

/**
 * Copies the on-screen pixels of the view's window area through PixelCopy. The callback runs on
 * the main looper and only fires on success, so a failed copy produces nothing. A view with zero
 * width or height makes createBitmap throw.
 */
fun Activity.captureView(view: View, bitmapCallback : (Bitmap) -> Unit) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val location = IntArray(2)
    // Window coordinates are needed because PixelCopy reads from the whole window surface, not
    // from the view itself.
    view.getLocationInWindow(location)
    val left = location[0]
    val top = location[1]
    PixelCopy.request(window, Rect(left, top, left + view.width, top + view.height), bitmap, {
        if(it == PixelCopy.SUCCESS) {
            bitmapCallback(bitmap)
        }
    }, Handler(Looper.getMainLooper()))
}

/**
 * Renders the view offscreen. A view not yet measured is first measured with unspecified specs and
 * laid out at that size. A laid-out view is drawn over its background, or over white when it has
 * none. Errors return null.
 */
private fun getScreenShot(view: View): Bitmap? {
    try {
        var bitmap: Bitmap? = null
        if (view.measuredHeight <= 0) {
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(unspecified, unspecified)
            bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val c = Canvas(bitmap)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.draw(c)
            return bitmap
        }
        bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (view.background != null) {
            view.background.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }
    catch (e: Exception) {
        Timber.d(e)
    }
    return null
}


/**
 * Shares a rendered copy of the view, with title and text, through a chooser. A null view or a
 * failed render shows the "try again" toast instead.
 */
fun Context.store(view: View?, title: String, text: String) {
    try {
        val bitmap = if(view != null) getScreenShot(view) else null
        if(bitmap != null) {
            val path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "align27", null)
            val bmpUri = Uri.parse(path)

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, title)
            emailIntent.putExtra(Intent.EXTRA_TEXT, text)
            emailIntent.type = "image/png"
            emailIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)

            startActivity(Intent.createChooser(emailIntent, "Share Image"))
        } else {
            Toast.makeText(this, getString(R.string.str_pls_try_again), Toast.LENGTH_SHORT).show()
        }
    } catch (ex: Exception) {
        Timber.d(ex)
    }
}

fun Context.isNightModeEnabled(): Boolean {
    // Only UI_MODE_NIGHT_YES gives true. NO, UNDEFINED and any other value give false.
    return when(resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) {
        android.content.res.Configuration.UI_MODE_NIGHT_YES -> {
            true
        }

        android.content.res.Configuration.UI_MODE_NIGHT_NO -> {
            false
        }

        android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED -> {
            false
        }

        else -> false
    }
}

/**
 * Clears the stored session and profile fields in prefs, so later userToken checks such as
 * canOpenDeeplink return false.
 */
fun logout(ctx: Context) {
    try {
        prefs.apply {
            pushToken = ""
            userToken = ""
            email = ""
            profileId = ""
            profileName = ""
            profileImage = ""
            lastGoldenMomentNotificationTime = ""
        }
    }
    catch (ex: Exception) {
        Timber.d(ex)
    }
}
/**
 * Returns the local date shifted by addDays in yyyy-MM-dd form. Calendar rolls over month and year
 * boundaries, and negative values move into the past.
 */
fun getCurrentDateTimeString(addDays:Int = 0):String{
    val cal: Calendar = Calendar.getInstance()
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    cal.add(Calendar.DATE, addDays)
    return format.format(cal.time)
}
