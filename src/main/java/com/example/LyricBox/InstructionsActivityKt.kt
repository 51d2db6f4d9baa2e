/*
 * Downloads a README chosen by the app's language setting and shows it as styled Markdown on a
 * Compose screen with loading, error and retry states. InstructionsScreen keeps one LoadState
 * value and starts loadReadme, which picks the file name, fetches it off the main thread from a
 * primary base URL and, only on a timeout, from a mirror. It then reports Success or Error back
 * through a callback that overwrites that state. On success the text passes through
 * filterMarkdownContent, which drops whole sections whose headings match a fixed set of titles,
 * before MarkdownContentView renders it.
 */
package com.example.LyricBox

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope

import java.io.InterruptedIOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.m3.markdownColor
import com.mikepenz.markdown.m3.markdownTypography

/**
 * A getter rather than a stored value, so the system property is read again on every access and
 * the default applies whenever the property is unset.
 */
private val README_BASE_URL get() =
    System.getProperty("lyricbox.base.readme", "https://readme.example/main/")

private val README_FALLBACK_BASE_URL get() =
    System.getProperty("lyricbox.base.readmeMirror", "https://readme-mirror.example/raw/master/")

/**
 * Titles are stored normalised, the same way headings are normalised before lookup, so matching
 * ignores case, surrounding spaces and runs of inner whitespace.
 */
private val hiddenReadmeSectionTitles = setOf(
    "界面预览",
    "介面預覽",
    "معاينة الواجهة",
    "Vorschau",
    "Screenshots",
    "Vista Previa",
    "Aperçu de l'Interface",
    "\u0907\u0902\u091f\u0930\u092b\u093c\u0947\u0938 \u092a\u0942\u0930\u094d\u0935\u093e\u0935\u0932\u094b\u0915\u0928",
    "Pratinjau Antarmuka",
    "画面プレビュー",
    "화면 미리보기",
    "Prévia da Interface",
    "Скриншоты",
    "ตัวอย่างหน้าจอ",
    "Ekran Görüntüleri",
    "Xem trước giao diện",
    "特别感谢",
    "特別感謝",
    "Special Thanks",
    "交流与反馈",
    "交流與回饋",
    "المجتمع والملاحظات",
    "Community und Feedback",
    "Community and Feedback",
    "Comunidad y Comentarios",
    "Communauté et Retours",
    "समुदाय और प्रतिक्रिया",
    "Komunitas dan Masukan",
    "コミュニティとフィードバック",
    "커뮤니티 및 피드백",
    "Comunidade e Feedback",
    "Сообщество и обратная связь",
    "ชุมชนและข้อเสนอแนะ",
    "Topluluk ve Geri Bildirim",
    "Cộng đồng và phản hồi"
).mapTo(linkedSetOf()) { title ->
    title.normalizeReadmeSectionTitle()
}

/**
 * Walks the lines once, keeping a hidden flag and the level of the heading that set it; every
 * line, the heading included, is dropped while the flag is set. For example, with "##
 * Screenshots", then "### Phone", then "## Usage", the first two lines are dropped because level 3
 * is deeper than 2, and "## Usage" (level 2 <= 2) ends the hidden section and is kept.
 */
private fun filterMarkdownContent(content: String): String {
    val lines = content.lines()
    val visibleLines = mutableListOf<String>()
    var isHiddenSection = false
    // Int.MAX_VALUE means no section is hidden.
    var hiddenHeadingLevel = Int.MAX_VALUE

    lines.forEach { line ->
        val trimmedLine = line.trim()
        // The level is measured on the trimmed line, so an indented "  ## Title" still counts as a
        // heading, while the untrimmed line is what gets kept.
        val headingLevel = trimmedLine.markdownHeadingLevel()

        if (headingLevel > 0) {
            // A heading at the same or a shallower level closes the hidden section before its own
            // title is checked, so a hidden section directly followed by another hidden one starts
            // hiding again at the new level.
            if (isHiddenSection && headingLevel <= hiddenHeadingLevel) {
                isHiddenSection = false
                hiddenHeadingLevel = Int.MAX_VALUE
            }

            val title = trimmedLine.markdownHeadingTitle(headingLevel)
            if (title.normalizeReadmeSectionTitle() in hiddenReadmeSectionTitles) {
                isHiddenSection = true
                hiddenHeadingLevel = headingLevel
                // Skips the add below, so the matched heading itself is removed too.
                return@forEach
            }
        }

        if (!isHiddenSection) {
            visibleLines.add(line)
        }
    }

    // lines() also splits on "\r\n", so the result always uses "\n"; empty input yields an empty
    // string.
    return visibleLines.joinToString("\n")
}

