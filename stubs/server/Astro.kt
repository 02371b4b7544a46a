// Stands in for the backend's astrology engine: Sun/Moon positions (low-precision formulas),
// sidereal (Lahiri) nakshatra, pada, birth syllable, sun sign, Vimshottari dasha,
// a simplified koota compatibility score and the date-of-birth / offset parsing the API accepts.
package stubs.server

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sin

object Astro {
    const val NAK_SPAN = 360.0 / 27.0
    private const val YEAR_SECONDS = 365.25 * 86400.0

    class Nakshatra(val name: String, val deity: String, val symbol: String, val gana: String)
    class Sign(val name: String, val sanskrit: String, val trait: String) {
        val title get() = "$name ($sanskrit)"
    }
    class Lord(val name: String, val years: Int)
    class Period(val lord: Lord, val start: Instant, val end: Instant, val subs: List<Period>)
    class Position(val longitude: Double) {
        val nakshatra get() = floor(longitude / NAK_SPAN).toInt().coerceIn(0, 26)
        val pada get() = floor((longitude % NAK_SPAN) / (NAK_SPAN / 4)).toInt().coerceIn(0, 3) + 1
        val sign get() = floor(longitude / 30.0).toInt().coerceIn(0, 11)
        val nakshatraFraction get() = (longitude % NAK_SPAN) / NAK_SPAN
        val nak get() = NAKSHATRAS[nakshatra]
        val syllable get() = SYLLABLES[nakshatra * 4 + pada - 1]
        val lord get() = LORDS[nakshatra % 9]
        fun degreesText(): String {
            val inSign = longitude % 30.0
            val deg = floor(inSign).toInt()
            val min = floor((inSign - deg) * 60).toInt()
            return "$deg°${"%02d".format(min)}′ ${SIGNS[sign].name}"
        }
    }

    val NAKSHATRAS = listOf(
        Nakshatra("Ashwini", "the Ashwini Kumaras", "a horse's head", "Deva"),
        Nakshatra("Bharani", "Yama", "a yoni", "Manushya"),
        Nakshatra("Krittika", "Agni", "a razor", "Rakshasa"),
        Nakshatra("Rohini", "Prajapati", "an ox cart", "Manushya"),
        Nakshatra("Mrigashira", "Soma", "a deer's head", "Deva"),
        Nakshatra("Ardra", "Rudra", "a teardrop", "Manushya"),
        Nakshatra("Punarvasu", "Aditi", "a bow and quiver", "Deva"),
        Nakshatra("Pushya", "Brihaspati", "a cow's udder", "Deva"),
        Nakshatra("Ashlesha", "the Nagas", "a coiled serpent", "Rakshasa"),
        Nakshatra("Magha", "the Pitris", "a royal throne", "Rakshasa"),
        Nakshatra("Purva Phalguni", "Bhaga", "the front legs of a bed", "Manushya"),
        Nakshatra("Uttara Phalguni", "Aryaman", "the back legs of a bed", "Manushya"),
        Nakshatra("Hasta", "Savitar", "an open hand", "Deva"),
        Nakshatra("Chitra", "Vishvakarma", "a bright jewel", "Rakshasa"),
        Nakshatra("Swati", "Vayu", "a young sprout", "Deva"),
        Nakshatra("Vishakha", "Indra and Agni", "a triumphal arch", "Rakshasa"),
        Nakshatra("Anuradha", "Mitra", "a lotus", "Deva"),
        Nakshatra("Jyeshtha", "Indra", "an earring", "Rakshasa"),
        Nakshatra("Mula", "Nirriti", "a bunch of roots", "Rakshasa"),
        Nakshatra("Purva Ashadha", "Apas", "an elephant tusk", "Manushya"),
        Nakshatra("Uttara Ashadha", "the Vishvedevas", "a planks bed", "Manushya"),
        Nakshatra("Shravana", "Vishnu", "an ear", "Deva"),
        Nakshatra("Dhanishta", "the Vasus", "a drum", "Rakshasa"),
        Nakshatra("Shatabhisha", "Varuna", "an empty circle", "Rakshasa"),
        Nakshatra("Purva Bhadrapada", "Aja Ekapada", "a two-faced man", "Manushya"),
        Nakshatra("Uttara Bhadrapada", "Ahir Budhnya", "the back legs of a cot", "Manushya"),
        Nakshatra("Revati", "Pushan", "a pair of fish", "Deva"),
    )

