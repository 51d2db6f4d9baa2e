/*
 * Builds the About page: an activity hosts a Compose screen whose entries start other activities,
 * open links, or show a QQ dialog and a special-thanks bottom sheet. The activity passes three
 * callbacks to AboutScreen: close, update check and developer test. Every other entry acts inside
 * the composables through LocalContext. The update check runs in the activity's lifecycle scope,
 * so it ends when the activity is destroyed. Whether the dialog and the sheet are showing is held
 * in remembered flags in AboutScreen. Both are composed after the scrolling column, so they appear
 * above it.
 */
package com.example.LyricBox

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.example.LyricBox.ui.theme.歌词转换Theme
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** Contact pages; no address for them is in the code, so these are placeholders. */
private const val TELEGRAM_GROUP_URL = "https://telegram.example/lyricbox"
private const val GITHUB_URL = "https://github.example/lyricbox"

/**
 * Version, update check, instructions, changelog, contacts, credits, donation and the developer
 * test page.
 */
class AboutActivity : ComponentActivity() {
    /**
     * Wrapping happens here, before onCreate, so every string and resource the activity reads
     * afterwards comes through the context that AppLanguage.wrapContext returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            歌词转换Theme {
                // With edge-to-edge on and contentWindowInsets set to zero, the Scaffold adds no
                // system-bar padding of its own, so AboutScreen applies navigationBarsPadding
                // itself.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    contentWindowInsets = WindowInsets(0, 0, 0, 0),
                ) { padding ->
                    aboutScreenContent(this, padding)
                }
            }
        }
    }

    /**
     * Asks the update source for a newer version: opens the update page when there is one,
     * otherwise says the app is up to date or why the check failed.
     */
    fun checkForNewVersion() {
        // The toast is shown at once because the check itself suspends inside the coroutine below.
        Toast.makeText(this, R.string.about_update_checking, Toast.LENGTH_SHORT).show()
        lifecycleScope.launch {
            try {
                // A null result means no newer version, which gives the up-to-date toast. A
                // non-null result is handed to UpdateActivity under the "updateInfo" extra key.
                val updateInfo = checkForUpdate(this@AboutActivity)
                if (updateInfo != null) {
                    startActivity(Intent(this@AboutActivity, UpdateActivity::class.java).putExtra("updateInfo", updateInfo))
                } else {
                    Toast.makeText(this@AboutActivity, R.string.about_latest_version_toast, Toast.LENGTH_SHORT).show()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the activity ends the check quietly.
                // Otherwise the generic catch below would show it as a failed check.
                throw e
            } catch (e: Exception) {
                // When the exception carries no message, the failure text falls back to the common
                // unknown-error string.
                Toast.makeText(
                    this@AboutActivity,
                    getString(R.string.about_update_check_failed, e.message ?: getString(R.string.common_unknown_error)),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {
        @Composable
        fun aboutScreenContent(activity: AboutActivity, padding: PaddingValues) {
            // Maps the activity's actions onto AboutScreen's positional parameters in order. Back
            // finishes the activity, the update entry runs checkForNewVersion, and the third opens
            // DeveloperTestActivity.
            AboutScreen(
                { activity.finish() },
                { activity.checkForNewVersion() },
                { activity.startActivity(Intent(activity, DeveloperTestActivity::class.java)) },
            )
        }
    }
}

/**
 * Opens the URL in whatever app handles ACTION_VIEW. When no app can, the URL itself is toasted so
 * the user still sees it. Used by the contact entries and by the thanks sheet's project cards.
 */
internal fun openUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, url, Toast.LENGTH_SHORT).show()
    }
}

/** Opens the QQ group's card in the QQ app, or says QQ is not installed. */
internal fun openQqGroup(context: Context) {
    // The group number comes from resources, so the same string feeds this link, the dialog text
    // and the clipboard copy.
    val groupNumber = context.getString(R.string.about_qq_group_number)
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=$groupNumber")
    )
    // The "opening" toast is shown before startActivity. When QQ is missing, the not-installed
    // toast follows it.
    try {
        Toast.makeText(context, R.string.about_opening_qq, Toast.LENGTH_SHORT).show()
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.about_qq_not_installed, Toast.LENGTH_SHORT).show()
    }
}

