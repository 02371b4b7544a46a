package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

class Models {

    data class DashboardModel(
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
         * Every value here, MaxLimit included, is declared String, so readers must parse numbers
         * or flags themselves. Gson still binds a JSON number or boolean here as its text.
         */
        data class Details(
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("Message")
            val message: String,
            @SerializedName("ShareSubject")
            val shareSubject: String,
            @SerializedName("ShareText")
            val shareText: String,
            @SerializedName("AndroidGoogleApiKey")
            val androidGoogleApiKey: String,
            @SerializedName("TermsService")
            val termsService: String,
            @SerializedName("PrivacyPolicy")
            val privacyPolicy: String,
            @SerializedName("MaxLimit")
            val maxLimit: String
        ) {
            data class Item(
                @SerializedName("ButtonText")
                val buttonText: String,
                @SerializedName("DateText")
                val dateText: String,
                @SerializedName("Details")
                val details: List<Detail>,
                @SerializedName("DisplayType")
                val displayType: String,
                @SerializedName("HighlightText")
                val highlightText: String,
                @SerializedName("NakshatraId")
                val nakshatraId: String,
                @SerializedName("Section")
                val section: String,
                @SerializedName("SubText")
                val subText: String,
                @SerializedName("Title")
                val title: String,
                @SerializedName("NakshatraImage")
                val nakshatraImage: String
            ) {
                /**
                 * JSON keys in a Detail other than these three are ignored.
                 */
                data class Detail(
                    @SerializedName("DisplayType")
                    val displayType: String,
                    @SerializedName("Section")
                    val section: String,
                    @SerializedName("Title")
                    val title: String
                )
            }
        }
    }
}
