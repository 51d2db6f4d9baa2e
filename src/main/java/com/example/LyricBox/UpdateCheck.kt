/*
 * Fetches a JSON file from the update source and turns it into two kinds of result. checkForUpdate
 * reports a newer version and lets errors reach the caller. The startup path also reads the notice
 * fields and falls back to an empty state on any failure. Both go through fetchUpdateJson and then
 * compare the served versionCode with the installed one. A separate check reads the notice snooze
 * date from the app settings prefs.
 */
package com.example.LyricBox

import android.content.Context
import com.example.LyricBox.utils.UpdateInfo
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** Where the update and notice info is served; the setting lyricbox.base.update points it elsewhere. */
private val UPDATE_BASE_URL get() =
    System.getProperty("lyricbox.base.update", "https://update.example/")

private const val UPDATE_FILE_NAME = "update.json"

/** The day (ISO date) on which the startup notice was snoozed, in the AppSettings prefs. */
const val NOTICE_SNOOZE_DATE_KEY = "noticeSnoozeDate"

/**
 * The update source's JSON: versionCode, versionName, content (what changed), notice (startup
 * notice text) and showNotice.
 */
private suspend fun fetchUpdateJson(): JSONObject = withContext(Dispatchers.IO) {
    val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()
    // The base is joined directly to the file name, so a base set through the property must end
    // with a slash.
    val request = Request.Builder().url(UPDATE_BASE_URL + UPDATE_FILE_NAME).build()
    client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw Exception("HTTP ${response.code}")
        JSONObject(response.body?.string() ?: throw Exception("empty response"))
    }
}

private fun installedVersionCode(context: Context): Long =
    context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

/** The offered version when it is newer than the installed one, else null. */
private fun newerUpdateInfo(context: Context, json: JSONObject): UpdateInfo? {
    // A missing or non-numeric versionCode reads as -1, which is never above an installed code, so
    // no update is offered.
    val versionCode = json.optLong("versionCode", -1L)
    if (versionCode <= installedVersionCode(context)) return null
    return UpdateInfo(
        versionCode = versionCode,
        versionName = json.optString("versionName"),
        content = json.optString("content"),
    )
}

/**
 * Asks the update source for a newer version; null means the installed one is the latest.
 * Network and format errors are thrown to the caller.
 */
suspend fun checkForUpdate(context: Context): UpdateInfo? = newerUpdateInfo(context, fetchUpdateJson())

/**
 * The startup check: a newer version and the notice. Any failure gives the empty state, so a
 * start without network shows nothing.
 */
internal suspend fun fetchStartupUpdateNoticeState(context: Context): StartupUpdateNoticeState =
    try {
        val json = fetchUpdateJson()
        StartupUpdateNoticeState(
            updateInfo = newerUpdateInfo(context, json),
            noticeText = json.optString("notice").takeIf { json.has("notice") },
            showNotice = json.optBoolean("showNotice", false),
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled caller stops instead of receiving the empty
        // state.
        throw e
    } catch (e: Exception) {
        StartupUpdateNoticeState()
    }

/** True when the user chose not to see the startup notice again today. */
fun isNoticeSnoozedToday(context: Context): Boolean =
    context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)
        .getString(NOTICE_SNOOZE_DATE_KEY, null) == LocalDate.now().toString()