/**
 * Returns 1 to 6 only for one to six leading '#' followed by a space, otherwise 0. "## A" gives 2,
 * "#A" gives 0, "####### A" gives 0 (seven marks), and a bare "#" gives 0 because getOrNull finds
 * no character after it.
 */
private fun String.markdownHeadingLevel(): Int {
    var index = 0
    while (index < length && this[index] == '#') {
        index++
    }

    if (index !in 1..6) return 0

    return if (getOrNull(index) == ' ') {
        index
    } else {
        0
    }
}

/**
 * Removes the opening marks, then any closing marks with the spaces around them: "## Screenshots
 * ##" at level 2 becomes "Screenshots".
 */
private fun String.markdownHeadingTitle(headingLevel: Int): String {
    return drop(headingLevel)
        .trim()
        .trimEnd('#')
        .trim()
}

/**
 * For example, "  Special   Thanks " becomes "special thanks"; Locale.ROOT keeps lowercasing
 * independent of the device locale.
 */
private fun String.normalizeReadmeSectionTitle(): String {
    return trim()
        .lowercase(Locale.ROOT)
        .replace(Regex("\\s+"), " ")
}

/**
 * A saved tag of "system" is replaced by AppLanguage's best supported system tag before matching.
 * The comparison is case-insensitive, so "zh-TW" maps to README_ZH_TW.md, and any tag not listed
 * falls back to README.md.
 */
private fun getReadmeFileName(context: Context): String {
    val scope = AppLanguage
    val languageTag = scope.getSavedLanguageTag(context).let { tag ->
        if (tag == "system") {
            scope.getBestSystemSupportedLanguageTag(context)
        } else {
            tag
        }
    }

    return when (languageTag.lowercase(Locale.ROOT)) {
        "zh-tw" -> "README_ZH_TW.md"
        "en" -> "README_EN.md"
        "ja" -> "README_JA.md"
        "ko" -> "README_KO.md"
        "ar" -> "README_AR.md"
        "de" -> "README_DE.md"
        "es" -> "README_ES.md"
        "fr" -> "README_FR.md"
        "hi" -> "README_HI.md"
        "id" -> "README_ID.md"
        "pt" -> "README_PT.md"
        "ru" -> "README_RU.md"
        "th" -> "README_TH.md"
        "tr" -> "README_TR.md"
        "vi" -> "README_VI.md"
        else -> "README.md"
    }
}

private fun loadReadme(
    activity: InstructionsActivity,
    onResult: (LoadState) -> Unit,
) {
    // The coroutine belongs to the activity's lifecycle scope, not the composition. It is
    // cancelled with the activity, and onResult runs back on that scope's main dispatcher after
    // the IO block returns.
    activity.lifecycleScope.launch {
        try {
            val result = withContext(Dispatchers.IO) {
                // Only the primary client has a callTimeout, so the whole primary attempt is
                // capped at 3 seconds. The backup limits each connect, read and write phase to 30
                // seconds but sets no overall cap.
                val primaryClient = OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .callTimeout(3, TimeUnit.SECONDS)
                    .build()
                val backupClient = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
                val readmeFileName = getReadmeFileName(activity)
                val primaryUrl = README_BASE_URL + readmeFileName
                val backupUrl = README_FALLBACK_BASE_URL + readmeFileName

                // A timeout on the primary source falls back to the mirror with longer timeouts
                try {
                    fetchReadmeContent(primaryClient, primaryUrl, activity)
                } catch (_: InterruptedIOException) {
                    fetchReadmeContent(backupClient, backupUrl, activity)
                }
            }
            onResult(LoadState.Success(result))
        } catch (e: Exception) {
            // The exception's message is shown to the user as is; a generic string is used only
            // when the message is null.
            onResult(
                LoadState.Error(
                    e.message ?: activity.getString(R.string.common_unknown_error)
                )
            )
        }
    }
}

/**
 * execute() blocks the calling thread, so this must run off the main thread, as loadReadme does on
 * Dispatchers.IO. use closes the response on every path, including the throws inside it.
 */
private fun fetchReadmeContent(
    client: OkHttpClient,
    url: String,
    activity: InstructionsActivity,
): String {
    val request = Request.Builder().url(url).build()
    client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) {
            // A plain Exception, not InterruptedIOException, so a non-2xx status from the primary
            // does not trigger the mirror fallback.
            throw Exception(activity.getString(R.string.instructions_http_error, response.code))
        }

        return response.body?.string()
            ?: throw Exception(activity.getString(R.string.instructions_empty_response))
    }
}

