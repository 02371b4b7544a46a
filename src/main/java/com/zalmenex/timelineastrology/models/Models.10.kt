package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

// Response models for the general and profile-insert calls, with their nested
// detail and data types.
class Models () {

    /**
     * Gson fills these without calling the constructor, so a missing key leaves a non-null
     * property null. Success flags arrive as strings, both here and in Details.
     */
    data class GeneralModel(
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
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("Message")
            val message: String
        )
    }

    data class InsertProfileModel(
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
            @SerializedName("Data")
            val `data`: Data,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * The "Naksahtra" key must stay spelled exactly as the payload sends it; only the
             * Kotlin property name can change freely. A non-numeric "Pada" value makes Gson fail
             * the whole parse.
             */
            data class Data(
                @SerializedName("Ascendant")
                val ascendant: String,
                @SerializedName("Naksahtra")
                val naksahtra: String,
                @SerializedName("Pada")
                val pada: Int,
                @SerializedName("ProfileId")
                val profileId: String,
                @SerializedName("Sign")
                val sign: String
            )
        }
    }

}
