package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

class Models {

    /**
     * Gson fills these fields by reflection, so a key absent from the response leaves the field
     * null despite its non-null Kotlin type. SuccessFlag appears both here and inside Details, and
     * the two are read separately.
     */
    data class ProfileListModel(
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
         * The wire keys mix lowercase (count, start, end) and PascalCase. Gson matches them
         * case-sensitively, so copy each key exactly. Counts and limits arrive as strings and must
         * be parsed before arithmetic.
         */
        data class Details(
            @SerializedName("count")
            val count: String,
            @SerializedName("EmptyMessage")
            val emptyMessage: String,
            @SerializedName("end")
            val end: String,
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("start")
            val start: String,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("MaxLimit")
            val maxLimit: String,
            @SerializedName("MaxLimitText")
            val maxLimitText: String
        ) {
            /**
             * Latitude, Longitude and LocationOffset are strings, so parse them before doing any
             * calculation.
             */
            data class Item(
                @SerializedName("DateCreated")
                val dateCreated: String,
                @SerializedName("DateOfBirth")
                val dateOfBirth: String,
                @SerializedName("FolderName")
                val folderName: String,
                @SerializedName("Latitude")
                val latitude: String,
                @SerializedName("LocationOffset")
                val locationOffset: String,
                @SerializedName("Longitude")
                val longitude: String,
                @SerializedName("MasterFlag")
                val masterFlag: String,
                @SerializedName("MoonSign")
                val moonSign: String,
                @SerializedName("PinnedFlag")
                val pinnedFlag: String,
                @SerializedName("Place")
                val place: String,
                @SerializedName("ProfileId")
                val profileId: String,
                @SerializedName("ProfileName")
                val profileName: String,
                @SerializedName("Relationship")
                val relationship: String,
                @SerializedName("Gender")
                val gender: String,
                @SerializedName("NakshatraImage")
                val nakshatraImage: String
            )
        }
    }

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
    }
}
