/*
 * Opens the app from its launcher, optionally with a folder of audio copied into Music, and taps
 * each label read from a system property. After the launch and after every tap it saves each
 * window as a PNG and prints the screen's texts. One counter numbers the steps across the whole
 * run, so the files sort in the order they were taken.
 */
package com.example.LyricBox

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): opens the app from its launcher as a fresh install, with the
 * audio files of -Dlyricbox.music placed in the device's Music folder, taps each label of
 * -Dlyricbox.clicks (separated by ';') in turn, and after each step saves a PNG of every window
 * under target/start/ and prints the texts on screen. Not run by `mvn test`: its name is no test's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val driver = AppDriver()
        // The library binds the playback service, which the host runs.
        com.example.LyricBox.host.HostMediaServices(driver.app, MusicPlaybackService::class.java).start()
        System.getProperty("lyricbox.music")?.takeIf { it.isNotBlank() }?.let { folder ->
            val music = File(driver.storage, "Music").apply { mkdirs() }
            // Copies only files, not subfolders, and overwrites files of the same name, so a rerun
            // replaces the earlier copies.
            File(folder).listFiles().orEmpty().filter { it.isFile }.forEach { it.copyTo(File(music, it.name), overwrite = true) }
        }
        // Cleared first so that PNGs from an earlier run don't mix with this one.
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        var step = 0
        fun show(what: String) {
            // The counter rises on every call: the third capture is named "02-" followed by the
            // top activity's class name.
            val name = "%02d-%s".format(step++, driver.current.javaClass.simpleName)
            val pngs = driver.capture(out, name)
            println("== $what: ${driver.current.javaClass.simpleName} (${pngs.joinToString { it.path }})")
            driver.texts().filter { it.isNotBlank() }.forEach { println("   $it") }
        }
        driver.launchLauncher()
        show("start")
        // The list is split on ';', trimmed and stripped of blanks, so " Save ;; Continue" gives
        // two taps. A label not found throws and ends the run.
        System.getProperty("lyricbox.clicks").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { label ->
            driver.click(label)
            // Background work (a library scan) runs in real time: wait until the screen stays the same.
            var last = emptyList<String>()
            var stable = 0
            // Done once three rounds in a row read the same texts. `runCatching` absorbs the
            // timeout after 15 000 ms, so a screen that keeps changing is still captured and the
            // run goes on.
            runCatching { driver.settleUntil(15_000) { driver.texts().let { now -> stable = if (now == last) stable + 1 else 0; last = now }; stable >= 3 } }
            show("tap \"$label\"")
        }
    }
}
