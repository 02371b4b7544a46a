/*
 * Five constants, HOME to RITUALS; their ordinals follow declaration order.
 */
package com.zalmenex.timelineastrology.utils

enum class BottonTabItems {
    HOME, PLANNER, DISCOVER, TRANSITS, RITUALS
}