/** The QQ dialog's "open QQ": closes the dialog, then opens the group in QQ. */
internal fun aboutContextAction(onDismiss: () -> Unit, context: Context) {
    // The dialog is dismissed before QQ is launched, so it is already closed when the user comes
    // back to the app.
    onDismiss()
    openQqGroup(context)
}

/**
 * Copies the group number under a resource label, then confirms with a toast. When no
 * ClipboardManager is returned, the copy is skipped.
 */
private fun copyQqGroupNumber(context: Context) {
    val clipboard = context.getSystemService(ClipboardManager::class.java)
    clipboard?.setPrimaryClip(
        ClipData.newPlainText(
            context.getString(R.string.about_qq_group_clip_label),
            context.getString(R.string.about_qq_group_number)
        )
    )
    Toast.makeText(context, R.string.about_qq_group_number_copied, Toast.LENGTH_SHORT).show()
}

/**
 * Reads versionName of the installed package. Any failure yields null, which AboutScreen shows as
 * the unknown-version string.
 */
private fun installedVersionName(context: Context): String? =
    try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }

/**
 * This is a composable only because the descriptions come from stringResource. The list is rebuilt
 * on each call, and its order is the order shown in the sheet.
 */
@Composable
private fun inspirationProjects(): List<OpenSourceProject> = listOf(
    OpenSourceProject("LDDC", "https://github.com/chenmozhijin/LDDC", stringResource(R.string.about_project_lddc_desc)),
    OpenSourceProject("SongSync", "https://github.com/Lambada10/SongSync", stringResource(R.string.about_project_songsync_desc)),
    OpenSourceProject("Lyricon", "https://github.com/proify/lyricon", stringResource(R.string.about_project_lyricon_desc)),
)

/**
 * Built the same way as the inspiration list, and shown as the thanks sheet's second group.
 */
@Composable
private fun technicalProjects(): List<OpenSourceProject> = listOf(
    OpenSourceProject("taglib", "https://github.com/taglib/taglib", stringResource(R.string.about_project_taglib_desc)),
    OpenSourceProject("music-tag", "https://github.com/xhongc/music-tag-web", stringResource(R.string.about_project_music_tag)),
    OpenSourceProject(
        "any-listen-metadata",
        "https://github.com/any-listen/any-listen-extension-online-metadata",
        stringResource(R.string.about_project_any_listen_metadata_desc)
    ),
)

/**
 * Draws the About page and owns its temporary UI. showQqDialog and showThanksSheet use plain
 * remember, not rememberSaveable, so a configuration change closes the dialog or sheet. Back,
 * update check and developer test are decided by the host. All other entries act through
 * LocalContext.
 */
