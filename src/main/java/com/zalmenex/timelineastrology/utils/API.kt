/*
 * Declares the backend's HTTP endpoints as a Retrofit service and builds the single client that
 * serves them. A caller gets the service from GetRetrofit.api(). On its first call, api()
 * assembles an OkHttp client and Retrofit instance and keeps the created service for later calls.
 * Every request then passes an application interceptor that appends device, location and token
 * query parameters and logs the outcome. A network interceptor then wraps the response body in a
 * byte-counting ProgressResponseBody. Responses are stored in a disk cache under the app's cache
 * directory, and Gson turns each JSON body into the Models type the endpoint names.
 */
package com.zalmenex.timelineastrology.utils

import com.zalmenex.timelineastrology.App
import com.zalmenex.timelineastrology.models.Models

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import timber.log.Timber

/**
 * Retrofit implements these methods at runtime, and each path is relative, resolving against the
 * base URL set in retrofit(). Query arguments land in the URL and Field arguments in a
 * form-encoded body, which is why only FormUrlEncoded methods use Field. Retrofit leaves out a
 * Query whose argument is null, so the nullable parameters can be dropped from a request.
 */
interface API {

    // Passwords travel in a form body, not in the URL that server logs and caches keep.
    @FormUrlEncoded
    @POST("app/userlogin")
    fun userLogin(
        @Query("Email") email: String?,
        @Field("Password") password: String?,
    ): Call<Models.UserLoginModel>

    /**
     * Registration sends the profile fields in the URL alongside the form-encoded password;
     * DateOfBirth, Latitude and the rest are plain strings, so their formatting is up to the
     * caller.
     */
    @FormUrlEncoded
    @POST("app/userregister")
    fun userRegister(
        @Query("Email") email: String?,
        @Field("Password") password: String?,
        @Query("ProfileName") profileName: String?,
        @Query("Gender") gender: String?,
        @Query("DateOfBirth") dateOfBirth: String?,
        @Query("LocationOffset") locationOffset: String?,
        @Query("Place") place: String?,
        @Query("Latitude") latitude: String?,
        @Query("Longitude") longitude: String?,
        @Query("TimezoneId") timezoneId: String?
    ): Call<Models.UserRegisterModel>

    /**
     * Page and Limit are passed as strings, and each call returns one ProfileListModel.
     */
    @GET("app/listprofiles")
    fun profileList(
        @Query("Page") page: String?,
        @Query("Limit") limit: String?
    ): Call<Models.ProfileListModel>

    /**
     * Takes no arguments: the request identifies the user and device only through the DeviceId,
     * UserToken and other parameters the interceptor appends to every call.
     */
    @GET("app/getlandingdetails")
    fun landingDetails(): Call<Models.LandingDetailsModel>

    /**
     * Creates a profile with a GET, carrying every field as a query parameter.
     */
    @GET("app/insertprofile")
    fun insertProfiles(
        @Query("ProfileName") profileName: String?,
        @Query("Gender") gender: String?,
        @Query("DateOfBirth") dateOfBirth: String?,
        @Query("Place") place: String?,
        @Query("LocationOffset") locationOffset: String?,
        @Query("Latitude") latitude: String?,
        @Query("Longitude") longitude: String?,
        @Query("TimezoneId") timezoneId: String?
    ): Call<Models.InsertProfileModel>

    /**
     * Takes the same fields as insertProfiles plus the ProfileId of the profile to change, and
     * answers with the same InsertProfileModel.
     */
    @GET("app/editprofile")
    fun updateProfiles(
        @Query("ProfileId") profileId: String?,
        @Query("ProfileName") profileName: String?,
        @Query("Gender") gender: String?,
        @Query("DateOfBirth") dateOfBirth: String?,
        @Query("Place") place: String?,
        @Query("LocationOffset") locationOffset: String?,
        @Query("Latitude") latitude: String?,
        @Query("Longitude") longitude: String?,
        @Query("TimezoneId") timezoneId: String?
    ): Call<Models.InsertProfileModel>

    @GET("app/deleteprofiles")
    fun deleteProfile(
        @Query("ProfileId") profileId: String?
    ): Call<Models.GeneralModel>