    /** Traditional name syllable of each nakshatra pada, 27 x 4, Ashwini pada 1 first. */
    val SYLLABLES = ("Chu Che Cho La  Li Lu Le Lo  A I U E  O Va Vi Vu  Ve Vo Ka Ki  Ku Gha Ng Chha  " +
        "Ke Ko Ha Hi  Hu He Ho Da  Di Du De Do  Ma Mi Mu Me  Mo Ta Ti Tu  Te To Pa Pi  " +
        "Pu Sha Na Tha  Pe Po Ra Ri  Ru Re Ro Ta  Ti Tu Te To  Na Ni Nu Ne  No Ya Yi Yu  " +
        "Ye Yo Bha Bhi  Bhu Dha Pha Dha  Bhe Bho Ja Ji  Ju Je Jo Gha  Ga Gi Gu Ge  Go Sa Si Su  " +
        "Se So Da Di  Du Tha Jha Na  De Do Cha Chi").split(Regex("\\s+")).also { require(it.size == 108) }

    val SIGNS = listOf(
        Sign("Aries", "Mesha", "a fire sign ruled by Mars: direct, brave and quick to start things"),
        Sign("Taurus", "Vrishabha", "an earth sign ruled by Venus: steady, patient and fond of comfort"),
        Sign("Gemini", "Mithuna", "an air sign ruled by Mercury: curious, talkative and adaptable"),
        Sign("Cancer", "Karka", "a water sign ruled by the Moon: caring, protective and intuitive"),
        Sign("Leo", "Simha", "a fire sign ruled by the Sun: generous, proud and warm-hearted"),
        Sign("Virgo", "Kanya", "an earth sign ruled by Mercury: precise, helpful and analytical"),
        Sign("Libra", "Tula", "an air sign ruled by Venus: fair, sociable and seeking balance"),
        Sign("Scorpio", "Vrishchika", "a water sign ruled by Mars: intense, loyal and determined"),
        Sign("Sagittarius", "Dhanu", "a fire sign ruled by Jupiter: optimistic, free and philosophical"),
        Sign("Capricorn", "Makara", "an earth sign ruled by Saturn: disciplined, practical and ambitious"),
        Sign("Aquarius", "Kumbha", "an air sign ruled by Saturn: independent, inventive and humane"),
        Sign("Pisces", "Meena", "a water sign ruled by Jupiter: gentle, imaginative and compassionate"),
    )

    /** Vimshottari order; nakshatra i is ruled by LORDS[i % 9]. */
    val LORDS = listOf(
        Lord("Ketu", 7), Lord("Venus", 20), Lord("Sun", 6), Lord("Moon", 10), Lord("Mars", 7),
        Lord("Rahu", 18), Lord("Jupiter", 16), Lord("Saturn", 19), Lord("Mercury", 17),
    )

    // ---- positions -------------------------------------------------------------------------

    private fun days(t: Instant) = t.epochSecond / 86400.0 + 2440587.5 - 2451545.0
    private fun rad(d: Double) = Math.toRadians(d)
    private fun norm(d: Double) = ((d % 360.0) + 360.0) % 360.0

    /** Lahiri ayanamsa, linear approximation. */
    fun ayanamsa(t: Instant) = 23.853 + 0.013969 * (days(t) / 365.25)

