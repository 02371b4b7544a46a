package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

class Models {

    class LifecyclesDashaModel {

        /**
         * Gson fills this from the JSON key "SuccessFlag" and leaves it null when that key is
         * absent.
         */
        @SerializedName("SuccessFlag")
        val successFlag: String? = null

        /**
         * Details is a nested type, not a field, so parsing into LifecyclesDashaModel never fills
         * it. Its flags arrive as strings, not booleans.
         */
        data class Details(
            @SerializedName("AdsSection") val adsSection: List<AdsSection>,
            @SerializedName("AppOpenAds") val appOpenAds: AppOpenAds,
            @SerializedName("AppOpenAdsFlag") val appOpenAdsFlag: String,
            @SerializedName("BannerAds") val bannerAds: BannerAds,
            @SerializedName("BannerAdsFlag") val bannerAdsFlag: String,
            @SerializedName("ButtonAds") val buttonAds: ButtonAds,
            @SerializedName("ButtonAdsFlag") val buttonAdsFlag: String,
            @SerializedName("DescriptionText") val descriptionText: String,
            @SerializedName("Items") val items: List<Item>,
            @SerializedName("SuccessFlag") val successFlag: String,
            @SerializedName("TitleText") val titleText: String
        ) {
            /**
             * Each section carries its own ad flags beside the top-level ones in Details.
             */
            data class AdsSection(
                @SerializedName("AdAppOpenFlag") val adAppOpenFlag: String,
                @SerializedName("AdBannerFlag") val adBannerFlag: String,
                @SerializedName("AdButtonFlag") val adButtonFlag: String,
                @SerializedName("InnerItems") val innerItems: List<InnerItem>,
                @SerializedName("Section") val section: String
            )
        }
    }
}
