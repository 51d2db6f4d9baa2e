/*
 * Tests which screen the launcher opens. On a first start, the route is the permission guide, then
 * the library setup, then the library. A saved setup together with the granted audio permission
 * sends later starts straight to the library. Choosing not to be reminded skips the guide but not
 * the unfinished setup. Host media services start with each instance for the library's playback
 * binding and stop after the activities close.
 */
package com.example.LyricBox

import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val driver = AppDriver()
    // The library binds the playback service, which the host provides as the device does.
    private val media = com.example.LyricBox.host.HostMediaServices(driver.app, MusicPlaybackService::class.java).start()

    @org.junit.After
    fun stopMedia() {
        driver.closeAll()
        media.stop()
    }

    @Test
    fun firstRunGoesFromThePermissionGuideThroughTheLibrarySetupToTheLibrary() {
        driver.launchLauncher()
        assertEquals(PermissionGuideActivity::class.java, driver.current.javaClass)
        assertTrue(driver.texts().containsAll(listOf("Welcome", "Music and audio", "Required")))

        driver.click("Skip for now")
        // Skipping leaves a prompt, and Continue goes on to the folder setup.
        driver.click("Continue")
        assertEquals(MusicLibrarySettingsActivity::class.java, driver.current.javaClass)
        assertTrue("Music folders" in driver.texts())

        driver.click("Save")
        assertEquals(MusicLibraryActivity::class.java, driver.current.javaClass)
        assertTrue("Music library" in driver.texts())

        // A later start with the audio permission granted skips the guide and the setup.
        shadowOf(driver.app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // With the setup already saved by the Save click earlier, the launcher now opens the
        // library directly.
        driver.launchLauncher()
        assertEquals(MusicLibraryActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun notBeingRemindedSkipsTheGuideOnTheNextStart() {
        driver.launchLauncher()
        driver.click("Skip for now")
        driver.click("Don't remind me")
        // Setup was never saved, so the next start skips only the guide and still lands on the
        // folder setup.
        driver.launchLauncher()
        assertEquals(MusicLibrarySettingsActivity::class.java, driver.current.javaClass)
    }
}
