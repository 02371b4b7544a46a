/*
 * Describes, as Gson-mapped Kotlin data classes, the JSON replies the app parses. Each reply and
 * its nested parts are named through one object, as in Models.DashboardModel.Details.Item. Most
 * top-level replies share one envelope of Details, ServerCurrentTime, SuccessFlag, Timezone and Tz
 * and differ only in the Details they carry; CheckCompatibilityModel keeps just Details and
 * SuccessFlag. Data flows one way, from JSON text into the outer model and down through Details,
 * Items, ad sections and inner items. There are no methods and no shared state, and each
 * @SerializedName string, not the property name, is the key Gson matches.
 */
package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

/**
 * Serves only as a namespace with no state. The nested classes are not inner, so each one can be
 * built or parsed on its own, without an instance of its outer class.
 */
object Models {

    /**
     * About reply. Its Details holds one Items object, not a list, so a JSON array under that key
     * makes Gson throw a syntax error instead of yielding an empty value.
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
         * SuccessFlag appears both here and on the envelope. They are separate keys at different
         * depths, so Gson fills each one only from its own level, and the two can differ.
         */
        data class Details(
            @SerializedName("Items")
            val items: Items,

            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * Keeps the about text and its title exactly as received; nothing here decodes or
             * trims any markup inside AboutContent.
             */
            data class Items(
                @SerializedName("AboutContent")
                val aboutContent: String,

                @SerializedName("Title")
                val title: String
            )
        }
    }

    // Nested data classes that hold the birth nakshatra response, its details,
    // ad entries, inner items and summary items.
    /**
     * Gson sets these fields by reflection and skips the constructor, so a missing key leaves a
     * non-null property holding null at runtime.
     */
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
    ) {
        /**
         * Pairs a list of ad sections with a single Items object. An empty AdsItems array parses
         * to an empty list, and the sections keep their JSON order.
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
             * The three ad flags stay as plain text with no conversion to Boolean. Section names
             * the group, and InnerItems holds its entries in JSON order.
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
                 * One class holds both content keys (MainText, NakshatraName and the like) and ad
                 * keys (AdsType, AdsUrl, AdsTitle and the like), so an entry that sends only one
                 * group leaves the other group's properties null. Gson matches keys
                 * case-sensitively, so "Imagepath" and "ImagePath" fill two separate properties:
                 * an entry with only ImagePath leaves imagepath null.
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
             * The main nakshatra card. It lacks MainText, SubText and every ad key, so Gson
             * silently skips those keys if they appear in this object.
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

    // Birth sound response with its ads and item settings
    data class BirthSoundModel(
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
             * Every helper type that follows (ad lists, Items, ProfileItem, ListItem, AdsSection)
             * is declared inside this Details, so code names them as
             * BirthSoundModel.Details.BannerAd and so on. The three ad groups are lists, each with
             * its own string flag, and ShouldShowAddProfileOption is text rather than Boolean.
             */
            data class Details(
                @SerializedName("AdsSection")
                val adsSection: List<AdsSection>,
                @SerializedName("AppOpenAds")
                val appOpenAds: List<AppOpenAd>,
                @SerializedName("AppOpenAdsFlag")
                val appOpenAdsFlag: String,
                @SerializedName("BannerAds")
                val bannerAds: List<BannerAd>,
                @SerializedName("BannerAdsFlag")
                val bannerAdsFlag: String,
                @SerializedName("ButtonAds")
                val buttonAds: List<ButtonAd>,
                @SerializedName("ButtonAdsFlag")
                val buttonAdsFlag: String,
                @SerializedName("Items")
                val items: Items,
                @SerializedName("ShouldShowAddProfileOption")
                val shouldShowAddProfileOption: String,
                @SerializedName("SuccessFlag")
                val successFlag: String
            ) {

            /**
             * A banner entry with an image path, a target URL and a type. It has the same keys as
             * SunSignDetailsModel.BannerAd but is a distinct type, so one cannot be passed where
             * the other is expected.
             */
            data class BannerAd(
                @SerializedName("AdsType") val adsType: String,
                @SerializedName("AdsUrl") val adsUrl: String,
                @SerializedName("ImagePath") val imagePath: String
            )

            /**
             * A button ad with label text, a type and a URL, and no image key.
             */
            data class ButtonAd(
                @SerializedName("AdsButtontext") val adsButtontext: String,
                @SerializedName("AdsType") val adsType: String,
                @SerializedName("AdsUrl") val adsUrl: String
            )

            /**
             * ProfileItems keeps the order of the JSON array, and Title and SubText sit beside it
             * as plain text.
             */
            data class Items(
                @SerializedName("ProfileItems") val profileItems: List<ProfileItem>,
                @SerializedName("SubText") val subText: String,
                @SerializedName("Title") val title: String
            )

            /**
             * Carries the widest ad key set: button text, title, subtitle, image, type and URL.
             * Each element of appOpenAds in this Details takes this shape.
             */
            data class AppOpenAd(
                @SerializedName("AdsButtontext") val adsButtontext: String,
                @SerializedName("AdsSubTitle") val adsSubTitle: String,
                @SerializedName("AdsTitle") val adsTitle: String,
                @SerializedName("AdsType") val adsType: String,
                @SerializedName("AdsUrl") val adsUrl: String,
                @SerializedName("ImagePath") val imagePath: String
            )

            /**
             * A per-profile row that links a ProfileName to its NakshatraNameText and SoundText.
             * AdsSection.InnerItem declares its own ProfileItem with the same keys; the two are
             * separate types and need explicit mapping to convert between them.
             */
            data class ProfileItem(
                @SerializedName("NakshatraNameText") val nakshatraNameText: String,
                @SerializedName("ProfileName") val profileName: String,
                @SerializedName("SoundText") val soundText: String
            )

            /**
             * Groups ItemDetail entries under a ModuleTitle. Each ItemDetail nests its own
             * TypeDetail list, which gives three levels: module, item and type.
             */
            data class ListItem(
                @SerializedName("ItemDetails") val itemDetails: List<ItemDetail>,
                @SerializedName("ModuleTitle") val moduleTitle: String
            ) {
                // DisplayOrder is the only Int among these fields, so sorting by it is numeric and
                // 2 comes before 10, which a text comparison would reverse. The list itself keeps
                // JSON order, since nothing here sorts it, and a non-numeric DisplayOrder makes
                // the Gson parse fail.
                data class ItemDetail(
                    @SerializedName("DisplayName") val displayName: String,
                    @SerializedName("TypeDetails") val typeDetails: List<TypeDetail>,
                    @SerializedName("DisplayOrder") val displayOrder: Int,
                    @SerializedName("FieldType") val fieldType: String
                ) {
                    /**
                     * ShowPlayer is the only nullable property in these models. Its null default
                     * applies when Kotlin code calls the constructor without it, and a parse that
                     * lacks the key also leaves null, so readers must handle null. FieldType
                     * appears here and on ItemDetail, and each value is read from its own object.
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
             * Has the same five keys as the ad sections of the other replies, but its inner
             * entries add sun-sign fields and nested profiles.
             */
            data class AdsSection(
                @SerializedName("AdAppOpenFlag") val adAppOpenFlag: String,
                @SerializedName("AdBannerFlag") val adBannerFlag: String,
                @SerializedName("AdButtonFlag") val adButtonFlag: String,
                @SerializedName("InnerItems") val innerItems: List<InnerItem>,
                @SerializedName("Section") val section: String
            ) {
                /**
                 * Mixes ad keys, sun-sign keys (SignName, SignImage, SignDescription, DateOfBirth)
                 * and a ProfileItems list with Title and SubText. Which group is filled depends on
                 * the entry, and the groups it lacks end up null. DateOfBirth stays raw text, with
                 * no date parsing.
                 */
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
                    /**
                     * Has the same keys as Details.ProfileItem but is declared again, so this
                     * section's profiles have their own nested type.
                     */
                    data class ProfileItem(
                        @SerializedName("NakshatraNameText") val nakshatraNameText: String,
                        @SerializedName("ProfileName") val profileName: String,
                        @SerializedName("SoundText") val soundText: String
                    )
                }
            }
            }
        }

    /**
     * Card details reply. Its Details.Items is a list of cards rather than one object, so the JSON
     * must send an array under Items or parsing fails.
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
        /**
         * A card list plus its own SuccessFlag, which is separate from the envelope flag.
         */
        data class Details(
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * Each card carries its own ad flags and section name as well as a nakshatra id and
             * image. NakshatraId is text, so comparing it with a numeric id needs a conversion
             * first.
             */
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
                 * Text lines (MainText, SubText) and ad keys share one class, so an ad entry
                 * leaves the text pair null and a text entry leaves the ad keys null.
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

    /**
     * Change-password reply. Its Details carries only a success flag and a message, the same keys
     * as GeneralModel.Details, yet it is a different type.
     */
    data class ChangePasswordModel(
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
         * This flag and the envelope's flag are parsed independently from different levels, so
         * checking one says nothing about the other.
         */
        data class Details(
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("Message")
            val message: String
        )
    }

    /**
     * The only reply here without ServerCurrentTime, Timezone or Tz. If those keys arrive in the
     * JSON, Gson ignores them when it parses into this type.
     */
    data class CheckCompatibilityModel(
        @SerializedName("Details")
        val details: Details,
        @SerializedName("SuccessFlag")
        val successFlag: String
    ) {
        /**
         * Holds only the ad-section list and a flag; all comparison values sit in the inner items
         * of those sections.
         */
        data class Details(
            @SerializedName("AdsSection")
            val adsSection: List<AdsSection>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * The section's ad flags and name are text, and InnerItems keeps the JSON order of its
             * entries.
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
                 * Score is text, so arithmetic or range checks need parsing first: as text, "18"
                 * sorts below "9". Profile1 and Profile2 are the two sides of the pair, each with
                 * an image, a nakshatra name and a profile name. Ad keys share the class, and
                 * entries that lack them leave those properties null.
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
                     * Profile1 and Profile2 declare identical keys but are distinct types, so a
                     * helper written for one will not accept the other without mapping.
                     */
                    data class Profile1(
                        @SerializedName("NakshatraImage")
                        val nakshatraImage: String,
                        @SerializedName("NakshatraName")
                        val nakshatraName: String,
                        @SerializedName("ProfileName")
                        val profileName: String
                    )

                    /**
                     * The second side of the pair, parsed only from the Profile2 key.
                     */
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

    /**
     * Dashboard reply. Its Details holds a list of section items plus app-wide text and settings.
     */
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
         * Besides Items, it returns share text, terms and privacy values, a Google API key and
         * MaxLimit, all as strings. MaxLimit must be converted before it is compared with a count,
         * because as text "10" sorts before "9".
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
            /**
             * The nested key Details here is a list of Detail and has nothing to do with the outer
             * Details object. DisplayType and Section appear both on the item and on each
             * sub-entry, and each value is read from its own level.
             */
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
                 * A sub-entry that carries only its own display type, section and title.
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

    // Response models for the general and profile-insert calls, with their nested
    // detail and data types.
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
        /**
         * Has the same two keys as ChangePasswordModel.Details, and the GeneralModel envelope
         * matches that reply too, so the same JSON parses into either type.
         */
        data class Details(
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("Message")
            val message: String
        )
    }

    /**
     * Insert-profile reply. It nests one level deeper than most: the computed values sit under
     * Details.Data rather than directly in Details.
     */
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
        /**
         * Data is a single object, not a list, so an array under that key makes the parse fail.
         */
        data class Details(
            @SerializedName("Data")
            val `data`: Data,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * The key is spelled "Naksahtra" and the property mirrors it. Renaming the Kotlin
             * property is harmless, but the SerializedName string must match the server key or the
             * value is left null. Pada is an Int, so a JSON number such as 3 maps directly, while
             * ProfileId stays text.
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

    /**
     * Landing screen reply. A single Items object carries title, description, button and login
     * texts and an image path.
     */
    data class LandingDetailsModel(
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
         * Items here is one object; a JSON array under that key makes Gson throw.
         */
        data class Details(
            @SerializedName("Items")
            val items: Items,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * Key spelling matters: "HighLightLoginText" has a capital L in Light, and "Imagepath"
             * has a lowercase p, so keys spelled any other way would leave these properties null.
             */
            data class Items(
                @SerializedName("ButtonText")
                val buttonText: String,
                @SerializedName("Description")
                val description: String,
                @SerializedName("HighLightLoginText")
                val highLightLoginText: String,
                @SerializedName("Imagepath")
                val imagepath: String,
                @SerializedName("LoginText")
                val loginText: String,
                @SerializedName("TitleText")
                val titleText: String
            )
        }
    }

    /**
     * Dasha timeline reply. Unlike BirthSoundModel and SunSignDetailsModel, its app-open, banner
     * and button ads are single objects, so a JSON array under those keys makes Gson throw instead
     * of parsing.
     */
    data class LifecyclesDashaModel(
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
         * Items lists the main periods, each with its own sub-periods. The inner items of
         * AdsSection can carry period fields as well, alongside ad keys. Each ad group has a
         * single object plus a string flag.
         */
        data class Details(
            @SerializedName("AdsSection")
            val adsSection: List<AdsSection>,
            @SerializedName("AppOpenAds")
            val appOpenAds: AppOpenAds,
            @SerializedName("AppOpenAdsFlag")
            val appOpenAdsFlag: String,
            @SerializedName("BannerAds")
            val bannerAds: BannerAds,
            @SerializedName("BannerAdsFlag")
            val bannerAdsFlag: String,
            @SerializedName("ButtonAds")
            val buttonAds: ButtonAds,
            @SerializedName("ButtonAdsFlag")
            val buttonAdsFlag: String,
            @SerializedName("DescriptionText")
            val descriptionText: String,
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("TitleText")
            val titleText: String
        ) {
            /**
             * Same five section keys as in the other replies; the inner entries are what set this
             * reply apart.
             */
            data class AdsSection(
                @SerializedName("AdAppOpenFlag") val adAppOpenFlag: String,
                @SerializedName("AdBannerFlag") val adBannerFlag: String,
                @SerializedName("AdButtonFlag") val adButtonFlag: String,
                @SerializedName("InnerItems") val innerItems: List<InnerItem>,
                @SerializedName("Section") val section: String
            ) {
                /**
                 * The broadest inner shape here: ad keys, a full dasha period (planet, start and
                 * end times, years text, AntarDasha list) and nakshatra card text. "ImagePath" and
                 * "Imagepath" fill imagePath and imagepath separately. StartTime and EndTime stay
                 * raw strings, so ordering periods needs parsing, and comparing the text works
                 * only if the format sorts lexically.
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
                    // A sub-period that differs from AntarDashaX only by DisplayText, so copying
                    // values from this type into AntarDashaX drops that field.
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

            /**
             * The sub-period used by Item. It has no DisplayText property, so any DisplayText in
             * the JSON is skipped when parsed into this type.
             */
            data class AntarDashaX(
                @SerializedName("DisplayPlanet")val displayPlanet: String,
                @SerializedName("EndTime")val endTime: String,
                @SerializedName("Planet")val planet: String,
                @SerializedName("StartTime")val startTime: String)

            /**
             * A single object here, unlike the list of the same shape in BirthSoundModel.Details.
             */
            data class AppOpenAds(
                @SerializedName("AdsButtontext")val adsButtontext: String,
                @SerializedName("AdsSubTitle")val adsSubTitle: String,
                @SerializedName("AdsTitle")val adsTitle: String,
                @SerializedName("AdsType")val adsType: String,
                @SerializedName("AdsUrl")val adsUrl: String,
                @SerializedName("ImagePath")val imagePath: String)

            /**
             * A single banner object with type, URL and image path.
             */
            data class BannerAds(
                @SerializedName("AdsType")val adsType: String,
                @SerializedName("AdsUrl")val adsUrl: String,
                @SerializedName("ImagePath")val imagePath: String)

            /**
             * A single button ad with label, type and URL, and no image.
             */
            data class ButtonAds(
                @SerializedName("AdsButtontext")val adsButtontext: String,
                @SerializedName("AdsType")val adsType: String,
                @SerializedName("AdsUrl")val adsUrl: String)

            // A dasha period with its antar dasha sub-periods
            data class Item(
                @SerializedName("AntarDasha")val antarDasha: List<AntarDashaX>,
                @SerializedName("DisplayPlanet")val displayPlanet: String,
                @SerializedName("EndTime")val endTime: String,
                @SerializedName("Planet")val planet: String,
                @SerializedName("StartTime")val startTime: String,
                @SerializedName("YearsTxt")val yearsTxt: String)
        }
    }

    /**
     * Profile list reply. Its Details pairs the profile items with start, end and count values and
     * limit texts.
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
         * count, end and start use lowercase keys while the rest are capitalised, and Gson matches
         * exactly, so a "Count" key would not fill count. All are strings, so arithmetic needs
         * conversion: "20".toInt() + 1 gives 21, but "20" + 1 gives "201".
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

    /**
     * The trailing commas after the last parameters are allowed in Kotlin and change nothing.
     * Unlike BirthSoundModel, the helper types sit beside Details, so they are named
     * SunSignDetailsModel.AdsItem and not through Details.
     */
    data class SunSignDetailsModel(
        @SerializedName("Details") val details: Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String,
        @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String,
    ) {
        /**
         * Each ad group is a list with its own string flag, and Items is one object holding the
         * sign details.
         */
        data class Details(
            @SerializedName("AdsItems") val adsItems: List<AdsItem>,
            @SerializedName("AppOpenAds") val appOpenAds: List<AppOpenAd>,
            @SerializedName("AppOpenAdsFlag") val appOpenAdsFlag: String,
            @SerializedName("BannerAds") val bannerAds: List<BannerAd>,
            @SerializedName("BannerAdsFlag") val bannerAdsFlag: String,
            @SerializedName("ButtonAds") val buttonAds: List<ButtonAd>,
            @SerializedName("ButtonAdsFlag") val buttonAdsFlag: String,
            @SerializedName("Items") val items: Items,
            @SerializedName("SuccessFlag") val successFlag: String,
        )

        /**
         * Ad section with text flags and a name. Its InnerItems list keeps JSON order.
         */
        data class AdsItem(
            @SerializedName("AdAppOpenFlag") val adAppOpenFlag: String,
            @SerializedName("AdBannerFlag") val adBannerFlag: String,
            @SerializedName("AdButtonFlag") val adButtonFlag: String,
            @SerializedName("InnerItems") val innerItems: List<InnerItem>,
            @SerializedName("Section") val section: String
        ) {

            // ================== InnerItem ==================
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
            )
        }

        /**
         * An app-open ad entry; appOpenAds holds a list of these.
         */
        data class AppOpenAd(
            @SerializedName("AdsButtontext") val adsButtontext: String,
            @SerializedName("AdsSubTitle") val adsSubTitle: String,
            @SerializedName("AdsTitle") val adsTitle: String,
            @SerializedName("AdsType") val adsType: String,
            @SerializedName("AdsUrl") val adsUrl: String,
            @SerializedName("ImagePath") val imagePath: String
        )

        /**
         * DateOfBirth is kept as text, and no date parsing happens in this type.
         */
        data class Items(
            @SerializedName("DateOfBirth") val dateOfBirth: String,
            @SerializedName("SignDescription") val signDescription: String,
            @SerializedName("SignImage") val signImage: String,
            @SerializedName("SignName") val signName: String,
        )
        /**
         * A banner entry with the same keys as BirthSoundModel.Details.BannerAd, declared as a
         * separate type.
         */
        data class BannerAd(
            @SerializedName("AdsType") val adsType: String,
            @SerializedName("AdsUrl") val adsUrl: String,
            @SerializedName("ImagePath") val imagePath: String,
        )

        /**
         * A button ad entry with no image key.
         */
        data class ButtonAd(
            @SerializedName("AdsButtontext") val adsButtontext: String,
            @SerializedName("AdsType") val adsType: String,
            @SerializedName("AdsUrl") val adsUrl: String,
        )
    }

        //####################################   Login   API Region       #########
        data class UserLoginModel(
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
             * The login result returns UserToken, MasterProfileId, theme, time format and primary
             * location values, all as strings. ProfileCount is text too, so a check for zero
             * profiles must compare against "0" or convert the value first.
             */
            data class Details(
                @SerializedName("CurrentTheme")
                val currentTheme: String,
                @SerializedName("Email")
                val email: String,
                @SerializedName("MasterProfileId")
                val masterProfileId: String,
                @SerializedName("PrimaryLatitude")
                val primaryLatitude: String,
                @SerializedName("PrimaryLocationOffset")
                val primaryLocationOffset: String,
                @SerializedName("PrimaryLongitude")
                val primaryLongitude: String,
                @SerializedName("PrimaryPlace")
                val primaryPlace: String,
                @SerializedName("ProfileCount")
                val profileCount: String,
                @SerializedName("ProfileName")
                val profileName: String,
                @SerializedName("SuccessFlag")
                val successFlag: String,
                @SerializedName("TimeFormat")
                val timeFormat: String,
                @SerializedName("UserToken")
                val userToken: String,
                @SerializedName("Message")
                val message: String
            )
        }

        //####################################   Register   API Region       #########
        data class UserRegisterModel(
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
        {

            /**
             * Holds a subset of the login Details keys: only email, master profile id, message,
             * flag and token, with no theme, location, count or time format.
             */
            data class Details(
                @SerializedName("Email")
                val email: String,
                @SerializedName("MasterProfileId")
                val masterProfileId: String,
                @SerializedName("Message")
                val message: String,
                @SerializedName("SuccessFlag")
                val successFlag: String,
                @SerializedName("UserToken")
                val userToken: String
            )
        }
}
