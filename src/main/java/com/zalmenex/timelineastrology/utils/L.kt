/*
 * Logs msg at debug level under tag through Timber.
 */
package com.zalmenex.timelineastrology.utils

import timber.log.Timber

/** Tagged debug logging. */
object L {
    fun m(tag: String, msg: String) {
        Timber.tag(tag).d(msg)
    }
}
