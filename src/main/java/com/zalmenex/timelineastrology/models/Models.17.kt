package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

/**
 * SerializedName strings must match the server's JSON keys in spelling and case; Kotlin property
 * names can change, annotation strings cannot.
 */
class Models {

    /**
     * Gson fills these by reflection and skips the Kotlin constructor, so a key missing from the
     * response leaves a non-null property holding null.
     */
    data class SunSignDetailsModel(
        @SerializedName("Details") val details: Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String,
        @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String,
    ) {
        /**
         * Each flag arrives as a String, so checks must compare against the server's text rather
         * than a Boolean.
         */
        data class Details(
            @SerializedName("AdsItems") val adsItems: List<AdsItem>,
            @SerializedName("AppOpenAds") val appOpenAds: List<AppOpenAd>,
            @SerializedName("AppOpenAdsFlag") val appOpenAdsFlag: String,
            @SerializedName("BannerAds") val bannerAds: List<BannerAd>,
            @SerializedName("BannerAdsFlag") val bannerAdsFlag: String,
            @SerializedName("ButtonAds") val buttonAds: List<ButtonAd>,
            @SerializedName("ButtonAdsFlag") val buttonAdsFlag: String,
            @SerializedName("Items") val items: Items,
            @SerializedName("SuccessFlag") val successFlag: String,
        )

        data class Items(
            @SerializedName("DateOfBirth") val dateOfBirth: String,
            @SerializedName("SignDescription") val signDescription: String,
            @SerializedName("SignImage") val signImage: String,
            @SerializedName("SignName") val signName: String,
        )
        data class BannerAd(
            @SerializedName("AdsType") val adsType: String,
            @SerializedName("AdsUrl") val adsUrl: String,
            @SerializedName("ImagePath") val imagePath: String,
        )

        data class ButtonAd(
            @SerializedName("AdsButtontext") val adsButtontext: String,
            @SerializedName("AdsType") val adsType: String,
            @SerializedName("AdsUrl") val adsUrl: String,
        )
    }
}
