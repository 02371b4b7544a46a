// Stands in for the backend's account and profile database: in-memory users (e-mail, password,
// random token, push token) and their birth profiles, the first one being the master profile.
package stubs.server

import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDateTime

class Profile(
    val id: String,
    val name: String,
    val gender: String,
    val birthLocal: LocalDateTime,
    val offsetSeconds: Int,
    val place: String,
    val latitude: String,
    val longitude: String,
    val master: Boolean,
    val created: Instant = Instant.now(),
) {
    val birth: Instant = Astro.toInstant(birthLocal, offsetSeconds)
    val moon = Astro.moon(birth)
    val sun = Astro.sun(birth)
}

class User(val email: String, var password: String, val token: String) {
    val profiles = mutableListOf<Profile>()
    var pushToken = ""
    val master get() = profiles.first { it.master }
}

class Store {
    val maxProfiles = 5
    private val users = mutableListOf<User>()
    private var nextProfileId = 1000
    private val random = SecureRandom()

    fun byEmail(email: String?) = users.firstOrNull { it.email.equals(email?.trim(), ignoreCase = true) }
    fun byToken(token: String?) = if (token.isNullOrBlank()) null else users.firstOrNull { it.token == token }

    fun register(email: String, password: String): User {
        val token = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        return User(email.trim(), password, token).also { users += it }
    }

    fun newProfileId() = (++nextProfileId).toString()
}