@Composable
fun AboutScreen(
    onBack: () -> Unit,
    onCheckUpdate: () -> Unit,
    onOpenDeveloperTest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    var showQqDialog by remember { mutableStateOf(false) }
    var showThanksSheet by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the thanks sheet open straight to full height. The state is
    // created at screen level, so it outlives each showing of the sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Column(modifier = modifier.fillMaxSize().navigationBarsPadding()) {
        CommonHeadBar(stringResource(R.string.about_title), true, false, onBack = onBack)
        // Only this inner column scrolls; the head bar above it stays in place.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_launcher),
                    contentDescription = stringResource(R.string.about_app_icon),
                    modifier = Modifier.size(72.dp).clip(RoundedCornerShape(18.dp)),
                )
                Spacer(Modifier.height(12.dp))
                Text(stringResource(R.string.app_name), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                // installedVersionName runs again on every recomposition of this column. A null
                // result shows the unknown string instead of a version.
                Text(
                    stringResource(R.string.about_version, installedVersionName(context) ?: stringResource(R.string.about_unknown)),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            AboutCard {
                AboutEntry(stringResource(R.string.about_check_new_version), onCheckUpdate)
                AboutEntry(stringResource(R.string.about_instructions)) {
                    context.startActivity(Intent(context, InstructionsActivity::class.java))
                }
                // Unlike its neighbours, this entry's title is a literal string rather than a
                // string resource.
                AboutEntry("更新日志") {
                    context.startActivity(Intent(context, ChangelogActivity::class.java))
                }
            }

            AboutSectionTitle(stringResource(R.string.about_contact_me))
            AboutCard {
                // This only raises the flag. The dialog below then offers to open QQ or to copy
                // the number.
                AboutEntry(stringResource(R.string.about_join_qq_group)) { showQqDialog = true }
                AboutEntry(stringResource(R.string.about_join_telegram_group)) { openUrl(context, TELEGRAM_GROUP_URL) }
                AboutEntry(stringResource(R.string.about_visit_github)) { openUrl(context, GITHUB_URL) }
            }

            AboutCard {
                AboutEntry(stringResource(R.string.about_special_thanks)) { showThanksSheet = true }
                AboutEntry(stringResource(R.string.about_donate_support)) {
                    context.startActivity(Intent(context, DonateActivity::class.java))
                }
                AboutEntry(stringResource(R.string.about_developer_test), onOpenDeveloperTest)
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    // The dialog sits outside the column, so it is not part of the scrolling content. The same
    // dismiss lambda serves a tap outside, the confirm button and the copy button.
    if (showQqDialog) {
        val dismiss = { showQqDialog = false }
        AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(stringResource(R.string.about_join_qq_group)) },
            text = { Text(stringResource(R.string.about_qq_group_dialog_message, stringResource(R.string.about_qq_group_number))) },
            confirmButton = {
                TextButton(onClick = { aboutContextAction(dismiss, context) }) { Text(stringResource(R.string.about_open_qq)) }
            },
            dismissButton = {
                TextButton(onClick = { copyQqGroupNumber(context); dismiss() }) {
                    Text(stringResource(R.string.about_copy_qq_group_number))
                }
            },
        )
    }

    // The sheet stays composed only while the flag is true. Both its swipe or scrim dismiss and
    // its Close button clear the flag through the passed lambda.
    if (showThanksSheet) {
        AboutSheet(sheetState, { showThanksSheet = false })
    }
}

/** The special-thanks sheet: the projects that inspired the app and those it builds on. */
@Composable
fun AboutSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // onDismissRequest covers swiping the sheet away or tapping the scrim, and the Close button
    // below calls the same callback.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(stringResource(R.string.about_special_thanks), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.about_special_thanks_inspiration_intro), style = MaterialTheme.typography.bodyMedium)
            // Each card opens its project's URL through openUrl, so a device without a browser
            // toasts the URL instead.
            inspirationProjects().forEach { project ->
                OpenSourceProjectItem(project, { openUrl(context, project.url) })
            }
            Text(stringResource(R.string.about_special_thanks_technical_intro), style = MaterialTheme.typography.bodyMedium)
            technicalProjects().forEach { project ->
                OpenSourceProjectItem(project, { openUrl(context, project.url) })
            }
            // align(Alignment.End) is available because this button is a direct child of the
            // Column.
            TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.about_close))
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

@Composable
fun OpenSourceProjectItem(
    project: OpenSourceProject,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole card is the click target. The URL line is drawn in the primary colour under the
    // name and description.
    Card(modifier = modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(project.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(project.description, style = MaterialTheme.typography.bodyMedium)
            Text(project.url, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary)
        }
    }
}

@Composable
private fun AboutSectionTitle(text: String) {
    Text(
        text,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(start = 8.dp, top = 4.dp),
    )
}

@Composable
private fun AboutCard(content: @Composable () -> Unit) {
    // Stacks a group of entries in one full-width card.
    Card(modifier = Modifier.fillMaxWidth()) {
        Column { content() }
    }
}

@Composable
private fun AboutEntry(title: String, onClick: () -> Unit) {
    // Each entry is full-width clickable text with 16dp padding inside the click area, followed by
    // a divider, so a card's last entry also ends with a divider.
    Text(
        title,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
    )
    HorizontalDivider()
}