    @GET("app/addpushtoken")
    fun addPushToken(
        @Query("PushToken") pushToken: String?,
    ): Call<Models.GeneralModel>

    /**
     * Both passwords go in the form body; no account argument is passed, so the request names the
     * user only through the UserToken and device parameters the interceptor appends.
     */
    @FormUrlEncoded
    @POST("app/changepassword")
    fun changePassword(
        @Field("OldPassword") oldPassword: String?,
        @Field("NewPassword") newPassword: String?,
    ): Call<Models.ChangePasswordModel>

    @GET("app/forgotpassword")
    fun forgotPassword(
        @Query("Email") email: String?,
    ): Call<Models.GeneralModel>

    @GET("dashboard/getdashboard")
    fun dashboard(): Call<Models.DashboardModel>

    @GET("dashboard/getnakshatrasound")
    fun nakshatraSound(
        @Query("ProfileId") profileId: String?
    ): Call<Models.BirthSoundModel>

    @GET("dashboard/getsidrialsignsigndata")
    fun sunSignDetails(
        @Query("ProfileId") profileId: String?
    ): Call<Models.SunSignDetailsModel>

    @GET("dashboard/getbirthnakshatra")
    fun birthNakshatra(
        @Query("ProfileId") profileId: String?
    ): Call<Models.BirthNakshatraModel>

    @GET("dashboard/getcurrentnakshatradetails")
    fun currentNakshatraCardDetails(): Call<Models.CardDetailsModel>

    @GET("dashboard/getcompatibilityscore")
    fun checkCompatibility(
        @Query("ProfileId1") profileId1: String?,
        @Query("ProfileId2") profileId2: String?
    ): Call<Models.CheckCompatibilityModel>

    @GET("dashboard/getmahadasha")
    fun lifecylesDasha(
        @Query("ProfileId") profileId: String?
    ): Call<Models.LifecyclesDashaModel>

    @GET("dashboard/aboutdata")
    fun aboutDetails(): Call<Models.AboutModel>

    /**
     * Holds the shared Retrofit setup; its interceptors and the cached service live for the rest
     * of the process once the object is initialised.
     */
    object GetRetrofit {

        interface ProgressListener {
            /**
             * bytesRead is the running total so far, contentLength is whatever the wrapped body
             * reports (-1 when unknown), and done turns true on the read that reaches end of
             * stream.
             */
            fun update(bytesRead: Long, contentLength: Long, done: Boolean)
        }

        // Delegates type and length to the wrapped body and counts the bytes that callers pull
        // through source().
        class ProgressResponseBody : ResponseBody {

            private val responseBody: ResponseBody
            private val progressListener: ProgressListener
            /**
             * Built on the first source() call and reused, so every reader shares one counting
             * wrapper and one buffer; a fresh wrapper per call would restart the total and could
             * skip bytes already buffered.
             */
            private var bufferedSource: BufferedSource? = null

            constructor(
                responseBody: ResponseBody,
                progressListener: ProgressListener
            ) {
                this.responseBody = responseBody
                this.progressListener = progressListener
            }

            override fun contentType(): MediaType? {
                return responseBody.contentType()
            }

            override fun contentLength(): Long {
                return responseBody.contentLength()
            }

            override fun source(): BufferedSource {
                if (bufferedSource == null) {
                    bufferedSource = source(responseBody.source()).buffer()
                }
                return bufferedSource!!
            }

            /**
             * Wraps the raw source so each read reports to the listener; totalBytesRead lives in
             * this wrapper, which is why only one wrapper may exist per body.
             */
            private fun source(source: Source): Source {
                return object : ForwardingSource(source) {
                    var totalBytesRead = 0L

                    @Throws(IOException::class)
                    override fun read(sink: Buffer, byteCount: Long): Long {
                        val bytesRead = super.read(sink, byteCount)
                        // A read returns -1 at end of stream, and that must not lower the total.
                        // Example: reads of 8192 and 1808 bytes followed by -1 report 8192, 10000
                        // and 10000, with done false, false, true.
                        totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                        progressListener.update(
                            totalBytesRead,
                            responseBody.contentLength(),
                            bytesRead == -1L
                        )
                        return bytesRead
                    }
                }
            }
        }