    fun sunTropical(t: Instant): Double {
        val d = days(t)
        val g = rad(357.528 + 0.9856003 * d)
        return norm(280.460 + 0.9856474 * d + 1.915 * sin(g) + 0.020 * sin(2 * g))
    }

    fun moonTropical(t: Instant): Double {
        val d = days(t)
        val m = rad(134.963 + 13.064993 * d)
        val f = rad(93.272 + 13.229350 * d)
        val e = rad(297.850 + 12.190749 * d)
        val ms = rad(357.528 + 0.9856003 * d)
        return norm(218.316 + 13.176396 * d + 6.289 * sin(m) + 1.274 * sin(2 * e - m) +
            0.658 * sin(2 * e) + 0.214 * sin(2 * m) - 0.186 * sin(ms) - 0.114 * sin(2 * f))
    }

    fun sun(t: Instant) = Position(norm(sunTropical(t) - ayanamsa(t)))
    fun moon(t: Instant) = Position(norm(moonTropical(t) - ayanamsa(t)))

    /**
     * First instant (to a minute) at which [key] differs from its value at [from], stepping by
     * [stepSeconds] (negative to search backwards) for up to [maxSeconds]; null if none.
     */
    fun nextChange(from: Instant, stepSeconds: Long, maxSeconds: Long, key: (Instant) -> Int): Instant? {
        val k0 = key(from)
        var lo = from
        var t = from
        while (abs(t.epochSecond - from.epochSecond) < maxSeconds) {
            t = t.plusSeconds(stepSeconds)
            if (key(t) != k0) {
                var hi = t
                while (abs(hi.epochSecond - lo.epochSecond) > 60) {
                    val mid = lo.plusSeconds((hi.epochSecond - lo.epochSecond) / 2)
                    if (key(mid) == k0) lo = mid else hi = mid
                }
                return hi
            }
            lo = t
        }
        return null
    }

    // ---- dasha -----------------------------------------------------------------------------

    private fun Instant.plusYears(y: Double): Instant = plusSeconds((y * YEAR_SECONDS).toLong())

    /**
     * The 9 Vimshottari maha dashas from birth (120 years). The first lord is the birth
     * nakshatra's; its elapsed part is the Moon's traversed fraction of that nakshatra, so the
     * first period starts before birth and only its balance is lived. Each maha dasha holds 9
     * antar dashas starting with its own lord, lengths proportional (maha years * sub years / 120).
     */
    fun dasha(birth: Instant): List<Period> {
        val moon = moon(birth)
        var index = moon.nakshatra % 9
        var start = birth.plusYears(-moon.nakshatraFraction * LORDS[index].years)
        return (0 until 9).map {
            val lord = LORDS[index]
            var subStart = start
            val subs = (0 until 9).map { k ->
                val sub = LORDS[(index + k) % 9]
                val subEnd = subStart.plusYears(lord.years * sub.years / 120.0)
                Period(sub, subStart, subEnd, emptyList()).also { subStart = subEnd }
            }
            val period = Period(lord, start, start.plusYears(lord.years.toDouble()), subs)
            start = period.end
            index = (index + 1) % 9
            period
        }
    }

    // ---- compatibility ---------------------------------------------------------------------

    class Koota(val name: String, val points: Int, val max: Int)

