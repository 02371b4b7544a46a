package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

/**
 * Only a namespace: the nested classes are not inner, so Gson builds them without a Models
 * instance.
 */
class Models {

    // Birth sound response with its ads and item settings
    data class BirthSoundModel(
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
                @SerializedName("AdsSection")
                val adsSection: List<AdsSection>,
                @SerializedName("AppOpenAds")
                val appOpenAds: List<AppOpenAd>,
                @SerializedName("AppOpenAdsFlag")
                val appOpenAdsFlag: String,
                @SerializedName("BannerAds")
                val bannerAds: List<BannerAd>,
                @SerializedName("BannerAdsFlag")
                val bannerAdsFlag: String,
                @SerializedName("ButtonAds")
                val buttonAds: List<ButtonAd>,
                @SerializedName("ButtonAdsFlag")
                val buttonAdsFlag: String,
                @SerializedName("Items")
                val items: Items,
                @SerializedName("ShouldShowAddProfileOption")
                val shouldShowAddProfileOption: String,
                @SerializedName("SuccessFlag")
                val successFlag: String
            )
        }
}
