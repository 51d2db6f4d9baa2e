package com.example.LyricBox

import android.content.Intent
import com.example.LyricBox.host.WebContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val driver = AppDriver()
    private val server = WebContentServer().serve("readme").serve("readmeMirror").serve("changelog").serve("update")

    @After
    fun stopServer() = server.close()

    private fun back() = driver.click("Back")

    @Test
    fun aboutListsItsEntriesAndOpensEachPage() {
        server.put("readme", "README_EN.md", "# LyricBox\n\nHow to time lyrics")
        server.put("changelog", "CHANGELOG.md", "## 2.0\n\nWord-by-word timing")
        server.put("update", "update.json", """{"versionCode": 7, "versionName": "2.0", "content": "Word-by-word timing"}""")

        driver.launch(Intent(driver.app, AboutActivity::class.java))
        assertTrue(
            driver.texts().containsAll(
                listOf("About", "Check for updates", "Instructions", "更新日志", "Join the QQ group", "Join the Telegram group",
                    "Visit GitHub", "Special thanks", "Support with a donation", "Developer test")
            )
        )

        driver.click("Instructions")
        assertEquals(InstructionsActivity::class.java, driver.current.javaClass)
        driver.settleUntil { "How to time lyrics" in driver.texts() }
        back()

        driver.click("更新日志")
        assertEquals(ChangelogActivity::class.java, driver.current.javaClass)
        driver.settleUntil { "Word-by-word timing" in driver.texts() }
        back()

        driver.click("Support with a donation")
        assertEquals(DonateActivity::class.java, driver.current.javaClass)
        driver.click("Alipay")
        assertTrue("Red packet code" in driver.texts())
        driver.click("Close")
        back()

        driver.click("Developer test")
        assertEquals(DeveloperTestActivity::class.java, driver.current.javaClass)
        driver.click("BottomSheet 短内容测试")
        assertEquals(BottomSheetShortDemoActivity::class.java, driver.current.javaClass)
        driver.click("打开 BottomSheet")
        assertTrue("列表项 3" in driver.texts() && "列表项 4" !in driver.texts())
        back()
        back()

        driver.click("Special thanks")
        assertTrue(driver.texts().containsAll(listOf("LDDC", "taglib")))
        driver.click("Close")

        driver.click("Check for updates")
        driver.settleUntil { driver.current is UpdateActivity }
        assertTrue(driver.texts().containsAll(listOf("新版本 2.0", "Word-by-word timing", "加入QQ群获取新版本")))
    }
}
