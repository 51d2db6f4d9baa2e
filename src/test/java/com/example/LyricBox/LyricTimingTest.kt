/*
 * Drives the lyric timing editor under Robolectric the way a user would, by clicking and typing
 * into controls found by their visible labels. A generated silent song in the device's Music
 * folder gives each screen test an audio file, and the shared helpers open it, import three plain
 * lines and time them at fixed positions. Screen tests follow a flow through menus and dialogs and
 * then check the activity's state or the files it wrote. Other tests call the editing, parsing and
 * serialising functions directly, with small hand-built lines, so their rules can be checked
 * without a screen. Each screen test must close or confirm every dialog it opens before it clicks
 * the next menu.
 */
package com.example.LyricBox

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.example.LyricBox.utils.AudioMetadataReader
import com.example.LyricBox.utils.LyricExportFormat
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test runs on the JVM with Robolectric's Android framework, so activities, shared storage,
 * preferences and media tags are simulated in-process.
 */
@RunWith(RobolectricTestRunner::class)
class LyricTimingTest {
    /**
     * Every screen interaction goes through this object: it launches and recreates activities,
     * clicks and types by label, runs pending main-thread work with settle(), lists on-screen
     * texts and gives the shared storage root.
     */
    private val driver = AppDriver()

    // Tests of a class share the main thread: screens left open stop the next test's menus.
    @After
    fun closeScreens() = driver.closeAll()

