/*
 * Compares the running package name with the package of the app's R class, and exposes the result
 * to Compose.
 */
package com.example.LyricBox.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.example.LyricBox.R

/**
 * Tells whether the app runs as a repackaged copy. The rule: the app must run under the package
 * that its own code and resources were built for; a copy republished under another application id
 * fails it.
 */
object PiracyChecker {
    /** The package of the app's R class: the one this build's code and resources belong to. */
    private val builtForPackage: String = R::class.java.`package`!!.name

    /**
     * Example: a build for com.example.LyricBox that runs as com.copy.lyricbox gives true.
     */
    fun isPirated(context: Context): Boolean = context.packageName != builtForPackage

    /**
     * Runs the check once per composition and gives its result; false until it has run.
     */
    @Composable
    fun rememberIsPirated(): Boolean {
        val context = LocalContext.current
        val checked = remember { mutableStateOf(false) }
        val pirated = remember { mutableStateOf(false) }
        // Keyed on context, so a different context runs the check again; the checked flag makes
        // every frame before the check read false.
        LaunchedEffect(context) {
            pirated.value = isPirated(context)
            checked.value = true
        }
        return checked.value && pirated.value
    }
}
