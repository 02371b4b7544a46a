package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

class Models {

    data class SunSignDetailsModel(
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
         * The ad flags arrive as raw strings, not booleans. InnerItem carries both ad fields and
         * sign fields in one shape.
         */
        data class AdsItem(
            @SerializedName("AdAppOpenFlag") val adAppOpenFlag: String,
            @SerializedName("AdBannerFlag") val adBannerFlag: String,
            @SerializedName("AdButtonFlag") val adButtonFlag: String,
            @SerializedName("InnerItems") val innerItems: List<InnerItem>,
            @SerializedName("Section") val section: String
        ) {

            // ================== InnerItem ==================
            data class InnerItem(
                @SerializedName("AdsButtontext") val adsButtontext: String,
                @SerializedName("AdsSubTitle") val adsSubTitle: String,
                @SerializedName("AdsTitle") val adsTitle: String,
                @SerializedName("AdsType") val adsType: String,
                @SerializedName("AdsUrl") val adsUrl: String,
                @SerializedName("DateOfBirth") val dateOfBirth: String,
                @SerializedName("ImagePath") val imagePath: String,
                @SerializedName("SignDescription") val signDescription: String,
                @SerializedName("SignImage") val signImage: String,
                @SerializedName("SignName") val signName: String,
            )
        }

        /**
         * Uses the same JSON keys as the ad fields of InnerItem.
         */
        data class AppOpenAd(
            @SerializedName("AdsButtontext") val adsButtontext: String,
            @SerializedName("AdsSubTitle") val adsSubTitle: String,
            @SerializedName("AdsTitle") val adsTitle: String,
            @SerializedName("AdsType") val adsType: String,
            @SerializedName("AdsUrl") val adsUrl: String,
            @SerializedName("ImagePath") val imagePath: String
        )
    }
}
