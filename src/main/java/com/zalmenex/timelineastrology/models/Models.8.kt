package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

/**
 * Container only; the nested data classes mirror the JSON nesting, so moving one changes nothing
 * for Gson but renaming a SerializedName key does.
 */
class Models {

    /**
     * Gson does not call this constructor, so a key missing from the JSON leaves a non-null
     * property holding null.
     */
    data class CheckCompatibilityModel(
        @SerializedName("Details")
        val details: Details,
        @SerializedName("SuccessFlag")
        val successFlag: String
    ) {
        /**
         * SuccessFlag is read again at this level, separate from the outer one.
         */
        data class Details(
            @SerializedName("AdsSection")
            val adsSection: List<AdsSection>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * The flags are kept as strings exactly as sent, not parsed into booleans.
             */
            data class AdsSection(
                @SerializedName("AdAppOpenFlag")
                val adAppOpenFlag: String,
                @SerializedName("AdBannerFlag")
                val adBannerFlag: String,
                @SerializedName("AdButtonFlag")
                val adButtonFlag: String,
                @SerializedName("InnerItems")
                val innerItems: List<InnerItem>,
                @SerializedName("Section")
                val section: String
            ) {
                /**
                 * Keys must match the JSON exactly, including the lowercase "t" in AdsButtontext.
                 */
                data class InnerItem(
                    @SerializedName("AdsType")
                    val adsType: String,
                    @SerializedName("AdsUrl")
                    val adsUrl: String,
                    @SerializedName("Description")
                    val description: String,
                    @SerializedName("ImagePath")
                    val imagePath: String,
                    @SerializedName("Profile1")
                    val profile1: Profile1,
                    @SerializedName("Profile2")
                    val profile2: Profile2,
                    @SerializedName("Score")
                    val score: String,
                    @SerializedName("ScoreTitle")
                    val scoreTitle: String,
                    @SerializedName("SubText")
                    val subText: String,
                    @SerializedName("Title")
                    val title: String,
                    @SerializedName("MainText")
                    val mainText: String,
                    @SerializedName("AdsButtontext")
                    val adsButtontext: String,
                    @SerializedName("AdsTitle")
                    val adsTitle: String,
                    @SerializedName("AdsSubTitle")
                    val adsSubTitle: String
                ) {
                    /**
                     * Profile1 and Profile2 share the same keys but are separate types.
                     */
                    data class Profile1(
                        @SerializedName("NakshatraImage")
                        val nakshatraImage: String,
                        @SerializedName("NakshatraName")
                        val nakshatraName: String,
                        @SerializedName("ProfileName")
                        val profileName: String
                    )

                    data class Profile2(
                        @SerializedName("NakshatraImage")
                        val nakshatraImage: String,
                        @SerializedName("NakshatraName")
                        val nakshatraName: String,
                        @SerializedName("ProfileName")
                        val profileName: String
                    )
                }
            }
        }
    }



}
