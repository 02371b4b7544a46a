package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

/**
 * Only a namespace for the nested response types; it holds no state of its own.
 */
class Models {
    // Birth Sound Model
    data class BirthSoundModel(
        @SerializedName("message") val message: String,
        @SerializedName("rhash") val rhash: String,
        @SerializedName("Details") val details: Details,
        @SerializedName("status") val status: Boolean,
        @SerializedName("lhash") val lhash: String,
        @SerializedName("version") val version: String
    ) {
        /**
         * Keys match case-sensitively, so "Details" must stay capitalised even though the
         * top-level keys beside it are lower-case.
         */
        data class Details(
            @SerializedName("ListItems") val listItems: List<ListItem>,
            @SerializedName("ShowAds") val showAds: Boolean,
            @SerializedName("AdsSection") val adsSection: List<AdsSection>
        ) {
            data class ListItem(
                @SerializedName("ItemDetails") val itemDetails: List<ItemDetail>,
                @SerializedName("ModuleTitle") val moduleTitle: String
            ) {
                /**
                 * DisplayOrder is only read in; the listItems order is the JSON order until a
                 * caller sorts by it.
                 */
                data class ItemDetail(
                    @SerializedName("DisplayName") val displayName: String,
                    @SerializedName("TypeDetails") val typeDetails: List<TypeDetail>,
                    @SerializedName("DisplayOrder") val displayOrder: Int,
                    @SerializedName("FieldType") val fieldType: String
                ) {
                    /**
                     * Gson builds these objects without calling the constructor, so the null
                     * default on ShowPlayer is never applied; any field whose key is missing from
                     * the JSON stays null, even when its type is non-null.
                     */
                    data class TypeDetail(
                        @SerializedName("ShowPlayer") val showPlayer: String? = null,
                        @SerializedName("DisplayText") val displayText: String,
                        @SerializedName("ActionType") val actionType: String,
                        @SerializedName("FieldType") val fieldType: String
                    )
                }
            }

            /**
             * The Ad*Flag values arrive as strings, not booleans, so callers must compare the text
             * themselves.
             */
            data class AdsSection(
                @SerializedName("AdAppOpenFlag") val adAppOpenFlag: String,
                @SerializedName("AdBannerFlag") val adBannerFlag: String,
                @SerializedName("AdButtonFlag") val adButtonFlag: String,
                @SerializedName("InnerItems") val innerItems: List<InnerItem>,
                @SerializedName("Section") val section: String
            ) {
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
                    @SerializedName("ProfileItems") val profileItems: List<ProfileItem>,
                    @SerializedName("SubText") val subText: String,
                    @SerializedName("Title") val title: String
                ) {
                    data class ProfileItem(
                        @SerializedName("NakshatraNameText") val nakshatraNameText: String,
                        @SerializedName("ProfileName") val profileName: String,
                        @SerializedName("SoundText") val soundText: String
                    )
                }
            }
        }
    }

}
