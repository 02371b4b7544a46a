package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

object Models {

    /**
     * Gson maps fields by the SerializedName keys, so properties can be renamed but the key
     * strings must match the JSON exactly. A key absent from the response leaves its field null
     * despite the non-null type.
     */
    data class AboutModel(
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
         * SuccessFlag is kept as a String at both levels.
         */
        data class Details(
            @SerializedName("Items")
            val items: Items,

            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            data class Items(
                @SerializedName("AboutContent")
                val aboutContent: String,

                @SerializedName("Title")
                val title: String
            )
        }
    }

    data class BirthNakshatraModel(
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
    )

}
