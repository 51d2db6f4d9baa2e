/*
 * Drives the about screen and the pages it opens through AppDriver, with readme, changelog and
 * update data served by WebContentServer under the names registered below. One test walks every
 * entry and checks each page's text, and one checks the instructions page's retry path and the
 * sections it drops. One runs the startup notice and update checks directly against state holders,
 * and one checks the piracy dialog under the real package name and a changed one. Each test loads
 * its own server content.
 */
package com.example.LyricBox

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import com.example.LyricBox.ui.components.PiracyWarningDialog
import com.example.LyricBox.utils.UpdateInfo
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import com.example.LyricBox.host.WebContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val driver = AppDriver()
    /**
     * Each serve call registers one name. Tests then set what that name answers, and with which
     * status, through put.
     */
    private val server = WebContentServer().serve("readme").serve("readmeMirror").serve("changelog").serve("update")

    @After
    fun stopServer() {
        // Closing both after every test keeps each test's pages and served content to itself.
        driver.closeAll()
        server.close()
    }

    private fun back() = driver.click("Back")

    @Test
    fun aboutListsItsEntriesAndOpensEachPage() {
        server.put("readme", "README_EN.md", "# LyricBox\n\nHow to time lyrics")
        server.put("changelog", "CHANGELOG.md", "## 2.0\n\nWord-by-word timing")
        server.put("update", "update.json", """{"versionCode": 7, "versionName": "2.0", "content": "Word-by-word timing"}""")

        driver.launch(Intent(driver.app, AboutActivity::class.java))
        // containsAll fails if any one label is absent, without saying which.
        assertTrue(
            driver.texts().containsAll(
                listOf("About", "Check for updates", "Instructions", "更新日志", "Join the QQ group", "Join the Telegram group",
                    "Visit GitHub", "Special thanks", "Support with a donation", "Developer test")
            )
        )

        driver.click("Instructions")
        assertEquals(InstructionsActivity::class.java, driver.current.javaClass)
        // The page's text is waited for with settleUntil, since it is not present on the first
        // frame.
        driver.settleUntil { "How to time lyrics" in driver.texts() }
        back()

        driver.click("更新日志")
        assertEquals(ChangelogActivity::class.java, driver.current.javaClass)
        driver.settleUntil { "Word-by-word timing" in driver.texts() }
        back()

        driver.click("Support with a donation")
        assertEquals(DonateActivity::class.java, driver.current.javaClass)
        driver.click("Alipay")
        // Choosing a payment method must open a dialog with the code text, and Close dismisses it
        // before going back.
        assertTrue("Red packet code" in driver.texts())
        driver.click("Close")
        back()

        driver.click("Developer test")
        assertEquals(DeveloperTestActivity::class.java, driver.current.javaClass)
        driver.click("BottomSheet 短内容测试")
        assertEquals(BottomSheetShortDemoActivity::class.java, driver.current.javaClass)
        driver.click("打开 BottomSheet")
        // The short sheet must show the third list item but not the fourth.
        assertTrue("列表项 3" in driver.texts() && "列表项 4" !in driver.texts())
        back()
        back()

        driver.click("Special thanks")
        assertTrue(driver.texts().containsAll(listOf("LDDC", "taglib")))
        driver.click("Close")

        // The update check opens UpdateActivity on its own once it has read the served update
        // data, so the test waits for that activity.
        driver.click("Check for updates")
        driver.settleUntil { driver.current is UpdateActivity }
        assertTrue(driver.texts().containsAll(listOf("新版本 2.0", "Word-by-word timing", "加入QQ群获取新版本")))
    }

    @Test
    fun instructionsShowRetryOnAFailureThenRenderTheReadmeWithoutItsHiddenSections() {
        // A 503 answer must show both a Retry button and the status in the error text.
        server.put("readme", "README_EN.md", "busy", status = 503)
        driver.launch(Intent(driver.app, InstructionsActivity::class.java))
        driver.settleUntil { "Retry" in driver.texts() }
        assertTrue("Server answered with HTTP 503" in driver.texts())

        // New content is put before Retry, so the page must fetch again. The Screenshots section
        // must be dropped while Usage is kept.
        server.put("readme", "README_EN.md", "# Guide\n\nOpen a song\n\n## Screenshots\n\nPhone view\n\n## Usage\n\nTap to time")
        driver.click("Retry")
        driver.settleUntil { "Tap to time" in driver.texts() }
        assertTrue("Open a song" in driver.texts())
        assertFalse("Phone view" in driver.texts())
    }

    @Test
    fun anUpdateFoundAtStartOpensTheUpdatePageAndANoticeSnoozedTodayStaysHidden() {
        server.put("update", "update.json",
            """{"versionCode": 7, "versionName": "2.0", "content": "Faster scans", "notice": "Servers down tonight", "showNotice": true}""")
        val library = driver.launch(Intent(driver.app, AboutActivity::class.java))
        val updateInfo = mutableStateOf<UpdateInfo?>(null)
        val noticeText = mutableStateOf<String?>(null)
        val showNotice = mutableStateOf(false)

        // With showNotice true in the served data, the check must set the flag and the notice
        // text.
        runBlocking { runStartupNoticeCheck(library, updateInfo, noticeText, showNotice) }
        assertTrue(showNotice.value)
        assertEquals("Servers down tonight", noticeText.value)
        // Opens the update page from the updateInfo that the previous check filled in.
        runBlocking { launchUpdateActivityIfAvailable(library, updateInfo) }
        driver.settle()
        assertEquals(UpdateActivity::class.java, driver.current.javaClass)
        assertTrue(driver.texts().containsAll(listOf("新版本 2.0", "Faster scans")))

        // Storing today's date under NOTICE_SNOOZE_DATE_KEY, with a commit that writes before it
        // returns, snoozes the notice. The second check must leave showNotice false and still keep
        // the update.
        driver.app.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(NOTICE_SNOOZE_DATE_KEY, LocalDate.now().toString()).commit()
        showNotice.value = false
        runBlocking { runStartupNoticeCheck(library, updateInfo, noticeText, showNotice) }
        assertFalse(showNotice.value)
        assertNotNull(updateInfo.value)
        // Lets Compose take in the state writes, so no dispatch is left pending for the next test.
        driver.settle()
    }

    @Test
    fun thePiracyCheckWarnsOnlyWhenTheAppRunsUnderAnotherPackage() {
        // A plain ComponentActivity runs under the test app's own package, so no warning may
        // appear.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PiracyWarningDialog() }
        driver.settle()
        assertFalse("Unofficial copy" in driver.texts())

        // Overriding only getPackageName is enough, since isPirated compares nothing else.
        val repackaged = object : ContextWrapper(activity) {
            override fun getPackageName() = "com.copy.lyricbox"
        }
        // The wrapper reaches the check because rememberIsPirated reads LocalContext.current.
        activity.setContent { CompositionLocalProvider(LocalContext provides repackaged) { PiracyWarningDialog() } }
        driver.settle()
        assertTrue("Unofficial copy" in driver.texts())
    }
}