    /** A short silent WAV file in the device's Music folder. */
    private fun song(): File {
        // Shared storage outlives a test: lyrics saved beside the song by another test would be offered.
        val folder = File(driver.storage, "Music").apply { deleteRecursively(); mkdirs() }
        // The export test checks Downloads/Song.lrc, so a file left by an earlier test must not be
        // mistaken for a fresh export.
        File(driver.storage, Environment.DIRECTORY_DOWNLOADS).deleteRecursively()
        val file = File(folder, "Song.wav")
        val rate = 8000
        // 8000 samples a second × 2 bytes a sample × 5 seconds = 80000 zero bytes, five seconds of
        // silence in 16-bit mono.
        val data = ByteArray(rate * 2 * 5)
        // The 44-byte header follows the RIFF/WAVE layout, whose integer fields are little-endian.
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size counts everything after its own 8 bytes: 36 more header bytes plus
            // 80000 data bytes gives 80036.
            put("RIFF".toByteArray()); putInt(36 + data.size); put("WAVEfmt ".toByteArray()); putInt(16)
            // PCM, one channel, 8000 Hz, a byte rate of 8000 × 2 = 16000, two bytes a frame and 16
            // bits a sample; these must agree with the data size for the 5 s length.
            putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data.size)
        }
        // The puts above fill exactly 44 bytes, so the whole backing array is the header with
        // nothing left over.
        file.writeBytes(header.array() + data)
        return file
    }

    /** Lets background work (file reads and writes) finish until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 100 rounds of 20 ms, about two seconds of waiting plus the settling time; the
        // condition is checked first, so one that already holds returns at once.
        repeat(100) {
            if (condition()) return
            Thread.sleep(20)
            // Results of background work are posted to the main thread, and settling runs them so
            // the condition can become true.
            driver.settle()
        }
        // Listing what the screen shows makes a timeout readable, for example when an error dialog
        // appeared instead of the expected one.
        throw AssertionError("timed out; the screen shows ${driver.texts()}")
    }

    /** Opens the editor on the song and imports three lines of plain text through the menu. */
    private fun openWithLyrics(audio: File): LyricTimingActivity {
        val activity = driver.launch(Intent(driver.app, LyricTimingActivity::class.java).setData(Uri.fromFile(audio))) as LyricTimingActivity
        // The song is loaded after launch, so the path stays empty for a while; waiting keeps the
        // import and the later path assertions from racing the load.
        waitFor { activity.audioPath.isNotEmpty() }
        driver.click("More")
        driver.click("Import lyrics")
        // The text field is found by its placeholder, the format hint shown in the empty box.
        driver.type("Paste lyrics: plain text, LRC, enhanced LRC, SPL-LRC or TTML", "First line\nSecond line\nThird line")
        driver.click("Split into words")
        driver.click("Confirm")
        return activity
    }

    /**
     * Seeks the player to ms and lets the screen catch up before tapping, so the timing button
     * uses the new position.
     */
    private fun tapAt(activity: LyricTimingActivity, ms: Long, label: String) {
        activity.seekTo(ms)
        driver.settle()
        driver.click(label)
    }

    private fun timeLines(activity: LyricTimingActivity) {
        tapAt(activity, 1000, "Set start")
        tapAt(activity, 2000, "Continuous")
        tapAt(activity, 3000, "Continuous")
        tapAt(activity, 4000, "Set end")
    }

    /**
     * Covers the whole path from opening a song to saving, embedding, exporting and previewing,
     * with each dialog confirmed before the next menu is opened.
     */
    @Test
    fun importSongAndLyricsTimeThreeLinesByTapsSaveTtmlEmbedAndExportLrc() {
        val audio = song()
        val activity = openWithLyrics(audio)
        assertEquals(audio.absolutePath, activity.audioPath)
        // The title shown comes from the file name "Song.wav" without its extension.
        assertTrue(driver.texts().containsAll(listOf("Song", "First line", "Second line", "Third line")))

        timeLines(activity)

        driver.click("More")
        driver.click("Save TTML")
        driver.click("Confirm")
        waitFor { "Saved" in driver.texts() }
        // The TTML is written beside the audio file under the same base name and is read back with
        // the app's own parser.
        val saved = parseTtmlContent(File(audio.parentFile, "Song.ttml").readText())
        assertEquals(listOf("First line", "Second line", "Third line"), saved.lyricLines.map { it.text() })
        assertEquals(listOf(1000L to 2000L, 2000L to 3000L, 3000L to 4000L), saved.lyricLines.map { it.beginMs() to it.endMs() })
        // Dismisses the saved dialog; the next menu can only be reached once it is gone.
        driver.click("Confirm")

        driver.click("More")
        driver.click("Embed lyrics")
        driver.click("Line LRC")
        waitFor { "Lyrics embedded into the audio file" in driver.texts() }
        // The embedded lyrics are read back from the file's tags; the title tag comes first, then
        // each line at its start time in mm:ss.mmm.
        assertEquals(
            listOf("[ti:Song]", "[00:01.000]First line", "[00:02.000]Second line", "[00:03.000]Third line"),
            AudioMetadataReader.readLyrics(driver.app, audio.absolutePath)!!.lines().filter { it.isNotBlank() }
        )
        driver.click("Confirm")

        driver.click("More")
        driver.click("Export")
        driver.click("LRC by line")
        waitFor { "Saved" in driver.texts() }
        // Export goes to the public Downloads folder, which song() empties beforehand.
        val exported = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Song.lrc")
        assertEquals(
            listOf("[ti:Song]", "[00:01.000]First line", "[00:02.000]Second line", "[00:03.000]Third line"),
            exported.readLines().filter { it.isNotBlank() }
        )
        driver.click("Confirm")

        driver.click("More")
        driver.click("Preview lyrics")
        // The driver tracks the activity on top, which is now the preview screen.
        assertTrue(driver.current is LyricPreviewActivity)
        assertTrue(driver.texts().containsAll(listOf("First line", "Third line")))
        // Closing the preview keeps it from blocking the menus of the next test.
        driver.current.finish()
        driver.settle()
    }

    /**
     * A TTML document embedded in the tags must be found and offered when the same file is later
     * chosen from the library instead of opened directly.
     */
    @Test
    fun ttmlEmbeddedInTheTagsIsOfferedWhenTheSongIsPickedFromTheLibrary() {
        val audio = song()
        timeLines(openWithLyrics(audio))
        driver.click("More")
        driver.click("Embed lyrics")
        driver.click("TTML (TTMLLYRIC field)")
        waitFor { "Lyrics embedded into the audio file" in driver.texts() }

        // Puts the file into the cached library under the title "Library Song" with a 5000 ms
        // length that matches the generated audio.
        saveCachedAudioFilesBlocking(driver.app, listOf(AudioFile(audio.absolutePath, "Library Song", "Singer", "", duration = 5000, fileSize = audio.length())))
        // Launched without data, so the editor starts with no song and no lyrics.
        val fresh = driver.launch(Intent(driver.app, LyricTimingActivity::class.java)) as LyricTimingActivity
        driver.click("More")
        driver.click("Import audio from library")
        waitFor { "Library Song" in driver.texts() }
        driver.click("Library Song")
        // After the pick, the editor looks in the file's tags and offers the TTML it finds there.
        waitFor { "TTML in the file's tags" in driver.texts() }
        driver.click("Import lyrics")
        // The title comes from the library entry, not from the file name, while the path is the
        // file's own.
        assertEquals("Library Song" to audio.absolutePath, fresh.songTitle to fresh.audioPath)
        // The timings read from the tags match the three taps made before the embed.
        assertEquals(listOf(1000L to 2000L, 2000L to 3000L, 3000L to 4000L), fresh.lyricLines.map { it.beginMs() to it.endMs() })
    }

    @Test
    fun timestampsShiftOnlyOnTheChosenLinesAndSimplifiedConversionKeepsOthers() {
        val activity = openWithLyrics(song())
        timeLines(activity)
        driver.click("More")
        driver.click("Shift timestamps")
        driver.type("Milliseconds", "250")
        driver.click("1. First line")
        driver.click("Later")
        assertEquals(listOf(1000L to 2000L, 2250L to 3250L, 3250L to 4250L), activity.lyricLines.map { it.beginMs() to it.endMs() })

        // A direct import replaces the three timed lines with two identical traditional lines.
        activity.importLyricsContent("頭髮\n頭髮")
        driver.click("More")
        driver.click("Convert to Simplified Chinese")
        driver.click("1. 頭髮")
        driver.click("Confirm")
        // Only the second line was converted, as the first entry was clicked out of the choice.
        assertEquals(listOf("頭髮", "头发"), activity.lyricLines.map { it.text() })
        val lines = listOf("頭髮", "頭髮").map { LyricLine(listOf(LyricTimeUnit(it)), translation = "說") }
        // The function takes zero-based indices: setOf(1) converts the second line, and its
        // translation is converted along with it.
        assertEquals(listOf("頭髮" to "說", "头发" to "说"), convertLinesToSimplified(lines, setOf(1)).map { it.text() to it.translation })
    }

    /**
     * Romaji is added per unit from kana alone: "きょう" becomes "kyou", "は" stays "ha", a small ッ
     * doubles the next consonant and ー repeats the vowel in "gakkoo".
     */
    @Test
    fun romajiGoesOnKanaUnitsOnlyAndNotOnOtherLyrics() {
        val units = listOf("きょう", "は", "雨", "ガッコー").map { LyricTimeUnit(it) }
        val romaji = addKanaRomaji(listOf(LyricLine(units)))!!.single().timeUnits.map { it.transliteration }
        // The kanji unit "雨" gets an empty transliteration rather than a reading.
        assertEquals(listOf("kyou", "ha", "", "gakkoo"), romaji)
        // With no kana in any unit the result is null, not a list of unchanged lines.
        assertEquals(null, addKanaRomaji(listOf(LyricLine(listOf(LyricTimeUnit("rain"), LyricTimeUnit("雨"))))))
    }

    /**
     * Checks the metadata dialog's fields and that the GitHub author entered for one song is
     * offered again in a fresh editor.
     */
    @Test
    fun ttmlMetadataIsWrittenAndTheLastGithubAuthorIsOfferedToTheNextSong() {
        val activity = openWithLyrics(song())
        driver.click("More")
        driver.click("TTML metadata")
        driver.type("Album", "First Album")
        driver.type("GitHub user ID", "583231")
        driver.type("GitHub login", "octocat")
        // "By line" sets the timing mode that is stored as itunesTiming.
        driver.click("By line")
        driver.click("Save")
        // The metadata is checked by building the TTML and parsing it back, not by reading fields
        // of the dialog.
        val written = parseTtmlContent(activity.buildTtml()).metadata
        assertEquals(listOf("First Album"), written.valuesFor(TIMING_TTML_FIELD_ALBUM))
        assertEquals(TtmlTimingMode.LINE, activity.metadata.itunesTiming)
        // The ID and login typed in separate fields come back as one author pair.
        assertEquals(listOf(TimingTtmlGithubAuthorPair(githubId = "583231", githubLogin = "octocat")), written.githubAuthorPairs())

        // A new activity with no song; the last author must survive beyond the activity that
        // entered it.
        driver.launch(Intent(driver.app, LyricTimingActivity::class.java))
        driver.click("More")
        driver.click("TTML metadata")
        driver.click("Fill in the last GitHub author")
        // The remembered ID and login are both put back into the fields.
        assertTrue(driver.texts().containsAll(listOf("583231", "octocat")))
    }

    @Test
    fun aCustomMetadataFieldIsWrittenIntoTheTtmlAndReadBack() {
        val activity = openWithLyrics(song())
        driver.click("More")
        driver.click("TTML metadata")
        driver.click("Add custom field")
        driver.type("Key", "mood")
        driver.type("Value", "calm")
        driver.click("Save")
        val written = parseTtmlContent(activity.buildTtml()).metadata
        // A custom key and value become one entry separate from the named metadata fields.
        assertEquals(listOf(TimingTtmlMetaEntry("mood", "calm")), written.customEntries())
        driver.click("More")
        driver.click("TTML metadata")
        // Opening the dialog again shows the saved custom field, so it is kept in the activity's
        // state as well as in the TTML.
        assertTrue(driver.texts().containsAll(listOf("mood", "calm")))
    }

    @Test
    fun aTtmlSaveRefusedForAFileOfAnotherAppIsSentAgainOnceTheUserGrantsLeave() {
        val audio = song()
        val activity = openWithLyrics(audio)
        val content = activity.buildTtml()
        // The state a save leaves when the media store asks for the user's leave to overwrite (a screen of
        // the app stands in for the system's prompt).
        activity.pendingTtmlContentForRetry.value = content
        activity.pendingTtmlRecoverableIntentSender.value =
            PendingIntent.getActivity(activity, 0, Intent(activity, ChangelogActivity::class.java), PendingIntent.FLAG_IMMUTABLE).intentSender
        activity.showSaveFailDialog.value = true
        driver.settle()
        driver.click("Grant permission")
        // Robolectric records the intent-sender launch, and sending RESULT_OK back under its
        // request code acts as the user's consent.
        val prompt = shadowOf(activity).lastIntentSenderRequest
        activity.activityResultRegistry.dispatchResult(prompt.requestCode, Activity.RESULT_OK, null)
        // After consent the kept content is written again, without a new save from the menu.
        waitFor { activity.showSaveSuccessDialog.value }
        // The file holds exactly the content built before the refused attempt.
        assertEquals(content, File(audio.parentFile, "Song.ttml").readText())
        // A successful retry also clears the unsaved-changes state.
        assertFalse(activity.hasUnsavedChanges())
    }

    @Test
    fun undoAndRedoStepThroughTaps() {
        val activity = openWithLyrics(song())
        tapAt(activity, 1500, "Set start")
        tapAt(activity, 2500, "Continuous")
        assertEquals(1, activity.selectedLineIndex)
        driver.click("Undo")
        assertEquals(0, activity.selectedLineIndex)
        // An untimed unit reads as "00:00.000", the value the second line had before the tap.
        assertEquals("00:00.000", activity.lyricLines[1].timeUnits[0].startTime)
        driver.click("Redo")
        // Redo reapplies the same tap with its original 2500 ms time.
        assertEquals("00:02.500", activity.lyricLines[1].timeUnits[0].startTime)
        // Undo back past the import leaves no lines; a new edit clears what could be redone.
        driver.click("Undo"); driver.click("Undo"); driver.click("Undo")
        // Three undos go back past the Continuous tap, the Set start tap and the import itself.
        assertTrue(activity.lyricLines.isEmpty())
        // The import is the oldest step recorded here, so nothing is left to undo.
        assertFalse(activity.undoRedoManager.canUndo)
    }

    @Test
    fun splitAndMergeLinesAndUnits() {
        // Latin words keep their trailing space inside the unit, each Chinese character becomes
        // its own unit, and the slash gives no unit.
        val units = splitPlainTextLine("Hello world 你好/啊", PlainTextImportConfig())
        assertEquals(listOf("Hello ", "world ", "你", "好", "啊"), units.map { it.text })
        val lines = listOf(LyricLine(units, lineKey = "L1"), LyricLine(listOf(LyricTimeUnit("next")), translation = "t", lineKey = "L2"))

        val split = splitLineAt(lines, 0, 2)
        assertEquals(listOf("Hello world", "你好啊", "next"), split.map { it.text() })
        // Line keys are renumbered in order after the split, so the old "L2" line becomes "L3".
        assertEquals(listOf("L1", "L2", "L3"), split.map { it.lineKey })
        // Joining a Latin line to a Chinese one adds no space, while joining two Latin lines below
        // adds one.
        assertEquals("Hello world你好啊", mergeLineWithNext(split, 0).first().text())
        assertEquals("Hello world next", mergeLineWithNext(listOf(split[0], split[2]), 0).single().text())
        // The merged line takes the translation of the line merged into it, and the keys are
        // renumbered to close the gap.
        assertEquals("t", mergeLineWithNext(split, 1)[1].translation)
        assertEquals(listOf("L1", "L2"), mergeLineWithNext(split, 1).map { it.lineKey })

        // A START tap on unit 2 at 1200 ms, then an END tap on unit 3 at 1800 ms, so "你" starts at
        // 1200 and "好" ends at 1800.
        val timed = applyTimingTap(lines, 0, 2, 1200, TimingTapAction.START).lines
        val mergedUnits = mergeUnitWithNext(applyTimingTap(timed, 0, 3, 1800, TimingTapAction.END).lines, 0, 2)[0].timeUnits
        // The merged unit joins the texts and takes the first unit's start and the second unit's
        // end.
        assertEquals(LyricTimeUnit("你好", "00:01.200", "00:01.800"), mergedUnits[2])
        // An offset of -1 moves the line one place up.
        assertEquals(listOf("next", "Hello world 你好啊"), moveLine(lines, 1, -1).map { it.text() })
        // Deletion takes a set of zero-based indices.
        assertEquals(listOf("next"), deleteLines(lines, setOf(0)).map { it.text() })
    }

    @Test
    fun duetAndBackgroundLinesKeepTheirAgentsInTtml() {
        // Line i runs from i seconds to i seconds plus 900 ms, keyed L1 to L3.
        val lines = listOf("a", "b", "c").mapIndexed { i, t ->
            LyricLine(listOf(LyricTimeUnit(t, formatLyricTime(i * 1000L), formatLyricTime(i * 1000L + 900))), lineKey = "L${i + 1}")
        }
        val duet = setLineAgentType(lines, 1, LyricAgentType.RIGHT)
        // Making a line a right-side duet line gives it the agent "v2".
        assertEquals("v2", duet[1].agentId)
        val withBackground = setLineAgentType(duet, 2, LyricAgentType.BACKGROUND)
        // A background line takes the key of the line before it.
        assertEquals("L2", withBackground[2].lineKey)
        // The first line has no line before it, so asking for background returns the lines
        // unchanged.
        assertEquals(lines, setLineAgentType(lines, 0, LyricAgentType.BACKGROUND))

        val back = parseTtmlContent(buildTtmlContent(withBackground, emptyList(), emptyList(), TimingTtmlMetadata())).lyricLines
        assertEquals(listOf(LyricAgentType.LEFT, LyricAgentType.RIGHT, LyricAgentType.BACKGROUND), back.map { it.agentType })
        // The left side comes back as "v1" and the right as "v2" after the TTML round trip.
        assertEquals(listOf("v1", "v2"), back.take(2).map { it.agentId })
        assertEquals("[00:01.000]v2:<00:01.000>b<00:01.900>", serializeLyrics(back, LyricExportFormat.ENHANCED_LRC).lines()[1])
    }

    @Test
    fun translationsAreWrittenAndReadBack() {
        val lines = listOf(LyricLine(listOf(LyricTimeUnit("こんにちは", "00:01.000", "00:02.000")), lineKey = "L1"))
        // Each row is trimmed and blank rows are dropped, leaving two rows for three language
        // codes.
        val translated = setLineTranslation(lines, 0, " Hello \n\nHallo", listOf("en", "de", "fr"))
        assertEquals("Hello\nHallo", translated[0].translation)
        val back = parseTtmlContent(buildTtmlContent(translated, emptyList(), emptyList(), TimingTtmlMetadata())).lyricLines.single()
        // After the round trip only two languages remain, one for each translation row.
        assertEquals(listOf("en", "de"), back.translationLanguages)
        assertEquals(translated[0].translation, back.translation)
    }

    /**
     * Leaving the editor keeps the session in a cache, and the recent list opens it again in a new
     * activity with the same lines and selection.
     */
    @Test
    fun theSessionIsKeptWhenLeavingAndRestoredFromTheRecentList() {
        val activity = openWithLyrics(song())
        tapAt(activity, 1000, "Set start")
        tapAt(activity, 2000, "Continuous")
        driver.click("Translation")
        driver.type("Translation of this line", "Erste Zeile")
        driver.click("Save")
        driver.current.finish()
        driver.settle()

        // One cached record, named after the song file.
        val record = LyricTimingCacheStore.loadRecords(driver.app).single()
        assertEquals("Song", record.displayName)
        driver.launch(Intent(driver.app, RecentLyricTimingCacheActivity::class.java))
        driver.click("Song")
        val restored = driver.current as LyricTimingActivity
        // The restored editor must be a new instance, so the state comes from the cache and not
        // from the closed activity.
        assertTrue(restored !== activity)
        assertEquals(activity.lyricLines, restored.lyricLines)
        assertEquals("Erste Zeile", restored.lyricLines[1].translation)
        assertEquals(1 to 0, restored.selectedLineIndex to restored.selectedUnitIndex)
        // A session restored from the cache starts with no unsaved changes.
        assertFalse(restored.hasUnsavedChanges())
    }

    @Test
    fun timingsSurviveTheScreenBeingRecreated() {
        val activity = openWithLyrics(song())
        tapAt(activity, 1000, "Set start")
        tapAt(activity, 2000, "Continuous")
        // Recreating the screen yields a new activity, and the timed lines must carry over to it.
        val recreated = driver.recreate() as LyricTimingActivity
        assertTrue(recreated !== activity)
        assertEquals(activity.lyricLines, recreated.lyricLines)
    }

    @Test
    fun blankPlainTextIsNotImportedAndTheInputStaysOpen() {
        val activity = driver.launch(Intent(driver.app, LyricTimingActivity::class.java)) as LyricTimingActivity
        driver.click("More")
        driver.click("Import lyrics")
        driver.click("Confirm")
        // A blank import adds no lines and shows no message.
        assertTrue(activity.lyricLines.isEmpty() && activity.messageText == null)
        // The input dialog stays open, so its options are still shown.
        assertTrue("Split into words" in driver.texts())
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        val activity = openWithLyrics(song())
        // Imported lyrics count as unsaved changes, so going back asks first.
        activity.onBackPressedDispatcher.onBackPressed()
        driver.settle()
        assertTrue("Discard changes?" in driver.texts())
        driver.click("Keep editing")
        assertFalse(activity.isFinishing)

        driver.click("More")
        driver.click("Save TTML")
        driver.click("Confirm")
        waitFor { "Saved" in driver.texts() }
        driver.click("Confirm")
        activity.onBackPressedDispatcher.onBackPressed()
        // After a save nothing is unsaved and back finishes at once, with no dialog.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linesAreSegmentedIntoWordsAndTheirUnitsMergedBack() {
        val activity = openWithLyrics(song())
        timeLines(activity)
        driver.click("More")
        driver.click("Segment into words")
        driver.click("1. First line")
        driver.click("Confirm")
        val words = activity.lyricLines[0].timeUnits
        // The 1000–2000 line is split at 1600: 600 ms for the six characters of "First " and 400
        // ms for the four of "line".
        assertEquals(listOf(LyricTimeUnit("First ", "00:01.000", "00:01.600"), LyricTimeUnit("line", "00:01.600", "00:02.000")), words)
        // Only the chosen line is segmented; the second line keeps its single unit.
        assertEquals(1, activity.lyricLines[1].timeUnits.size)

        driver.click("More")
        driver.click("Merge units")
        driver.click("1. First line")
        driver.click("Confirm")
        // Merging gives back one unit spanning the first unit's start to the last unit's end.
        assertEquals(listOf(LyricTimeUnit("First line", "00:01.000", "00:02.000")), activity.lyricLines[0].timeUnits)
        driver.click("Undo")
        // Undo restores the two word units with their times.
        assertEquals(words, activity.lyricLines[0].timeUnits)
    }

    @Test
    fun importByFormatReadsOnlyThatFormat() {
        val activity = driver.launch(Intent(driver.app, LyricTimingActivity::class.java).setData(Uri.fromFile(song()))) as LyricTimingActivity
        waitFor { activity.audioPath.isNotEmpty() }
        // The text field is found by this placeholder, which shows the enhanced LRC format.
        val placeholder = "[00:01.00]<00:01.00>First <00:01.50>line<00:02.00>"
        driver.click("More")
        driver.click("Import enhanced LRC")
        // A plain LRC line has no word tags, so the enhanced-only reader rejects it instead of
        // falling back to another format.
        driver.type(placeholder, "[00:01.00]First line")
        driver.click("Confirm")
        assertEquals("The lyrics could not be read. Check their format.", activity.messageText)
        // A failed import leaves the lines as they were, empty here.
        assertTrue(activity.lyricLines.isEmpty())
        driver.click("Confirm")

        driver.click("More")
        driver.click("Import enhanced LRC")
        driver.type(placeholder, "[00:01.00]<00:01.00>Hello <00:01.50>world<00:02.00>\n[00:03.00]<00:03.00>Bye<00:04.00>")
        driver.click("Confirm")
        // Two-digit fractions are centiseconds: ".50" is written back as "00:01.500".
        assertEquals(
            listOf(LyricTimeUnit("Hello ", "00:01.000", "00:01.500"), LyricTimeUnit("world", "00:01.500", "00:02.000")),
            activity.lyricLines[0].timeUnits
        )
        assertEquals(listOf("Hello world", "Bye"), activity.lyricLines.map { it.text() })
    }

    /**
     * Lines that start within a threshold after a kept line become translations of that line.
     */
    @Test
    fun mergeLyricsFoldsLinesStartingWithinTheThresholdIntoTranslations() {
        val activity = driver.launch(Intent(driver.app, LyricTimingActivity::class.java).setData(Uri.fromFile(song()))) as LyricTimingActivity
        waitFor { activity.audioPath.isNotEmpty() }
        driver.click("More")
        driver.click("Import LRC")
        // Bonjour starts 50 ms after Hello, Monde 500 ms after World.
        driver.type("[00:01.00]First line", "[00:01.00]Hello\n[00:01.05]Bonjour\n[00:03.00]World\n[00:03.50]Monde\n[00:05.00]End")
        driver.click("Confirm")
        assertEquals(5, activity.lyricLines.size)

        driver.click("More")
        driver.click("Merge lyrics")
        // Under the starting threshold only Bonjour, 50 ms after its line, is offered, and Monde
        // at 500 ms is not.
        assertTrue("2. Bonjour" in driver.texts())
        assertFalse("4. Monde" in driver.texts())
        // The threshold field is found by its current value, "100", and raised to 500 ms so Monde
        // also qualifies.
        driver.type("100", "500")
        assertTrue(driver.texts().containsAll(listOf("2. Bonjour", "4. Monde", "2 lines selected")))
        driver.click("Confirm")
        assertEquals(listOf("Hello", "World", "End"), activity.lyricLines.map { it.text() })
        // The line with no follower within the threshold gets an empty translation.
        assertEquals(listOf("Bonjour", "Monde", ""), activity.lyricLines.map { it.translation })
        // Each kept line now ends where the next kept line starts, so Hello runs 1000 to 3000.
        assertEquals(listOf(1000L to 3000L, 3000L to 5000L), activity.lyricLines.take(2).map { it.beginMs() to it.endMs() })
    }

    @Test
    fun linesAreDeletedByChoiceOrWhenEmptyAndMovedToAChosenPlace() {
        val activity = openWithLyrics(song())
        driver.click("Move line")
        // The selected first line is moved to the chosen place, after "Third line".
        driver.click("3. Third line")
        assertEquals(listOf("Second line", "Third line", "First line"), activity.lyricLines.map { it.text() })
        // The selection follows the moved line to its new index.
        assertEquals(2, activity.selectedLineIndex)

        driver.click("More")
        driver.click("Delete empty lines")
        assertEquals("There are no empty lines.", activity.messageText)
        driver.click("Confirm")
        driver.click("More")
        driver.click("Delete lines")
        // Entries are numbered by the current order, so "1. Second line" and "3. First line" name
        // the moved lines.
        driver.click("1. Second line")
        driver.click("3. First line")
        assertTrue("2 lines selected" in driver.texts())
        driver.click("Confirm")
        assertEquals(listOf("Third line"), activity.lyricLines.map { it.text() })

        val lines = listOf("a", " ", "b").map { LyricLine(listOf(LyricTimeUnit(it))) }
        // A whitespace-only unit counts as an empty line; indices are zero-based.
        assertEquals(setOf(1), emptyLineIndices(lines))
    }

    @Test
    fun translationTextIsImportedLineByLineOneRowPerLanguage() {
        val activity = openWithLyrics(song())
        driver.click("More")
        driver.click("Import translation")
        driver.type("Language", "de")
        // Rows are matched to lines by position, and an empty row gives an empty translation.
        driver.type("One translated line for each lyric line", "Erste Zeile\n\nDritte Zeile")
        driver.click("Confirm")
        assertEquals(listOf("Erste Zeile", "", "Dritte Zeile"), activity.lyricLines.map { it.translation })
        assertEquals(listOf("de"), activity.lyricLines[0].translationLanguages)

        val again = importTranslationText(activity.lyricLines, "Première\nDeuxième", "fr")
        // A new language adds a row under the existing one and its code to the list.
        assertEquals("Erste Zeile\nPremière" to listOf("de", "fr"), again[0].translation to again[0].translationLanguages)
        // The second line had an empty German row, and only the French row is kept.
        assertEquals("Deuxième", again[1].translation)
        // Importing a language that is already present replaces that row and keeps the others.
        assertEquals("Zeile eins\nPremière", importTranslationText(again, "Zeile eins", "de")[0].translation)
    }

    @Test
    fun followModeSelectsTheLineSoundingNow() {
        val activity = openWithLyrics(song())
        timeLines(activity)
        driver.click("Follow")
        assertTrue(activity.followMode && "Stop following" in driver.texts())
        val lines = activity.lyricLines
        assertEquals(listOf(-1, 0, 1, 2, 2), listOf(500L, 1000L, 2500L, 3999L, 9000L).map { lineIndexAt(lines, it) })
        // Untimed lines never count as sounding, so the index is -1.
        assertEquals(-1, lineIndexAt(listOf(LyricLine(listOf(LyricTimeUnit("untimed")))), 0))
    }

    @Test
    fun transliterationIsEditedWholeAndByCharacterAndDeletedForAll() {
        val activity = driver.launch(Intent(driver.app, LyricTimingActivity::class.java)) as LyricTimingActivity
        // Word splitting is off, so "今日は" stays one unit and per-character fields are offered for
        // it.
        activity.importLyricsContent("今日は", PlainTextImportConfig(enableWordSplit = false))
        driver.settle()
        driver.click("Transliteration")
        driver.type("Transliteration of the whole unit", "kyou wa")
        driver.type("今", "kyo")
        driver.type("日", "u")
        driver.type("は", "wa")
        // Clearing the field for "は" leaves no entry for it, so the map keeps only indices 0 and
        // 1.
        driver.type("は", "")
        driver.click("Save")
        assertEquals(LyricTimeUnit("今日は", transliteration = "kyou wa", charTransliterations = mapOf(0 to "kyo", 1 to "u")), activity.lyricLines[0].timeUnits[0])

        driver.click("More")
        driver.click("Delete all transliteration")
        // Deleting all transliteration leaves a unit equal to a bare one with the same text.
        assertEquals(LyricTimeUnit("今日は"), activity.lyricLines[0].timeUnits[0])
    }

    @Test
    fun theChosenLyricsFieldFormatIsRememberedAndEmbeddedWithTtml() {
        val audio = song()
        val activity = openWithLyrics(audio)
        timeLines(activity)
        driver.click("More")
        driver.click("Embed lyrics")
        driver.click("Line LRC")
        waitFor { "Lyrics embedded into the audio file" in driver.texts() }
        driver.click("Confirm")

        activity.selectUnit(0, 0)
        tapAt(activity, 1500, "Set start")
        driver.click("More")
        driver.click("Embed lyrics")
        driver.click("Lyrics field and TTML")
        // Waits until the TTML field can be read from the tags, after the second embed has written
        // it.
        waitFor { AudioMetadataReader.readMetadataField(driver.app, audio.absolutePath, "TTMLLYRIC") != null }
        assertEquals("[00:01.500]First line", AudioMetadataReader.readLyrics(driver.app, audio.absolutePath)!!.lines().first { "First" in it })
        val ttml = parseTtmlContent(AudioMetadataReader.readMetadataField(driver.app, audio.absolutePath, "TTMLLYRIC")!!)
        // The TTML copy in the tags has the same new start and the unchanged end.
        assertEquals(1500L to 2000L, ttml.lyricLines[0].let { it.beginMs() to it.endMs() })
    }

    @Test
    fun lyricTextIsEditedAddedSplitAndDeleted() {
        val activity = openWithLyrics(song())
        timeLines(activity)
        activity.selectUnit(1, 0)
        driver.settle()
        driver.click("Edit lyrics")
        driver.type("Lyrics text", "Second verse here")
        driver.click("Confirm")
        // Editing the text keeps the line's 2000–3000 times.
        assertEquals("Second verse here" to (2000L to 3000L), activity.lyricLines[1].let { it.text() to (it.beginMs() to it.endMs()) })

        driver.click("Split into lines")
        driver.type("Lyrics text", "Second verse\nhere")
        driver.click("Confirm")
        assertEquals(listOf("First line", "Second verse", "here", "Third line"), activity.lyricLines.map { it.text() })
        // The new line starts at 2764, matching 2000 + 1000 × 13/17: "Second verse " is 13 of the
        // 17 characters of the edited text.
        assertEquals(2764L, activity.lyricLines[2].beginMs())
        // The split is refused when the text has no line break, or when it has one but fewer than
        // two non-blank lines.
        assertEquals(R.string.lyric_timing_split_no_newline_error, splitToLinesError("one line"))
        assertEquals(R.string.lyric_timing_split_need_two_lines_error, splitToLinesError("one line\n "))

        driver.click("Split lyrics")
        driver.click("Also split at spaces")
        driver.click("Confirm")
        // With the space option the line's text is split into word units, each keeping its
        // trailing space.
        assertEquals(listOf("Second ", "verse"), activity.lyricLines[1].timeUnits.map { it.text })

        driver.click("More")
        driver.click("Add line")
        driver.type("Lyrics text", "New words")
        driver.click("Confirm")
        // The added line goes after the selected line and starts at 2764, the same as the line
        // that was at this index.
        assertEquals("New words" to 2764L, activity.lyricLines[2].let { it.text() to it.beginMs() })

        activity.selectUnit(1, 1)
        driver.settle()
        driver.click("Delete")
        driver.click("Delete only the current unit")
        // Deleting the current unit keeps the rest of the line.
        assertEquals(listOf("Second "), activity.lyricLines[1].timeUnits.map { it.text })
        driver.click("Delete")
        driver.click("Delete the current line")
        // Deleting the current line removes "Second verse" and leaves the line after it in its
        // place.
        assertEquals(listOf("First line", "New words", "here", "Third line"), activity.lyricLines.map { it.text() })
    }

    @Test
    fun timestampsAreSetByHandPassedToNeighboursAndPutInOrder() {
        val activity = openWithLyrics(song())
        timeLines(activity)
        activity.selectUnit(0, 0)
        driver.settle()
        driver.click("Set timestamp")
        // Minutes may be given with one digit, as in "0:01.250".
        driver.type("Start time", "0:01.250")
        driver.type("End time", "00:01.900")
        driver.click("Confirm")
        assertEquals(1250L to 1900L, activity.lyricLines[0].let { it.beginMs() to it.endMs() })
        driver.click("End → next start")
        assertEquals(1900L, activity.lyricLines[1].beginMs())
        // Seconds above 59 and non-numeric text are rejected with null.
        assertEquals(null, parseTypedTime("1:75"))
        assertEquals(null, parseTypedTime("soon"))

        val units = listOf(LyricTimeUnit("a", "00:01.000", "00:01.500"), LyricTimeUnit("b", "00:01.400", "00:01.300"))
        val lines = listOf(LyricLine(units))
        // Unit b starts before a ends and ends before it starts; both its times are raised to a's
        // end, 00:01.500.
        assertEquals(listOf("00:01.500", "00:01.500"), formatTimeline(lines)[0].timeUnits[1].let { listOf(it.startTime, it.endTime) })
        // Sets the end of unit 0 to the start of unit 1, here 00:01.400.
        assertEquals("00:01.400", applyStartToPreviousEnd(lines, 0, 1)[0].timeUnits[0].endTime)
    }

    @Test
    fun agentsAreAddedGivenToLinesRenamedAndDeletedAndCreatorsGoIntoTtml() {
        val activity = openWithLyrics(song())
        driver.click("More")
        driver.click("Agents")
        driver.click("Add")
        driver.type("Agent id", "v3")
        driver.type("Name", "Alice")
        driver.click("Save")
        // "Current line" gives the new agent to the selected first line.
        driver.click("Current line")
        assertEquals(listOf(LyricAgentInfo("v3", LyricTtmlAgentType.PERSON, "Alice")), activity.agents)
        assertEquals("v3", activity.lyricLines[0].agentId)
        // With no agent being edited, an id already in the list is a duplicate.
        assertEquals(R.string.lyric_timing_agent_duplicate_error, agentEditError(activity.agents, null, "v3"))
        // Editing an agent may keep its own id.
        assertEquals(null, agentEditError(activity.agents, activity.agents[0], "v3"))

        val renamed = saveAgent(activity.snapshot(), activity.agents[0], LyricAgentInfo("v4", LyricTtmlAgentType.GROUP))
        // Renaming v3 to v4 moves the lines that used v3 along with it.
        assertEquals("v4", renamed.lines[0].agentId)
        // Deleting the agent puts its lines back on "v1".
        assertEquals("v1", deleteAgent(renamed, renamed.agents[0]).lines[0].agentId)

        driver.click("Close")
        driver.click("More")
        driver.click("Creators")
        driver.click("Add")
        driver.type("Creator name", "Bob")
        driver.click("Confirm")
        assertEquals(listOf("Bob"), activity.creators)
        // The creator's name is written into the TTML.
        assertTrue("Bob" in activity.buildTtml())
    }

    @Test
    fun theSongsArtistsNameAgentsAndAQuickIdEditTakesTheLinesAlong() {
        val audio = song()
        // The artist field holds four names joined by " / ", " feat. " and " & ", and the agent
        // dialog offers them by name.
        saveCachedAudioFilesBlocking(driver.app, listOf(AudioFile(audio.absolutePath, "Library Song", "Alice / Bob feat. Carol & Dan", "", duration = 5000, fileSize = audio.length())))
        val activity = driver.launch(Intent(driver.app, LyricTimingActivity::class.java)) as LyricTimingActivity
        driver.click("More")
        driver.click("Import audio from library")
        waitFor { "Library Song" in driver.texts() }
        driver.click("Library Song")
        waitFor { activity.audioPath.isNotEmpty() }
        activity.importLyricsContent("One\nTwo")
        driver.click("More")
        driver.click("Agents")
        driver.click("Add")
        // Only some names are shown at first; Dan appears after "Show more".
        assertFalse("Dan" in driver.texts())
        driver.click("Show more")
        driver.click("Dan")
        driver.type("Agent id", "v3")
        driver.click("Save")
        driver.click("Add")
        // Choosing a name fills the agent; Bob is added without a typed id.
        driver.click("Bob")
        driver.click("Save")
        // The last saved agent, Bob, is given to the selected first line.
        driver.click("Current line")

        // The last row's buttons are Bob's.
        driver.click("Edit ID")
        driver.type("Agent id", "v3")
        // The duplicate message is shown while typing, before Save.
        assertTrue("An agent with this id already exists" in driver.texts())
        driver.type("Agent id", "v7")
        driver.click("Save")
        assertFalse("The lines sung by this agent take the new id." in driver.texts())
        assertEquals(listOf(LyricAgentInfo("v3", LyricTtmlAgentType.PERSON, "Dan"), LyricAgentInfo("v7", LyricTtmlAgentType.PERSON, "Bob")), activity.agents)
        // The quick id edit moves Bob's line to v7, and the second line keeps the default v1.
        assertEquals(listOf("v7", "v1"), activity.lyricLines.map { it.agentId })
        // The TTML refers to the line's agent by its new id.
        assertTrue("ttm:agent=\"v7\"" in activity.buildTtml())
    }

    @Test
    fun translationRowsTakeLanguagesAndTransliterationIsImportedOrRecognised() {
        val activity = openWithLyrics(song())
        driver.click("Translation")
        driver.type("Translation of this line", "Erste Zeile")
        driver.click("Language")
        driver.click("German")
        driver.click("Add")
        driver.type("Translation of this line", "Line one")
        driver.click("Language")
        driver.click("English")
        driver.click("Save")
        // Each row keeps its own language, in the order the rows were added.
        assertEquals("Erste Zeile\nLine one" to listOf("de", "en"), activity.lyricLines[0].let { it.translation to it.translationLanguages })
        // Lines with no translation yield null.
        assertEquals(null, applyTranslationLanguagesToAll(listOf(LyricLine(listOf(LyricTimeUnit("x")))), listOf("en")))

        driver.click("More")
        driver.click("Import transliteration")
        driver.type("One transliterated line for each lyric line, words separated by spaces", "fāsuto\n\nsādo")
        driver.click("Confirm")
        // The blank middle row is skipped, so only two lines are counted.
        assertTrue("Transliteration added to 2 lines" in driver.texts())
        // A row's text goes to the first unit of its line.
        assertEquals(listOf("fāsuto", "", "sādo"), activity.lyricLines.map { it.timeUnits[0].transliteration })

        val line = LyricLine(listOf(LyricTimeUnit("今日"), LyricTimeUnit("は")), translation = "Today\nkyou wa", translationLanguages = listOf("en", "ja-Latn"))
        // Row index 1, the "ja-Latn" row "kyou wa", is split at spaces over the line's units.
        val (recognised, count) = recognizeTransliterationRow(listOf(line), 1)
        assertEquals(1, count)
        assertEquals(listOf("kyou", "wa"), recognised[0].timeUnits.map { it.transliteration })
        // The recognised row is removed from the translation along with its language.
        assertEquals("Today" to listOf("en"), recognised[0].let { it.translation to it.translationLanguages })
        // Row 0, the English "Today", is not recognised, so nothing is counted.
        assertEquals(0, recognizeTransliterationRow(listOf(line), 0).second)
    }

    @Test
    fun displayOptionsShowUnitStartsAndHideLineEndsAndAreKept() {
        val activity = openWithLyrics(song())
        timeLines(activity)
        // Unit timestamps are hidden until the option is turned on.
        assertFalse("00:01.000" in driver.texts())
        driver.click("More")
        driver.click("Font size")
        driver.click("Show unit timestamps")
        driver.click("Show line end timestamp")
        driver.click("Confirm")
        assertTrue("00:01.000" in driver.texts())
        // The line label shows the number and start with no end time after it.
        assertTrue("1  00:01.000  " in driver.texts())
        val prefs = activity.getSharedPreferences(TIMING_DISPLAY_PREFS_NAME, android.content.Context.MODE_PRIVATE)
        // The options are stored in preferences, so they apply to later screens too.
        assertEquals(TimingDisplayOptions(showUnitTimestamps = true, showLineEndTimestamp = false), readTimingDisplayOptions(prefs))
    }

    @Test
    fun importPromptsAndLineSpacing() {
        val activity = openWithLyrics(song())
        // Builds a TTML paragraph with one span from t seconds to t.5 seconds.
        val p = { t: Int, w: String -> "<p begin=\"00:0$t.000\" end=\"00:0$t.500\"><span begin=\"00:0$t.000\" end=\"00:0$t.500\">$w</span></p>" }
        activity.importLyricsContent("<tt xmlns=\"http://www.w3.org/ns/ttml\"><body><div>${p(1, "First")}${p(2, " ")}${p(3, "Third")}</div></body></tt>")
        driver.settle()
        // The second paragraph holds only a space, so the import counts one empty line and offers
        // to delete it.
        assertTrue("The imported lyrics have 1 empty lines. Delete them?" in driver.texts())
        driver.click("Delete empty lines")
        assertEquals(listOf("First", "Third"), activity.lyricLines.map { it.text() })
        driver.click("More")
        driver.click("Add space between lines")
        // Adds a line holding a single space between the two lines.
        assertEquals(listOf("First", " ", "Third"), activity.lyricLines.map { it.text() })

        driver.click("More")
        driver.click("Save TTML")
        // The first save asks to write into the song's folder.
        assertTrue("Save the TTML file to ${File(driver.storage, "Music").absolutePath}?" in driver.texts())
        driver.click("Confirm")
        waitFor { "Saved" in driver.texts() }
        driver.click("Confirm")
        driver.click("More")
        driver.click("Save TTML")
        // A second save finds Song.ttml already there and asks before overwriting it.
        assertTrue("Song.ttml already exists. Overwrite it?" in driver.texts())
        driver.click("Cancel")
        // Cancelling clears the save path that was waiting for the answer.
        assertEquals(null, activity.pendingTtmlSavePath)
    }

    @Test
    fun aDsfSongIsPlayedByTheDsdPlayerAndTimedAtItsPosition() {
        // A DSD song, played by a separate player, must still report its position for timing taps.
        val file = File(File(driver.storage, "Music").apply { mkdirs() }, "Deep.dsf")
        // A 3 s stereo DSD64 header over two blocks of data: the stream runs out and ends the song.
        java.io.RandomAccessFile(file, "rw").use { out ->
            fun le(value: Long, size: Int) = out.write(ByteArray(size) { (value shr (8 * it)).toByte() })
            // le() writes the value's lowest byte first; the file size, 92 + 16384, is the 28-,
            // 52- and 12-byte chunk headers plus the data.
            out.writeBytes("DSD "); le(28, 8); le(92 + 16384, 8); le(0, 8)
            out.writeBytes("fmt "); le(52, 8); le(1, 4); le(0, 4); le(2, 4); le(2, 4)
            // The sample count is three times the rate, which makes the header claim 3 s.
            le(2822400, 4); le(1, 4); le(2822400L * 3, 8); le(4096, 4); le(0, 4)
            // 16384 bytes are two 4096-byte blocks for each of two channels, far less than 3 s of
            // audio.
            out.writeBytes("data"); le(12 + 16384, 8); out.write(ByteArray(16384))
        }
        val activity = openWithLyrics(file)
        // The duration comes from the header's sample count, not from the data present.
        assertEquals(3000L, activity.durationMs)
        activity.togglePlayback()
        // The short data runs out, playback stops, and the position is left at the header's 3000
        // ms length.
        waitFor { !activity.isPlaying && activity.positionMs == 3000L }
        driver.click("Set start")
        // Set start uses the DSD player's final position, 3000 ms.
        assertEquals(3000L, parseLyricTimeMs(activity.lyricLines[0].timeUnits[0].startTime))
    }
}
