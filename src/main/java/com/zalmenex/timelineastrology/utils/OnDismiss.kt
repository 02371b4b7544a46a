/*
 * One callback, onDismiss, invoked by whatever holds an implementation.
 */
package com.zalmenex.timelineastrology.utils

interface OnDismiss {
    fun onDismiss()
}
