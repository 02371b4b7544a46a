package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

/**
 * Serves only as a namespace: the nested data classes are static and need no Models instance.
 */
class Models {

    /**
     * Gson fills these fields by reflection, so a key missing from the JSON leaves its field null
     * despite the non-null Kotlin type. SuccessFlag here is read separately from the one inside
     * Details.
     */
    data class CardDetailsModel(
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
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            data class Item(
                @SerializedName("AdAppOpenFlag")
                val adAppOpenFlag: String,
                @SerializedName("AdBannerFlag")
                val adBannerFlag: String,
                @SerializedName("AdButtonFlag")
                val adButtonFlag: String,
                @SerializedName("DateText")
                val dateText: String,
                @SerializedName("Description")
                val description: String,
                @SerializedName("HighlightText")
                val highlightText: String,
                @SerializedName("InnerItems")
                val innerItems: List<InnerItem>,
                @SerializedName("NakshatraId")
                val nakshatraId: String,
                @SerializedName("NakshatraImage")
                val nakshatraImage: String,
                @SerializedName("Section")
                val section: String,
                @SerializedName("SubText")
                val subText: String,
                @SerializedName("Title")
                val title: String
            ) {
                /**
                 * Each SerializedName must match the JSON key exactly, including case, as in
                 * "AdsButtontext"; a mismatched key leaves the field unset.
                 */
                data class InnerItem(
                    @SerializedName("MainText")
                    val mainText: String,
                    @SerializedName("SubText")
                    val subText: String,
                    @SerializedName("AdsButtontext")
                    val adsButtontext: String,
                    @SerializedName("AdsType")
                    val adsType: String,
                    @SerializedName("AdsUrl")
                    val adsUrl: String,
                    @SerializedName("AdsTitle")
                    val adsTitle: String,
                    @SerializedName("AdsSubTitle")
                    val adsSubTitle: String,
                    @SerializedName("ImagePath")
                    val imagePath: String
                )
            }
        }
    }

}
