/*
 * The three layout profiles: watch, phone and tablet.
 */
package com.example.LyricBox

enum class AppLayoutProfile {
    WATCH,
    PHONE,
    TABLET
}
