package com.zalmenex.timelineastrology.models

import com.google.gson.annotations.SerializedName

/**
 * Acts only as a namespace. Nested classes need no Models instance.
 */
class Models {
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
             * Gson fills this from the nested "Details" object by the key in each annotation, so a
             * property can be renamed but its key must match the server. Coordinates, offset and
             * profile count arrive as strings and need parsing where used. Gson does not check
             * Kotlin nullability, so an absent key leaves its field null.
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
             * This type is separate from the login Details despite the same name, and the two are
             * not interchangeable.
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