@Composable
fun InstructionsScreen(
    onBack: () -> Unit,
    activity: InstructionsActivity,
    modifier: Modifier = Modifier,
) {
    // The single source of truth for the screen. Both the initial load and each retry write into
    // it through the loadReadme callback, and the when below renders whatever it currently holds.
    var loadState by remember { mutableStateOf<LoadState>(LoadState.Loading) }

    // The Unit key runs the load once per entry into composition. Because loadReadme launches in
    // the activity's scope, leaving composition does not cancel a fetch that is already running.
    LaunchedEffect(Unit) {
        loadReadme(activity) { newState ->
            loadState = newState
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonHeadBar(
            stringResource(R.string.about_instructions),
            true,
            false,
            onBack = onBack,
        )

        // weight(1f) gives the content area all the height left below the head bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            when (val state = loadState) {
                is LoadState.Loading -> {
                    LoadingView()
                }
                is LoadState.Success -> {
                    // Filtering runs during composition, so it repeats each time this branch
                    // recomposes.
                    MarkdownContentView(content = filterMarkdownContent(state.content))
                }
                is LoadState.Error -> {
                    ErrorView(
                        message = state.message,
                        onRetry = {
                            loadState = LoadState.Loading
                            loadReadme(activity) { newState ->
                                loadState = newState
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * LoadingIndicator is part of the expressive Material 3 API, which needs this opt-in.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun LoadingView() {
    val cs = MaterialTheme.colorScheme
    val ty = MaterialTheme.typography
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The background is applied before the padding, so the 40dp padding falls inside the
        // rounded coloured panel.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .fillMaxWidth()
                .background(cs.surfaceVariant)
                .padding(40.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoadingIndicator(
                    modifier = Modifier.size(56.dp)
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(R.string.instructions_loading),
                    color = cs.onSurfaceVariant,
                    fontSize = 16.sp,
                    style = ty.titleMedium,
                )
            }
        }
    }
}

@Composable
fun ErrorView(
    message: String,
    onRetry: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    val ty = MaterialTheme.typography
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The card takes 90% of the available width, and its 32dp padding lies inside the coloured
        // area.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .clip(RoundedCornerShape(20.dp))
                .background(cs.surfaceVariant)
                .padding(32.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.instructions_load_failed),
                    color = cs.error,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    style = ty.headlineSmall,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = message,
                    color = cs.onSurfaceVariant,
                    fontSize = 15.sp,
                    lineHeight = 22.sp,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = ty.bodyLarge,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The wrapping Box supplies the rounded primary-coloured background, and the
                // button's own padding enlarges the area inside it.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(cs.primary)
                ) {
                    TextButton(
                        onClick = onRetry,
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.common_retry),
                            color = cs.onPrimary,
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun MarkdownContentView(content: String) {
    val cs = MaterialTheme.colorScheme
    val ty = MaterialTheme.typography
    // Padding comes before clip and background, so the 16dp forms a margin outside the rounded,
    // 30%-alpha tinted panel.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(cs.surfaceVariant.copy(alpha = 0.3f))
    ) {
        // verticalScroll is applied before padding, so the 20dp inset scrolls along with the text
        // instead of staying fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The served renderer takes code and link text colours through the typography.
            val markdownColors = markdownColor(
                text = cs.onSurface,
                codeBackground = cs.primaryContainer,
                inlineCodeBackground = cs.primaryContainer,
            )

            // Heading colours cycle through primary, secondary and tertiary across h1–h3 and again
            // across h4–h6, with sizes falling from 28sp to 15sp.
            val markdownTypography = markdownTypography(
                h1 = ty.headlineLarge.copy(
                    color = cs.primary,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                ),
                h2 = ty.headlineMedium.copy(
                    color = cs.secondary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                ),
                h3 = ty.headlineSmall.copy(
                    color = cs.tertiary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                ),
                h4 = ty.titleLarge.copy(
                    color = cs.primary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                ),
                h5 = ty.titleMedium.copy(
                    color = cs.secondary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
                h6 = ty.titleSmall.copy(
                    color = cs.tertiary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                ),
                text = ty.bodyMedium,
                code = ty.bodySmall.copy(
                    color = cs.onPrimaryContainer,
                    fontSize = 14.sp,
                ),
                inlineCode = ty.bodyMedium.copy(
                    color = cs.onPrimaryContainer,
                    fontSize = 15.sp,
                ),
                quote = ty.bodyMedium.copy(
                    fontSize = 15.sp,
                    lineHeight = 24.sp,
                ),
                bullet = ty.bodyMedium.copy(
                    fontSize = 15.sp,
                    lineHeight = 24.sp,
                ),
                textLink = TextLinkStyles(SpanStyle(color = cs.primary)),
            )

            Markdown(
                content = content,
                colors = markdownColors,
                typography = markdownTypography,
                modifier = Modifier.fillMaxWidth(),
            )
            // Leaves empty space after the last block so it does not sit flush against the bottom
            // of the panel when scrolled to the end.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