        // Registered with addNetworkInterceptor, so it sees responses that came over the network,
        // not ones served from the cache. A null body stays null; any other body is wrapped with a
        // listener that does nothing, so progress is counted but never shown.
        private val networkInterceptor: Interceptor = Interceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            originalResponse.newBuilder()
                .body(
                    originalResponse.body?.let {
                        ProgressResponseBody(it, object : ProgressListener {
                            override fun update(
                                bytesRead: Long,
                                contentLength: Long,
                                done: Boolean
                            ) {
                            }
                        })
                    }
                )
                .build()
        }

        // Replaces the response's Cache-Control header. With a network it marks the response
        // cacheable for maxAge. Without one, or when the connectivity check throws, it allows only
        // a cached copy up to maxAge stale. The check runs after the request has already been
        // sent.
        private val REWRITE_CACHE_CONTROL_INTERCEPTOR = Interceptor { chain ->
            val maxAge = 30.0

            val originalResponse = chain.proceed(chain.request())
            try {
                // Rewrites the Cache-Control header depending on connectivity
                if (App.appContext!!.isNetworkAvailable()) {
                    originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=$maxAge")
                        .build()
                } else {
                    originalResponse.newBuilder()
                        .header(
                            "Cache-Control",
                            "public, only-if-cached, max-stale=$maxAge"
                        )
                        .build()
                }
            } catch (e: Exception) {
                // Any failure, including a null app context hitting the !!, falls back to the
                // offline header.
                Timber.d(e)
                originalResponse.newBuilder()
                    .header(
                        "Cache-Control",
                        "public, only-if-cached, max-stale=$maxAge"
                    )
                    .build()
            }
        }

        // Filled by the first api() call and returned unchanged from then on.
        private var api: API? = null

        @JvmStatic
        fun api(): API {
            // The retrofit getter builds a new client every time it is read, so this null check is
            // what limits it to one build while the field stays set.
            if (api == null) api =
                retrofit.create(API::class.java)
            return api!!
        }

