/*
 * Shows a listening-statistics page. A row of chips picks a span ending now. A LaunchedEffect
 * keyed on that span clears the shared state and loads the span's daily, song, artist and album
 * rows from the stats manager, and the body renders them in titled sections. rangeStart turns the
 * chosen span into a start timestamp at local midnight, and formatListenTime turns millisecond
 * totals into clock-style text. statsSection and statsRow lay out each list. The file's JVM class
 * name is set to PlaybackStatsDebugActivityKt instead of the one derived from the file name.
 */
@file:JvmName("PlaybackStatsDebugActivityKt")
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

package com.example.LyricBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.Calendar

/** The spans the stats page can show, each ending now. */
private enum class StatsRange(val label: String, val days: Int?) {
    /**
     * days counts calendar days including today; null means no lower bound.
     */
    TODAY("今天", 1),
    WEEK("近 7 天", 7),
    MONTH("近 30 天", 30),
    ALL("全部", null),
}

/** The loaded rows of the chosen span; null while loading. */
fun createStatsState(): MutableState<PlaybackStatsRangeData?> = mutableStateOf(null)

/** The start of the span: midnight [days] - 1 days ago, or the epoch for all time. */
private fun rangeStart(range: StatsRange, now: Long): Long {
    // ALL has no day count and starts at 0, the epoch, so every row qualifies.
    val days = range.days ?: return 0L
    // Calendar.getInstance uses the default time zone, so the span starts at local midnight.
    return Calendar.getInstance().apply {
        timeInMillis = now
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // Steps back days - 1 days. TODAY subtracts 0 and starts at today's midnight, while WEEK
        // subtracts 6, so today plus six earlier days make seven.
        add(Calendar.DAY_OF_YEAR, -(days - 1))
    }.timeInMillis
}

/** h:mm:ss, or m:ss under an hour. */
internal fun formatListenTime(durationMs: Long): String {
    // Integer division drops leftover milliseconds. For example, 3725999 ms gives 3725 s and
    // formats as 1:02:05, while 65000 ms gives 1:05.
    val totalSeconds = durationMs / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
}

/**
 * Listening statistics by day, song, artist and album for a chosen span.
 */
@Composable
fun PlaybackStatsDebugScreen(onBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The manager is rebuilt only when the context changes.
    val manager = remember(context) { playbackStatsManagerOf(context) }
    // The chosen span survives configuration changes; the loaded data does not, and the effect
    // below reloads it.
    var range by rememberSaveable { mutableStateOf(StatsRange.TODAY) }
    val stats = remember { createStatsState() }
    // Restarts whenever range changes, cancelling the coroutine of the previous load.
    LaunchedEffect(range) {
        // Clearing first makes the body show the loading text while the new span loads.
        stats.value = null
        // One timestamp serves both as the span's end and as the base for its start, so the two
        // bounds agree.
        val now = System.currentTimeMillis()
        stats.value = manager.loadRange(rangeStart(range, now), now)
    }
    Column(modifier = modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text("播放统计详情") },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                }
            }
        )
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // FlowRow wraps the chips onto a new line when the width runs out; entries lists them
            // in declaration order.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                StatsRange.entries.forEach { option ->
                    FilterChip(selected = range == option, onClick = { range = option }, label = { Text(option.label) })
                }
            }
            val data = stats.value
            if (data == null) {
                Text(stringResource(R.string.common_loading))
            } else {
                // The total sums the daily rows, so it covers only the days the span loaded.
                Text("总收听时长 ${formatListenTime(data.dailyStats.sumOf { it.totalDurationMs })}", fontWeight = FontWeight.Bold)
                // Days are shown newest first; yyyy-MM-dd text sorts in calendar order.
                statsSection("按天", data.dailyStats.sortedByDescending { it.date }) { day ->
                    statsRow(day.date, formatListenTime(day.totalDurationMs))
                }
                // Blank parts are dropped before joining. A title with a blank artist shows the
                // title alone; with both present the text is "title - artist".
                statsSection("歌曲", data.songs) { song ->
                    statsRow(
                        listOf(song.title, song.artist).filter { it.isNotBlank() }.joinToString(" - "),
                        "${song.playCount} 次 · ${formatListenTime(song.totalDurationMs)}"
                    )
                }
                statsSection("艺术家", data.artists) { artist ->
                    statsRow(artist.artistName, "${artist.playCount} 次 · ${formatListenTime(artist.totalDurationMs)}")
                }
                // Same joining rule as songs: album name and artist, with blank parts dropped.
                statsSection("专辑", data.albums) { album ->
                    statsRow(
                        listOf(album.albumName, album.artistName).filter { it.isNotBlank() }.joinToString(" - "),
                        "${album.playCount} 次 · ${formatListenTime(album.totalDurationMs)}"
                    )
                }
            }
        }
    }
}

/**
 * Draws the title, then a placeholder when rows is empty, then one call of row per item in the
 * given order. An empty list adds no rows after the placeholder.
 */
@Composable
private fun <T> statsSection(title: String, rows: List<T>, row: @Composable (T) -> Unit) {
    Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 8.dp))
    if (rows.isEmpty()) {
        Text("暂无记录", style = MaterialTheme.typography.bodySmall)
    }
    rows.forEach { row(it) }
}

@Composable
private fun statsRow(name: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // weight(1f) gives a long name the free width, so it wraps while the value stays at the
        // right edge.
        Text(name, modifier = Modifier.weight(1f))
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
