/*
 * Pairs a language tag with its native name and a string resource for its name in the current
 * locale.
 */
package com.example.LyricBox

import android.content.Context

data class SupportedAppLanguage(
    val tag: String,
    val nativeName: String,
    val localizedNameRes: Int,
) {
    fun displayName(context: Context): String {
        val localizedName = context.getString(localizedNameRes)
        // The "system" tag shows only the localized name; other tags show
        // nativeName（localizedName） with full-width parentheses.
        return if (tag == "system") {
            localizedName
        } else {
            "$nativeName（$localizedName）"
        }
    }
}
