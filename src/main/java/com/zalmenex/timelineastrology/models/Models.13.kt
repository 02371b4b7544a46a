package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

/**
 * Acts only as a namespace; the nested classes share no state through it.
 */
object Models {
    class LifecyclesDashaModel {
        data class Details(
            @SerializedName("TitleText")
            val titleText: String
        ) {
            class AdsSection {
                /**
                 * Gson fills these fields by JSON key without running this constructor, so any key
                 * absent from the response leaves its property null despite the non-null String
                 * types. Only the SerializedName strings need to match the payload. Keys match
                 * case-sensitively, so "ImagePath" and "Imagepath" fill separate properties.
                 */
                data class InnerItem(
                    @SerializedName("AdsButtontext")
                    val adsButtontext: String,
                    @SerializedName("AdsSubTitle")
                    val adsSubTitle: String,
                    @SerializedName("AdsTitle")
                    val adsTitle: String,
                    @SerializedName("AdsType")
                    val adsType: String,
                    @SerializedName("AdsUrl")
                    val adsUrl: String,
                    @SerializedName("AntarDasha")
                    val antarDasha: List<AntarDasha>,
                    @SerializedName("DisplayPlanet")
                    val displayPlanet: String,
                    @SerializedName("EndTime")
                    val endTime: String,
                    @SerializedName("ImagePath")
                    val imagePath: String,
                    @SerializedName("Planet")
                    val planet: String,
                    @SerializedName("StartTime")
                    val startTime: String,
                    @SerializedName("YearsTxt")
                    val yearsTxt: String,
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
                    val topText: String
                ) {
                    // Elements of the "AntarDasha" array. Each field follows the same missing-key
                    // null rule.
                    data class AntarDasha(
                        @SerializedName("DisplayPlanet")
                        val displayPlanet: String,
                        @SerializedName("EndTime")
                        val endTime: String,
                        @SerializedName("Planet")
                        val planet: String,
                        @SerializedName("StartTime")
                        val startTime: String,
                        @SerializedName("DisplayText")
                        val displayText: String
                    )
                }
            }
        }
    }
}
