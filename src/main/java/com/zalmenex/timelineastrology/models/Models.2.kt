package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

// Nested data classes that hold the birth nakshatra response, its details,
// ad entries, inner items and summary items.
class Models {

    /**
     * Gson sets these fields by reflection and skips the constructor, so a missing key leaves a
     * non-null property holding null at runtime. Both properties are private, so code outside this
     * class cannot read them.
     */
    data class BirthNakshatraModel(
        @SerializedName("Details")
        private val details: Details,

        @SerializedName("SuccessFlag")
        private val successFlag: String
    ) {
        /**
         * This "SuccessFlag" is read from the nested object and is separate from the outer flag
         * with the same key.
         */
        data class Details(

            @SerializedName("AdsItems")
            val adsItems: List<AdsItem>,

            @SerializedName("Items")
            val items: Items,

            @SerializedName("SuccessFlag")
            val successFlag: String

        ) {

            /**
             * The ad flags stay as raw strings and are not turned into booleans.
             */
            data class AdsItem(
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
                 * Gson matches keys case-sensitively, so "Imagepath" and "ImagePath" fill two
                 * separate fields. A response may set either one and leave the other empty.
                 */
                data class InnerItem(
                    @SerializedName("BottomText")
                    val bottomText: String,

                    @SerializedName("Imagepath")
                    val imagepath: String,

                    @SerializedName("MainText")
                    val mainText: String,

                    @SerializedName("NakshatraName")
                    val nakshatraName: String,

                    @SerializedName("NakshatraSymbol")
                    val nakshatraSymbol: String,

                    @SerializedName("SubText")
                    val subText: String,

                    @SerializedName("TitleText")
                    val titleText: String,

                    @SerializedName("TopText")
                    val topText: String,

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

            /**
             * "Items" is mapped as one object, so a JSON array under that key makes parsing fail.
             */
            data class Items(
                @SerializedName("BottomText")
                val bottomText: String,

                @SerializedName("Imagepath")
                val imagepath: String,

                @SerializedName("NakshatraName")
                val nakshatraName: String,

                @SerializedName("NakshatraSymbol")
                val nakshatraSymbol: String,

                @SerializedName("TitleText")
                val titleText: String,

                @SerializedName("TopText")
                val topText: String
            )
        }
    }
}
