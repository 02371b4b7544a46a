package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

/**
 * Only a namespace. Kotlin nested classes are not inner by default, so Gson can build each model
 * without a Models instance.
 */
class Models {


    /**
     * Gson fills these fields by reflection and skips this constructor, so a key missing from the
     * JSON leaves a non-null property null at runtime.
     */
    data class LandingDetailsModel(
        @SerializedName("Details")
        val details: Details,
        @SerializedName("ServerCurrentTime")
        val serverCurrentTime: String,
        @SerializedName("SuccessFlag")
        val successFlag: String,
        @SerializedName("Timezone")
        val timezone: String,
        @SerializedName("Tz")
        val tz: String
    ) {
        data class Details(
            @SerializedName("Items")
            val items: Items,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            data class Items(
                @SerializedName("ButtonText")
                val buttonText: String,
                @SerializedName("Description")
                val description: String,
                @SerializedName("HighLightLoginText")
                val highLightLoginText: String,
                @SerializedName("Imagepath")
                val imagepath: String,
                @SerializedName("LoginText")
                val loginText: String,
                @SerializedName("TitleText")
                val titleText: String
            )
        }
    }

    /**
     * SuccessFlag is read at the top level and again inside Details, and the two can differ. The
     * flags stay strings, not booleans.
     */
    data class LifecyclesDashaModel(
        @SerializedName("Details")
        val details: Details,
        @SerializedName("ServerCurrentTime")
        val serverCurrentTime: String,
        @SerializedName("SuccessFlag")
        val successFlag: String,
        @SerializedName("Timezone")
        val timezone: String,
        @SerializedName("Tz")
        val tz: String
    ) {
        /**
         * The SerializedName strings must match the JSON keys exactly, case included. The Kotlin
         * property names can be renamed freely.
         */
        data class Details(
            @SerializedName("AdsSection")
            val adsSection: List<AdsSection>,
            @SerializedName("AppOpenAds")
            val appOpenAds: AppOpenAds,
            @SerializedName("AppOpenAdsFlag")
            val appOpenAdsFlag: String,
            @SerializedName("BannerAds")
            val bannerAds: BannerAds,
            @SerializedName("BannerAdsFlag")
            val bannerAdsFlag: String,
            @SerializedName("ButtonAds")
            val buttonAds: ButtonAds,
            @SerializedName("ButtonAdsFlag")
            val buttonAdsFlag: String,
            @SerializedName("DescriptionText")
            val descriptionText: String,
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("TitleText")
            val titleText: String
        )
    }

}
