package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

class Models {


    class BirthSoundModel {

        /**
         * Gson fills these fields by reflection, so a key missing from the JSON leaves null even
         * where the Kotlin type is non-null.
         */
        data class Details(
            @SerializedName("Items") private val items: Items,
        ){

            data class BannerAd(
                @SerializedName("AdsType") val adsType: String,
                @SerializedName("AdsUrl") val adsUrl: String,
                @SerializedName("ImagePath") val imagePath: String
            )

            data class ButtonAd(
                @SerializedName("AdsButtontext") val adsButtontext: String,
                @SerializedName("AdsType") val adsType: String,
                @SerializedName("AdsUrl") val adsUrl: String
            )

            data class Items(
                @SerializedName("ProfileItems") val profileItems: List<ProfileItem>,
                @SerializedName("SubText") val subText: String,
                @SerializedName("Title") val title: String
            )

            data class AppOpenAd(
                @SerializedName("AdsButtontext") val adsButtontext: String,
                @SerializedName("AdsSubTitle") val adsSubTitle: String,
                @SerializedName("AdsTitle") val adsTitle: String,
                @SerializedName("AdsType") val adsType: String,
                @SerializedName("AdsUrl") val adsUrl: String,
                @SerializedName("ImagePath") val imagePath: String
            )

            /**
             * Properties can be renamed freely; the SerializedName strings must match the JSON
             * keys exactly.
             */
            data class ProfileItem(
                @SerializedName("NakshatraNameText") val nakshatraNameText: String,
                @SerializedName("ProfileName") val profileName: String,
                @SerializedName("SoundText") val soundText: String
            )
        }


    }
}
