package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

/**
 * These classes are nested without inner, so they hold no outer reference and Gson can build them
 * without a Models instance.
 */
class Models

{ // API Models
    class LifecyclesDashaModel {

        class Details {

            /**
             * Gson sets fields by reflection, so a key missing from the JSON leaves a String here
             * null despite its non-null type.
             */
            data class AntarDashaX(
                @SerializedName("DisplayPlanet")val displayPlanet: String,
                @SerializedName("EndTime")val endTime: String,
                @SerializedName("Planet")val planet: String,
                @SerializedName("StartTime")val startTime: String)

            data class AppOpenAds(
                @SerializedName("AdsButtontext")val adsButtontext: String,
                @SerializedName("AdsSubTitle")val adsSubTitle: String,
                @SerializedName("AdsTitle")val adsTitle: String,
                @SerializedName("AdsType")val adsType: String,
                @SerializedName("AdsUrl")val adsUrl: String,
                @SerializedName("ImagePath")val imagePath: String)

            /**
             * Only the SerializedName strings must match the JSON keys; the Kotlin property names
             * can change freely.
             */
            data class BannerAds(
                @SerializedName("AdsType")val adsType: String,
                @SerializedName("AdsUrl")val adsUrl: String,
                @SerializedName("ImagePath")val imagePath: String)

            data class ButtonAds(
                @SerializedName("AdsButtontext")val adsButtontext: String,
                @SerializedName("AdsType")val adsType: String,
                @SerializedName("AdsUrl")val adsUrl: String)

            // A dasha period with its antar dasha sub-periods
            data class Item(
                @SerializedName("AntarDasha")val antarDasha: List<AntarDashaX>,
                @SerializedName("DisplayPlanet")val displayPlanet: String,
                @SerializedName("EndTime")val endTime: String,
                @SerializedName("Planet")val planet: String,
                @SerializedName("StartTime")val startTime: String,
                @SerializedName("YearsTxt")val yearsTxt: String)
        }
    }
}