    /**
     * Simplified koota matching of two Moon positions, deterministic, 36 points at most:
     *  - Nadi (8): nakshatras cycle Adi, Madhya, Antya, Antya, Madhya, Adi; different nadi 8, same 0.
     *  - Bhakoot (7): Moon-sign distance 2/12, 5/9 or 6/8 gives 0, any other 7.
     *  - Gana (6): same gana 6, Deva-Manushya 5, Deva-Rakshasa 1, Manushya-Rakshasa 0.
     *  - Element harmony (5), in place of planetary friendship: same element 5,
     *    fire-air or earth-water 4, otherwise 1.
     *  - Nakshatra closeness (4), in place of yoni: circular nakshatra distance n (0..13)
     *    gives 4 - floor(4n/14).
     *  - Tara (3): counting from each nakshatra to the other, a count whose remainder mod 9
     *    is 3, 5 or 7 is unfavourable; both directions favourable 3, one 1, none 0.
     *  - Modality (2), in place of vashya: same movable/fixed/dual quality 2, otherwise 1.
     *  - Varna (1): Moon-sign element ranks water > fire > earth > air; ranks equal or
     *    adjacent 1, otherwise 0.
     */
    fun compatibility(a: Position, b: Position): List<Koota> {
        val na = a.nakshatra
        val nb = b.nakshatra
        val sa = a.sign
        val sb = b.sign
        val nadi = intArrayOf(0, 1, 2, 2, 1, 0)
        val signGap = min((sb - sa + 12) % 12, (sa - sb + 12) % 12) + 1
        val ganas = setOf(NAKSHATRAS[na].gana, NAKSHATRAS[nb].gana)
        val gana = when {
            ganas.size == 1 -> 6
            ganas == setOf("Deva", "Manushya") -> 5
            ganas == setOf("Deva", "Rakshasa") -> 1
            else -> 0
        }
        val ea = sa % 4
        val eb = sb % 4 // 0 fire, 1 earth, 2 air, 3 water
        val element = when {
            ea == eb -> 5
            setOf(ea, eb) == setOf(0, 2) || setOf(ea, eb) == setOf(1, 3) -> 4
            else -> 1
        }
        val gap = min((nb - na + 27) % 27, (na - nb + 27) % 27)
        fun taraOk(from: Int, to: Int) = ((to - from + 27) % 27 + 1) % 9 !in setOf(3, 5, 7)
        val taraCount = listOf(taraOk(na, nb), taraOk(nb, na)).count { it }
        val rank = intArrayOf(2, 1, 0, 3) // by element index: fire 2, earth 1, air 0, water 3
        return listOf(
            Koota("Nadi", if (nadi[na % 6] != nadi[nb % 6]) 8 else 0, 8),
            Koota("Bhakoot", if (signGap in setOf(2, 5, 6)) 0 else 7, 7),
            Koota("Gana", gana, 6),
            Koota("Element harmony", element, 5),
            Koota("Nakshatra closeness", 4 - (4 * gap) / 14, 4),
            Koota("Tara", intArrayOf(0, 1, 3)[taraCount], 3),
            Koota("Modality", if (sa % 3 == sb % 3) 2 else 1, 2),
            Koota("Varna", if (abs(rank[ea] - rank[eb]) <= 1) 1 else 0, 1),
        )
    }

    // ---- input parsing ---------------------------------------------------------------------

    /**
     * Parses the app's DateOfBirth: "yyyy-M-d H:m[:s]" with or without zero padding (the
     * profile sheet sends e.g. "1990-3-7 9:5:00").
     */
    fun parseDateTime(text: String?): LocalDateTime? {
        val n = Regex("\\d+").findAll(text ?: return null).map { it.value }.toList()
        if (n.size < 3) return null
        return runCatching {
            LocalDateTime.of(n[0].toInt(), n[1].toInt(), n[2].toInt(), n.getOrNull(3)?.toInt() ?: 12,
                n.getOrNull(4)?.toInt() ?: 0, n.getOrNull(5)?.toInt() ?: 0)
        }.getOrNull()
    }

    /** Offset in seconds: "19800", "19800.0" or "-18000". */
    fun parseOffset(text: String?): Int? =
        text?.trim()?.toDoubleOrNull()?.toInt()?.coerceIn(-18 * 3600, 18 * 3600)

    fun toInstant(local: LocalDateTime, offsetSeconds: Int): Instant =
        local.toInstant(ZoneOffset.ofTotalSeconds(offsetSeconds.coerceIn(-18 * 3600, 18 * 3600)))
}
