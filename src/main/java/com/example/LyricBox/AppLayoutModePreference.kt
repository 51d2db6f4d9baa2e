/*
 * User-selectable layout modes, automatic or fixed, each with a string value.
 */
package com.example.LyricBox

enum class AppLayoutModePreference(val value: String) {
    AUTO("auto"),
    WATCH("watch"),
    PHONE("phone"),
    TABLET("tablet")
}
