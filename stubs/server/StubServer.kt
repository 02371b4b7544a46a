// Stands in for the app's backend HTTP server: serves the JSON API under /v1/public/ (including
// app/getexternaltimezone, answered from timeshape's zone polygons), a generated placeholder PNG
// for every /img/ path, and small HTML pages for the terms, privacy, about and promo links.
package stubs.server

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import net.iakovlev.timeshape.TimeZoneEngine
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** Zone lookups by coordinates; the engine loads once, on first use (several seconds, ~1 GB peak). */
object TimeZones {
    private val engine by lazy { TimeZoneEngine.initialize() }

    fun zone(lat: Double, lon: Double): ZoneId? =
        if (lat !in -90.0..90.0 || lon !in -180.0..180.0) null else engine.query(lat, lon).orElse(null)

    fun offsetAt(lat: Double?, lon: Double?, local: LocalDateTime): Int? =
        if (lat == null || lon == null) null else zone(lat, lon)?.rules?.getOffset(local)?.totalSeconds

    /** The reply getUTC() in the app reads: status, rawOffset and dstOffset in seconds. */
    fun reply(lat: Double?, lon: Double?, timestamp: Long?): Map<String, Any?> {
        if (lat == null || lon == null) return mapOf("status" to "INVALID_REQUEST")
        val zone = zone(lat, lon) ?: return mapOf("status" to "ZERO_RESULTS")
        val at = Instant.ofEpochSecond(timestamp ?: Instant.now().epochSecond)
        val raw = zone.rules.getStandardOffset(at).totalSeconds
        return linkedMapOf(
            "status" to "OK", "rawOffset" to raw, "dstOffset" to zone.rules.getOffset(at).totalSeconds - raw,
            "timeZoneId" to zone.id, "timeZoneName" to zone.id,
        )
    }
}

class StubServer private constructor(private val http: HttpServer, private val pool: ExecutorService,
                                     /** Its state (accounts, push tokens), for a test to read. */ val api: Api) {
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/v1/public/"
    val timezoneUrl: String get() = "${baseUrl}app/getexternaltimezone"

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    companion object {
        private val gson = GsonBuilder().disableHtmlEscaping().create()
        private val png: ByteArray by lazy {
            val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = Color(0x2B, 0x2F, 0x4A)
            g.fillRect(0, 0, 96, 96)
            g.color = Color(0xF9, 0xB4, 0x53)
            g.fillOval(28, 28, 40, 40)
            g.dispose()
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }

        /** Starts a server on [host]:[port] (0 picks a free port) with empty in-memory state. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, host: String = "127.0.0.1"): StubServer {
            System.setProperty("java.awt.headless", "true")
            val api = Api(Store())
            val http = HttpServer.create(InetSocketAddress(host, port), 0)
            val pool = Executors.newFixedThreadPool(4)
            http.executor = pool
            http.createContext("/v1/public/") { ex -> serve(ex) { apiReply(api, ex, it) } }
            http.createContext("/img/") { ex -> serve(ex) { Triple(200, "image/png", png) } }
            http.createContext("/") { ex -> serve(ex) { page(ex) } }
            http.start()
            return StubServer(http, pool, api)
        }

        private fun serve(ex: HttpExchange, body: (ByteArray) -> Triple<Int, String, ByteArray>) {
            val (status, type, bytes) = try {
                body(ex.requestBody.readBytes())
            } catch (e: Exception) {
                Triple(500, "application/json; charset=utf-8",
                    gson.toJson(mapOf("SuccessFlag" to "N", "Details" to mapOf("SuccessFlag" to "N", "Message" to "Server error: $e"))).toByteArray())
            }
            ex.responseHeaders.add("Content-Type", type)
            ex.responseHeaders.add("Cache-Control", "no-store")
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }

        private fun json(status: Int, value: Any) = Triple(status, "application/json; charset=utf-8", gson.toJson(value).toByteArray())

        /** Any method; parameters from the query string and, for a POSTed form, from its [body]. */
        private fun apiReply(api: Api, ex: HttpExchange, body: ByteArray): Triple<Int, String, ByteArray> {
            val params = linkedMapOf<String, MutableList<String>>()
            val form = ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")
            listOfNotNull(ex.requestURI.rawQuery, if (form) String(body, Charsets.UTF_8) else null)
                .flatMap { it.split('&') }.filter { it.isNotEmpty() }.forEach { pair ->
                    val key = decode(pair.substringBefore('='))
                    params.getOrPut(key) { mutableListOf() } += decode(pair.substringAfter('=', ""))
                }
            val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}"
            val q = Req(params, "http://$host")
            val endpoint = ex.requestURI.path.removePrefix("/v1/public/").trim('/')
            if (endpoint == "app/getexternaltimezone")
                return json(200, TimeZones.reply(q["Latitude"]?.toDoubleOrNull(), q["Longitude"]?.toDoubleOrNull(), q["TimeStamp"]?.toLongOrNull()))
            return api.handle(endpoint, q)?.let { json(200, it) }
                ?: json(404, mapOf("SuccessFlag" to "N", "Details" to mapOf("SuccessFlag" to "N", "Message" to "Unknown endpoint $endpoint")))
        }

        private fun decode(s: String) = runCatching { URLDecoder.decode(s, Charsets.UTF_8) }.getOrDefault(s)

        private fun page(ex: HttpExchange): Triple<Int, String, ByteArray> {
            val path = ex.requestURI.path.trimEnd('/')
            val (title, text) = when {
                path == "/terms" -> "Terms of service" to "Readings are given for reflection and entertainment. " +
                    "They are computed from the birth data you enter, which you can edit or delete at any time."
                path == "/privacy" -> "Privacy policy" to "Profiles, e-mail addresses and push tokens are kept in " +
                    "memory only and are gone when the server stops. Nothing is shared."
                path == "/about" -> "How the readings are computed" to "The Sun and Moon longitudes come from short " +
                    "trigonometric series, less the Lahiri ayanamsa. The birth star is the Moon's 13°20′ segment; " +
                    "the compatibility score adds eight koota-style checks for at most 36 points."
                path.startsWith("/promo/") -> path.removePrefix("/promo/").replaceFirstChar { it.uppercase() } to
                    "A companion tool of this service. Nothing to install here."
                else -> return Triple(404, "text/plain; charset=utf-8", "Not found".toByteArray())
            }
            val html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
                "<body><h1>$title</h1><p>$text</p></body></html>"
            return Triple(200, "text/html; charset=utf-8", html.toByteArray())
        }
    }
}

/** Runs the server until killed: `StubServerKt [port] [host]`, port 8080 by default. */
fun main(args: Array<String>) {
    val server = StubServer.start(args.getOrNull(0)?.toIntOrNull() ?: 8080, args.getOrNull(1) ?: "127.0.0.1")
    println("Stub server on ${server.baseUrl}")
}
