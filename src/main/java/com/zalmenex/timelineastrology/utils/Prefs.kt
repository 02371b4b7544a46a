/*
 * Persists the app's settings in one private SharedPreferences file through three property
 * delegates, one per stored type. Each delegate uses the Kotlin property's name as the key, so
 * renaming a property moves its value to a new, empty key. Writes use apply(), which updates the
 * in-memory map at once and writes the file in the background.
 */
package com.zalmenex.timelineastrology.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * App settings kept in SharedPreferences. Each property is stored under its own name; strings
 * default to "", booleans to false and numbers to 0.
 */
class Prefs(context: Context) {

    /**
     * Host.freshInstall finds this field by its name through reflection to clear it between tests.
     */
    private val sp: SharedPreferences =
        context.getSharedPreferences("timelineastrology_prefs", Context.MODE_PRIVATE)

    // Session and account
    var userToken by StringPref()
    var email by StringPref()
    var pushToken by StringPref()
    var fcmToken by StringPref()
    var userMode by StringPref()
    var freshInstall by StringPref()
    var firstTimeIntroScreen by BooleanPref()

    // Profiles
    var masterProfileId by StringPref()
    var profileId by StringPref()
    var profileName by StringPref()
    var profileImage by StringPref()
    /**
     * Counts and limits are stored as strings, such as "1" and "5", and callers convert them.
     */
    var profileCount by StringPref()
    var maxLimit by StringPref()
    var primaryLatitude by StringPref()
    var primaryLongitude by StringPref()
    var primaryLocationOffset by StringPref()
    var primaryPlace by StringPref()

    // Current location
    var latitude by StringPref()
    var longitude by StringPref()
    var locationOffset by StringPref()
    var city by StringPref()
    var state by StringPref()
    var country by StringPref()
    var isDeviceLocationEnabled by BooleanPref()
    /**
     * Reads 0 until first written.
     */
    var locationLastUpdateTimeStamp by LongPref()

    // Values sent by the dashboard
    var googlePlacesAPI by StringPref()
    var shareSubject by StringPref()
    var shareText by StringPref()
    var termsService by StringPref()
    var privacyPolicy by StringPref()
    var lastGoldenMomentNotificationTime by StringPref()

    private inner class StringPref : ReadWriteProperty<Prefs, String> {
        // getString can return null, so null is also mapped to the "" default.
        override fun getValue(thisRef: Prefs, property: KProperty<*>): String =
            sp.getString(property.name, "") ?: ""

        override fun setValue(thisRef: Prefs, property: KProperty<*>, value: String) =
            sp.edit().putString(property.name, value).apply()
    }

    private inner class BooleanPref : ReadWriteProperty<Prefs, Boolean> {
        override fun getValue(thisRef: Prefs, property: KProperty<*>): Boolean =
            sp.getBoolean(property.name, false)

        override fun setValue(thisRef: Prefs, property: KProperty<*>, value: Boolean) =
            sp.edit().putBoolean(property.name, value).apply()
    }

    private inner class LongPref : ReadWriteProperty<Prefs, Long> {
        /**
         * Like the other getters, getLong throws if the key already holds a value of another type.
         */
        override fun getValue(thisRef: Prefs, property: KProperty<*>): Long =
            sp.getLong(property.name, 0L)

        override fun setValue(thisRef: Prefs, property: KProperty<*>, value: Long) =
            sp.edit().putLong(property.name, value).apply()
    }
}