        // A custom getter, not a stored value: each read makes a new OkHttpClient with its
        // interceptors and cache, plus a new Retrofit.
        private val retrofit: Retrofit
            get() {
                val httpClient = OkHttpClient.Builder()
                httpClient.connectTimeout(30, TimeUnit.SECONDS)
                httpClient.readTimeout(30, TimeUnit.SECONDS)
                // The application interceptor runs once per call, ahead of the cache and the
                // network interceptor.
                httpClient.addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val original: Request = chain.request()
                        val originalHttpUrl: HttpUrl = original.url
                        // The extra parameters are appended after whatever query the endpoint
                        // already built. prefs and deviceOffset are read inside intercept, so each
                        // request takes their values at that moment. DeviceId is sent empty when
                        // there is no app context.
                        val url: HttpUrl = originalHttpUrl.newBuilder()
                            .addQueryParameter(
                                "DeviceId",
                                App.appContext?.getAndroidID() ?: ""
                            )
                            .addQueryParameter(
                                "Latitude",
                                prefs.latitude
                            )
                            .addQueryParameter(
                                "Longitude",
                                prefs.longitude
                            )
                            .addQueryParameter(
                                "LocationOffset",
                                prefs.locationOffset
                            )
                            .addQueryParameter(
                                "UserToken",
                                prefs.userToken
                            )
                            .addQueryParameter("DeviceOffset", deviceOffset.toString())
                            .addQueryParameter("AppVersion", "1.4")
                            .addQueryParameter("Platform", "Android")
                            .addQueryParameter(
                                "AdvertiserId",
                                NativeUtils.GOOGLE_ADID
                            )
                            .addQueryParameter(
                                "FCMToken",
                                prefs.fcmToken
                            )
                            .build()

                        val request: Request = original.newBuilder().url(url).build()

                        val response = chain.proceed(request)

                        // Failures are only logged: the exception is created for the log and never
                        // thrown. The response goes back unchanged, so the Retrofit caller still
                        // sees the HTTP status.
                        if (response.isSuccessful) {
                            Timber.d("API Success..")
                        } else {
                            val myError =
                                Exception("Oops! Something went wrong. Please try again later.")
                            Timber.d(myError)
                        }
                        return response
                    }
                })
                httpClient.addNetworkInterceptor(networkInterceptor)
                // Both client builders point their cache at this same responses directory.
                val fileCacheDir = File(
                    App.appContext!!.cacheDir,
                    "responses"
                )
                httpClient.cache(
                    Cache(
                        fileCacheDir,
                        (10 * 1024 * 1024).toLong()
                    )
                ) // 10 MB cache
                return retrofit(httpClient)
            }

        // Builds the same client as retrofit, except that it appends no Latitude, Longitude or
        // LocationOffset, leaving any location in the request exactly as the endpoint built it.
        private val retrofitCustomLocation: Retrofit
            private get() {
                val httpClient = OkHttpClient.Builder()
                httpClient.connectTimeout(30, TimeUnit.SECONDS)
                httpClient.readTimeout(30, TimeUnit.SECONDS)
                httpClient.addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val original: Request = chain.request()
                        val originalHttpUrl: HttpUrl = original.url
                        val url: HttpUrl = originalHttpUrl.newBuilder()
                            .addQueryParameter(
                                "DeviceId",
                                App.appContext?.getAndroidID() ?: ""
                            )
                            .addQueryParameter(
                                "UserToken",
                                prefs.userToken
                            )
                            .addQueryParameter("DeviceOffset", deviceOffset.toString())
                            .addQueryParameter("AppVersion", "1.4")
                            .addQueryParameter("Platform", "Android")
                            .addQueryParameter(
                                "AdvertiserId",
                                NativeUtils.GOOGLE_ADID
                            )
                            .addQueryParameter(
                                "FCMToken",
                                prefs.fcmToken
                            )
                            .build()
                        val request: Request = original.newBuilder().url(url).build()
                        val response = chain.proceed(request)
                        if (response.isSuccessful) {
                            Timber.d("API Success..")
                        } else {
                            val myError =
                                Exception("Oops! Something went wrong. Please try again later.")
                            Timber.d(myError)
                        }
                        return response
                    }
                })
                httpClient.addNetworkInterceptor(networkInterceptor)
                val fileCacheDir = File(
                    App.appContext!!.cacheDir,
                    "responses"
                )
                httpClient.cache(
                    Cache(
                        fileCacheDir,
                        (10 * 1024 * 1024).toLong()
                    )
                ) // 10 MB cache
                return retrofit(httpClient)
            }

        // Writes a request body into an in-memory buffer and returns it as UTF-8 text. A null body
        // returns a SUCCESS marker and a write failure returns an ERROR marker, so the result is
        // always a string.
        private fun bodyToString(requestBody: RequestBody?): String {
            return try {
                val buffer = Buffer()
                if (requestBody != null) {
                    requestBody.writeTo(buffer)
                } else {
                    return "SUCCESS :: NO_BODY ====>> MAYBE THIS IS >> GET << METHOD"
                }
                return buffer.readUtf8()
            } catch (e: IOException) {
                "ERROR :: NO_BODY ====>> MAYBE THIS IS >> GET << METHOD"
            }
        }

        // Turns a flat JSON object into a query string by iterating its keys. Values are appended
        // in their toString form without URL encoding, and a trailing & is left in place. Example:
        // {"Page":1,"Limit":"10"} becomes ?Page=1&Limit=10& in the key order JSONObject yields.
        // Invalid JSON returns an error string with the exception message instead.
        private fun getQueryString(jsonString: String): String {
            return try {

                val stringBuilder = StringBuilder()
                val jsonObject = JSONObject(jsonString)
                val keys = jsonObject.keys()
                stringBuilder.append("?")

                while (keys.hasNext()) {
                    val key = keys.next()

                    stringBuilder.append(key)
                    stringBuilder.append("=")
                    stringBuilder.append(jsonObject.get(key))
                    stringBuilder.append("&")
                }
                stringBuilder.toString()
            } catch (e: java.lang.Exception) {

                "ERROR :: API.kt >> getQueryString() >> " + e.message
            }

        }

        // The base URL comes from the api.base.url system property, with a built-in default that
        // ends in a slash. Retrofit needs that slash for the relative endpoint paths to append to
        // it. Gson converts the bodies into the Models types.
        private fun retrofit(httpClient: OkHttpClient.Builder): Retrofit {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.backend.example/v1/public/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build()
        }
    }
}
