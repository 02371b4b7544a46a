/*
 * A callback whose onRefreshed receives a Boolean passed by the caller.
 */
package com.zalmenex.timelineastrology.utils

interface OnHomeRefreshListener {
    fun onRefreshed(refresh: Boolean)
}
