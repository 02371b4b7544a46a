// Stands in for the backend's /v1/public/ endpoints (app/* and dashboard/*): accounts, profiles,
// today's nakshatra, birth star, birth sounds, sun sign, dasha, compatibility, landing and about,
// answering in the JSON shapes the app's Gson models and their callers read.
package stubs.server

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/** One request: query parameters (first value wins) and the server's own base URL. */
class Req(private val params: Map<String, List<String>>, val base: String) {
    operator fun get(name: String): String? = params[name]?.firstOrNull()
    fun img(name: String) = "$base/img/${name.lowercase().replace(' ', '-')}.png"
}

class Api(val store: Store) {
    private val full = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val shown = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.US)
    private val day = DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy", Locale.US)
    private val short = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)
    private val dayMonth = DateTimeFormatter.ofPattern("dd MMM", Locale.US)

    /** Answers [endpoint] (e.g. "app/userlogin"), or null when there is no such endpoint. */
    fun handle(endpoint: String, q: Req): Map<String, Any?>? = synchronized(store) {
        when (endpoint) {
            "app/userregister" -> register(q)
            "app/userlogin" -> login(q)
            "app/forgotpassword" -> forgotPassword(q)
            "app/getlandingdetails" -> landing(q)
            "dashboard/getdashboard" -> dashboard(q)
            "dashboard/getcurrentnakshatradetails" -> currentNakshatra(q)
            "dashboard/aboutdata" -> about(q)
            "app/listprofiles", "app/insertprofile", "app/editprofile", "app/deleteprofiles",
            "app/addpushtoken", "app/changepassword", "dashboard/getnakshatrasound",
            "dashboard/getsidrialsignsigndata", "dashboard/getbirthnakshatra",
            "dashboard/getcompatibilityscore", "dashboard/getmahadasha" -> {
                val user = store.byToken(q["UserToken"]) ?: return fail("Please log in to continue.")
                withUser(endpoint, user, q)
            }
            else -> null
        }
    }

    private fun withUser(endpoint: String, user: User, q: Req): Map<String, Any?> = when (endpoint) {
        "app/listprofiles" -> listProfiles(user, q)
        "app/insertprofile" -> insertProfile(user, q)
        "app/editprofile" -> editProfile(user, q)
        "app/deleteprofiles" -> deleteProfile(user, q)
        "app/addpushtoken" -> {
            user.pushToken = q["PushToken"].orEmpty()
            ok("Message" to "Push token saved.")
        }
        "app/changepassword" -> changePassword(user, q)
        "dashboard/getnakshatrasound" -> birthSounds(user, q)
        "dashboard/getsidrialsignsigndata" -> profileOf(user, q["ProfileId"])?.let { sunSign(it, q) }
        "dashboard/getbirthnakshatra" -> profileOf(user, q["ProfileId"])?.let { birthStar(it, q) }
        "dashboard/getmahadasha" -> profileOf(user, q["ProfileId"])?.let { lifeCycles(it, q) }
        else -> compatibility(user, q)
    } ?: fail("Profile not found.")

    // ---- envelope --------------------------------------------------------------------------

    private fun yn(b: Boolean) = if (b) "Y" else "N"

    private fun envelope(ok: Boolean, details: Map<String, Any?>) = linkedMapOf(
        "SuccessFlag" to yn(ok),
        "ServerCurrentTime" to LocalDateTime.now(ZoneOffset.UTC).format(full),
        "Timezone" to "UTC",
        "Tz" to "+00:00",
        "Details" to linkedMapOf<String, Any?>("SuccessFlag" to yn(ok), "Message" to "") + details,
    )

    private fun ok(vararg details: Pair<String, Any?>) = envelope(true, linkedMapOf(*details))
    private fun fail(message: String) = envelope(false, mapOf("Message" to message))

    // ---- accounts --------------------------------------------------------------------------

    private fun register(q: Req): Map<String, Any?> {
        val email = q["Email"]?.trim().orEmpty()
        val password = q["Password"].orEmpty()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return fail("Please enter a valid e-mail address.")
        if (password.isBlank()) return fail("Please enter a password.")
        if (store.byEmail(email) != null) return fail("An account with this e-mail already exists. Please log in instead.")
        val profile = readProfile(q, null, true).getOrElse { return fail(it.message!!) }
        val user = store.register(email, password)
        user.profiles += profile
        return ok(
            "Email" to user.email, "MasterProfileId" to profile.id, "UserToken" to user.token,
            "Message" to "Welcome, ${profile.name}! Your account has been created.",
        )
    }

    private fun login(q: Req): Map<String, Any?> {
        val user = store.byEmail(q["Email"]) ?: return fail("No account found for this e-mail address.")
        if (user.password != q["Password"]) return fail("Incorrect password. Please try again.")
        val m = user.master
        return ok(
            "CurrentTheme" to "Dark", "Email" to user.email, "MasterProfileId" to m.id,
            "PrimaryLatitude" to m.latitude, "PrimaryLongitude" to m.longitude,
            "PrimaryLocationOffset" to m.offsetSeconds.toString(), "PrimaryPlace" to m.place,
            "ProfileCount" to user.profiles.size.toString(), "ProfileName" to m.name,
            "TimeFormat" to "12", "UserToken" to user.token,
        )
    }

    private fun forgotPassword(q: Req): Map<String, Any?> {
        val user = store.byEmail(q["Email"]) ?: return fail("No account found for this e-mail address.")
        return ok("Message" to "Password reset instructions have been sent to ${user.email}.")
    }

    /** Answered with SuccessFlag "Y" even when refused, the refusal in Details' Message, which the caller shows. */
    private fun changePassword(user: User, q: Req): Map<String, Any?> {
        val refusal = when {
            user.password != q["OldPassword"] -> "Your current password is incorrect."
            q["NewPassword"].isNullOrBlank() -> "Please enter a new password."
            else -> null
        }
        if (refusal != null) return envelope(true, mapOf("SuccessFlag" to "N", "Message" to refusal))
        user.password = q["NewPassword"]!!
        return ok()
    }

    // ---- profiles --------------------------------------------------------------------------

    private fun profileOf(user: User, id: String?) =
        if (id.isNullOrBlank()) user.master else user.profiles.firstOrNull { it.id == id }

    /** Profile from ProfileName, Gender, DateOfBirth, LocationOffset (seconds), Place, Latitude, Longitude. */
    private fun readProfile(q: Req, old: Profile?, master: Boolean): Result<Profile> {
        val name = q["ProfileName"]?.trim().orEmpty()
        if (name.isEmpty()) return Result.failure(IllegalArgumentException("Please enter a name."))
        val birth = Astro.parseDateTime(q["DateOfBirth"])
            ?: return Result.failure(IllegalArgumentException("Please enter a valid date and time of birth."))
        val lat = q["Latitude"].orEmpty()
        val lon = q["Longitude"].orEmpty()
        val offset = Astro.parseOffset(q["LocationOffset"])
            ?: TimeZones.offsetAt(lat.toDoubleOrNull(), lon.toDoubleOrNull(), birth)
            ?: 0
        return Result.success(
            Profile(
                old?.id ?: store.newProfileId(), name, q["Gender"]?.takeIf { it.isNotBlank() } ?: "Male",
                birth, offset, q["Place"].orEmpty(), lat, lon, master, old?.created ?: Instant.now(),
            )
        )
    }

    private fun profileItem(p: Profile, q: Req) = linkedMapOf(
        "ProfileId" to p.id, "ProfileName" to p.name, "Gender" to p.gender,
        "DateOfBirth" to p.birthLocal.format(full), "LocationOffset" to p.offsetSeconds.toString(),
        "Place" to p.place, "Latitude" to p.latitude, "Longitude" to p.longitude,
        "MasterFlag" to yn(p.master), "PinnedFlag" to yn(p.master),
        "Relationship" to if (p.master) "Self" else "Other",
        "MoonSign" to Astro.SIGNS[p.moon.sign].name, "NakshatraImage" to q.img("nakshatra/${p.moon.nak.name}"),
        "FolderName" to "", "DateCreated" to LocalDateTime.ofInstant(p.created, ZoneOffset.UTC).format(full),
    )

    private fun listProfiles(user: User, q: Req): Map<String, Any?> {
        val limit = q["Limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 50
        val page = q["Page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val all = user.profiles
        val start = ((page - 1) * limit).coerceAtMost(all.size)
        val end = (start + limit).coerceAtMost(all.size)
        return ok(
            "Items" to all.subList(start, end).map { profileItem(it, q) },
            "count" to all.size.toString(), "start" to start.toString(), "end" to end.toString(),
            "EmptyMessage" to "No profiles yet.", "MaxLimit" to store.maxProfiles.toString(),
            "MaxLimitText" to "You can keep up to ${store.maxProfiles} profiles.",
        )
    }

    private fun profileData(p: Profile) = ok(
        "Data" to linkedMapOf(
            "ProfileId" to p.id, "Naksahtra" to p.moon.nak.name, "Pada" to p.moon.pada,
            "Sign" to Astro.SIGNS[p.moon.sign].name,
        ),
        "Message" to "Profile saved.",
    )

    private fun insertProfile(user: User, q: Req): Map<String, Any?> {
        if (user.profiles.size >= store.maxProfiles)
            return fail("You can keep up to ${store.maxProfiles} profiles. Delete one to add another.")
        val profile = readProfile(q, null, false).getOrElse { return fail(it.message!!) }
        user.profiles += profile
        return profileData(profile)
    }

    private fun editProfile(user: User, q: Req): Map<String, Any?> {
        val old = user.profiles.firstOrNull { it.id == q["ProfileId"] } ?: return fail("Profile not found.")
        val profile = readProfile(q, old, old.master).getOrElse { return fail(it.message!!) }
        user.profiles[user.profiles.indexOf(old)] = profile
        return profileData(profile)
    }

    private fun deleteProfile(user: User, q: Req): Map<String, Any?> {
        val p = user.profiles.firstOrNull { it.id == q["ProfileId"] } ?: return fail("Profile not found.")
        if (p.master) return fail("The main profile can't be deleted.")
        user.profiles.remove(p)
        return ok("Message" to "Profile deleted.")
    }

    // ---- promo sections --------------------------------------------------------------------

    private fun section(name: String, inner: List<Map<String, Any?>>, button: Boolean = false,
                        banner: Boolean = false, appOpen: Boolean = false) = linkedMapOf(
        "Section" to name, "AdButtonFlag" to yn(button), "AdBannerFlag" to yn(banner),
        "AdAppOpenFlag" to yn(appOpen), "InnerItems" to inner,
    )

    private fun buttonAd(q: Req) = linkedMapOf(
        "AdsType" to "Button", "AdsButtontext" to "Try a 5-minute breathing timer",
        "AdsUrl" to "${q.base}/promo/breathing", "AdsTitle" to "Breathing timer",
        "AdsSubTitle" to "Calm down before a big day.", "ImagePath" to q.img("promo/breathing"),
    )

    private fun bannerAd(q: Req) = linkedMapOf(
        "AdsType" to "Image", "AdsUrl" to "${q.base}/promo/journal", "ImagePath" to q.img("promo/journal-banner"),
        "AdsButtontext" to "", "AdsTitle" to "Moon journal", "AdsSubTitle" to "",
    )

    private fun appOpenAd(q: Req) = linkedMapOf(
        "AdsType" to "AppOpen", "AdsTitle" to "Moon journal", "AdsSubTitle" to "Note how each lunar day feels.",
        "AdsButtontext" to "Open", "AdsUrl" to "${q.base}/promo/journal", "ImagePath" to q.img("promo/journal-logo"),
    )

    private fun promoSections(q: Req) = listOf(
        section("BUTTON_ADS_SECTION", listOf(buttonAd(q)), button = true),
        section("BANNER_ADS_SECTION", listOf(bannerAd(q)), banner = true),
        section("APPOPEN_ADS_SECTION", listOf(appOpenAd(q)), appOpen = true),
    )

    private fun detailsSection(attributes: List<Pair<String, String>>) =
        section("DETAILS_SECTION", attributes.map { (k, v) -> linkedMapOf("MainText" to k, "SubText" to v) })

    /** Top-level ad copies some models declare beside the sections, as lists or single objects. */
    private fun adFields(q: Req, asLists: Boolean): Array<Pair<String, Any?>> {
        fun wrap(m: Map<String, Any?>): Any = if (asLists) listOf(m) else m
        return arrayOf(
            "ButtonAds" to wrap(buttonAd(q)), "ButtonAdsFlag" to "Y",
            "BannerAds" to wrap(bannerAd(q)), "BannerAdsFlag" to "Y",
            "AppOpenAds" to wrap(appOpenAd(q)), "AppOpenAdsFlag" to "Y",
        )
    }

    // ---- today's sky -----------------------------------------------------------------------

    private fun callerOffset(q: Req) =
        Astro.parseOffset(q["LocationOffset"]) ?: Astro.parseOffset(q["DeviceOffset"]) ?: 0

    private fun localText(t: Instant, offset: Int, f: DateTimeFormatter) =
        t.atOffset(ZoneOffset.ofTotalSeconds(offset.coerceIn(-64800, 64800))).format(f)

    private fun todayItem(q: Req, now: Instant): LinkedHashMap<String, Any?> {
        val moon = Astro.moon(now)
        val nak = moon.nak
        return linkedMapOf(
            "Section" to "TODAY_NAKSHATRA_DETAILS", "DisplayType" to "CARD",
            "Title" to "Moon in ${nak.name}", "HighlightText" to nak.name,
            "SubText" to "Today the Moon moves through ${nak.name} (pada ${moon.pada}) in sidereal ${Astro.SIGNS[moon.sign].name}.",
            "DateText" to localText(now, callerOffset(q), day), "ButtonText" to "Read more",
            "NakshatraId" to (moon.nakshatra + 1).toString(), "NakshatraImage" to q.img("nakshatra/${nak.name}"),
        )
    }

    private fun dashboard(q: Req): Map<String, Any?> {
        val now = Instant.now()
        val moon = Astro.moon(now)
        val notes = mutableListOf(
            "MOON_SIGN" to "Moon in ${Astro.SIGNS[moon.sign].title}",
            "NAKSHATRA_LORD" to "${moon.nak.name} is ruled by ${moon.lord.name}",
            "SUN_SIGN" to "Sun in ${Astro.SIGNS[Astro.sun(now).sign].title}",
        )
        store.byToken(q["UserToken"])?.let { notes += "BIRTH_STAR" to "Your birth star: ${it.master.moon.nak.name}" }
        val item = todayItem(q, now)
        item["Details"] = notes.map { (s, t) -> linkedMapOf("DisplayType" to "TEXT", "Section" to s, "Title" to t) }
        return ok(
            "Items" to listOf(item),
            "ShareSubject" to "Find your birth star",
            "ShareText" to "I looked up my birth star, its sound and my life cycles with this astrology app. Try it: ",
            "AndroidGoogleApiKey" to "stub-places-api-key",
            "TermsService" to "${q.base}/terms", "PrivacyPolicy" to "${q.base}/privacy",
            "MaxLimit" to store.maxProfiles.toString(),
        )
    }

    private fun currentNakshatra(q: Req): Map<String, Any?> {
        val now = Instant.now()
        val moon = Astro.moon(now)
        val nak = moon.nak
        val offset = callerOffset(q)
        val key = { t: Instant -> Astro.moon(t).nakshatra }
        val began = Astro.nextChange(now, -1800, 3 * 86400, key)
        val ends = Astro.nextChange(now, 1800, 3 * 86400, key)
        fun at(t: Instant?) = t?.let { localText(it, offset, shown) } ?: "-"
        val today = todayItem(q, now)
        today["Description"] = "The Moon entered ${nak.name} around ${at(began)} and leaves it around ${at(ends)}. " +
            "${nak.name} is ruled by ${moon.lord.name}, its deity is ${nak.deity} and its symbol is ${nak.symbol}. " +
            "It belongs to the ${nak.gana} gana."
        today["InnerItems"] = emptyList<Any>()
        today["AdButtonFlag"] = "N"; today["AdBannerFlag"] = "N"; today["AdAppOpenFlag"] = "N"
        val attributes = listOf(
            "Nakshatra" to "${nak.name} (${moon.nakshatra + 1} of 27)", "Pada" to moon.pada.toString(),
            "Moon" to "${moon.degreesText()} (sidereal)", "Ruling planet" to moon.lord.name,
            "Deity" to nak.deity, "Symbol" to nak.symbol, "Gana" to nak.gana,
            "Sounds" to Astro.SYLLABLES.subList(moon.nakshatra * 4, moon.nakshatra * 4 + 4).joinToString(", "),
            "Began" to at(began), "Ends" to at(ends), "Sun" to "${Astro.sun(now).degreesText()} (sidereal)",
        )
        val details = detailsSection(attributes)
        return ok("Items" to listOf(today, details) + promoSections(q))
    }

    // ---- birth chart endpoints -------------------------------------------------------------

    private fun birthText(p: Profile) = localText(p.birth, p.offsetSeconds, shown)

    private fun birthStar(p: Profile, q: Req): Map<String, Any?> {
        val moon = p.moon
        val nak = moon.nak
        val content = linkedMapOf(
            "NakshatraName" to nak.name, "NakshatraSymbol" to "Symbol: ${nak.symbol}",
            "TopText" to "Birth star of ${p.name}", "TitleText" to "${nak.name}, pada ${moon.pada}",
            "BottomText" to "Born ${birthText(p)}${if (p.place.isBlank()) "" else " in ${p.place}"}, with the Moon at " +
                "${moon.degreesText()} in the sidereal zodiac. ${nak.name} is ruled by ${moon.lord.name} and its deity is ${nak.deity}.",
            "Imagepath" to q.img("nakshatra/${nak.name}"), "ImagePath" to q.img("nakshatra/${nak.name}"),
        )
        val attributes = listOf(
            "Nakshatra" to "${nak.name} (${moon.nakshatra + 1} of 27)", "Pada" to moon.pada.toString(),
            "Moon sign" to Astro.SIGNS[moon.sign].title, "Moon" to moon.degreesText(),
            "Ruling planet" to moon.lord.name, "Deity" to nak.deity, "Symbol" to nak.symbol, "Gana" to nak.gana,
            "Birth sound" to moon.syllable, "Sun sign" to Astro.SIGNS[p.sun.sign].title,
        )
        val sections = listOf(
            section("NAKSHATRA_CONTENT_SECTION", listOf(content)),
            detailsSection(attributes),
        ) + promoSections(q)
        return ok("AdsItems" to sections, "Items" to content)
    }

    private fun birthSounds(user: User, q: Req): Map<String, Any?> {
        val people = user.profiles.map {
            linkedMapOf(
                "ProfileName" to it.name, "NakshatraNameText" to "${it.moon.nak.name}, pada ${it.moon.pada}",
                "SoundText" to it.moon.syllable,
            )
        }
        val item = linkedMapOf(
            "Title" to "Birth sounds",
            "SubText" to "Each pada of a birth star has a traditional first syllable, often used when choosing a name.",
            "ProfileItems" to people,
        )
        return ok(
            "AdsSection" to listOf(section("NAKSHATRA_SOUND_SECTION", listOf(item))) + promoSections(q),
            "Items" to item, "ShouldShowAddProfileOption" to yn(user.profiles.size < store.maxProfiles),
            *adFields(q, asLists = true),
        )
    }

    private fun sunSign(p: Profile, q: Req): Map<String, Any?> {
        val sun = p.sun
        val sign = Astro.SIGNS[sun.sign]
        val key = { t: Instant -> Astro.sun(t).sign }
        val from = Astro.nextChange(p.birth, -86400, 40 * 86400L, key)?.plusSeconds(60)
        val to = Astro.nextChange(p.birth, 86400, 40 * 86400L, key)
        val span = if (from != null && to != null)
            " The Sun stays in sidereal ${sign.name} from about ${localText(from, p.offsetSeconds, dayMonth)} " +
                "to ${localText(to, p.offsetSeconds, dayMonth)}." else ""
        val item = linkedMapOf(
            "SignName" to sign.title, "SignImage" to q.img("sign/${sign.name}"),
            "DateOfBirth" to birthText(p),
            "SignDescription" to "At birth the Sun stood at ${sun.degreesText()} in the sidereal zodiac. " +
                "${sign.name} is ${sign.trait}.$span",
        )
        return ok(
            "AdsItems" to listOf(section("SUN_SIGN_SECTION", listOf(item))) + promoSections(q),
            "Items" to item, *adFields(q, asLists = true),
        )
    }

    private fun lifeCycles(p: Profile, q: Req): Map<String, Any?> {
        val birth = p.birth
        val now = Instant.now()
        fun local(t: Instant, f: DateTimeFormatter) = localText(maxOf(t, birth), p.offsetSeconds, f)
        val dashas = Astro.dasha(birth)
        val periods = dashas.map { maha ->
            val subs = maha.subs.filter { it.end > birth }.map { sub ->
                linkedMapOf(
                    "Planet" to sub.lord.name, "DisplayPlanet" to "${maha.lord.name} / ${sub.lord.name}",
                    "StartTime" to local(sub.start, full), "EndTime" to local(sub.end, full),
                    "DisplayText" to "${local(sub.start, short)} - ${local(sub.end, short)}" +
                        if (now >= sub.start && now < sub.end) " (current)" else "",
                )
            }
            linkedMapOf(
                "Planet" to maha.lord.name, "DisplayPlanet" to "${maha.lord.name} Mahadasha",
                "StartTime" to local(maha.start, full), "EndTime" to local(maha.end, full),
                "YearsTxt" to "(${local(maha.start, DateTimeFormatter.ofPattern("yyyy"))} - " +
                    "${local(maha.end, DateTimeFormatter.ofPattern("yyyy"))})" +
                    if (now >= maha.start && now < maha.end) " now" else "",
                "AntarDasha" to subs,
            )
        }
        val first = dashas.first()
        val balanceMonths = ((first.end.epochSecond - birth.epochSecond) / (86400 * 30.4375)).toInt()
        val description = "${p.name} was born with the Moon in ${p.moon.nak.name}, ruled by ${first.lord.name}, " +
            "so life opens in the ${first.lord.name} period with ${balanceMonths / 12} years and " +
            "${balanceMonths % 12} months left. Each period below lists its sub-periods."
        return ok(
            "AdsSection" to listOf(section("DASHA_SECTION", periods)) + promoSections(q),
            "Items" to periods, "TitleText" to "Vimshottari dasha", "DescriptionText" to description,
            *adFields(q, asLists = false),
        )
    }

    private fun compatibility(user: User, q: Req): Map<String, Any?>? {
        val a = profileOf(user, q["ProfileId1"]?.takeIf { it.isNotBlank() } ?: return null) ?: return null
        val b = profileOf(user, q["ProfileId2"]?.takeIf { it.isNotBlank() } ?: return null) ?: return null
        val kootas = Astro.compatibility(a.moon, b.moon)
        val score = kootas.sumOf { it.points }
        val verdict = when {
            score >= 28 -> "Excellent match"
            score >= 21 -> "Good match"
            score >= 18 -> "Average match"
            else -> "Challenging match"
        }
        fun person(p: Profile) = linkedMapOf(
            "ProfileName" to p.name, "NakshatraName" to p.moon.nak.name,
            "NakshatraImage" to q.img("nakshatra/${p.moon.nak.name}"),
        )
        val item = linkedMapOf(
            "Title" to "Compatibility", "SubText" to "Koota matching of ${a.name}'s and ${b.name}'s birth stars",
            "Score" to score.toString(), "ScoreTitle" to "$verdict (out of 36)",
            "Description" to kootas.joinToString("<br>") { "<b>${it.name}</b>: ${it.points} of ${it.max}" } +
                "<br><a href=\"${q.base}/about\">How the score is computed</a>",
            "Profile1" to person(a), "Profile2" to person(b), "MainText" to "$score / 36",
            "ImagePath" to q.img("compatibility"), "AdsType" to "", "AdsUrl" to "",
        )
        return ok("AdsSection" to listOf(section("COMPATIBILITY_SECTION", listOf(item))) + promoSections(q))
    }

    // ---- static texts ----------------------------------------------------------------------

    private fun landing(q: Req) = ok(
        "Items" to linkedMapOf(
            "TitleText" to "Discover your birth star",
            "Description" to "Create a profile with your date, time and place of birth to see your birth star " +
                "(nakshatra) and its sound, your sidereal sun sign, your life cycles (dashas) and how well " +
                "two profiles match.",
            "ButtonText" to "Create profile", "LoginText" to "Already have an account? Log in",
            "HighLightLoginText" to "Log in", "Imagepath" to q.img("landing"),
        )
    )

    private fun about(q: Req) = ok(
        "Items" to linkedMapOf(
            "Title" to "About",
            "AboutContent" to "<p>This app reads the sky at your moment of birth: the Moon's place among the 27 " +
                "nakshatras, the Sun's sidereal sign and the Vimshottari life cycles that follow from them.</p>" +
                "<p>Positions use compact formulas good to a fraction of a degree, with the Lahiri ayanamsa.</p>" +
                "<p>Read the <a href=\"${q.base}/terms\">terms of service</a> and the " +
                "<a href=\"${q.base}/privacy\">privacy policy</a>.</p>",
        )
    )
}
