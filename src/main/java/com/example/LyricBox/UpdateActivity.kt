/*
 * Shows the update page, either from UpdateInfo passed in the intent or by checking for an update
 * itself. UpdateScreen keeps a single UpdateLoadState; loadUpdate runs checkForUpdate in the
 * activity's lifecycleScope and reports Success or Error through a callback that sets that state.
 * The Retry button in the error view goes through onUpdateAction, which sets the state back to
 * Loading before starting the check again.
 */
package com.example.LyricBox

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.example.LyricBox.ui.theme.歌词转换Theme
import com.example.LyricBox.utils.UpdateInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The update page: loading, the newer version (null: the installed one is the latest), or why the
 * check failed.
 */
sealed class UpdateLoadState {
    data object Loading : UpdateLoadState()
    data class Success(val updateInfo: UpdateInfo?) : UpdateLoadState()
    data class Error(val message: String) : UpdateLoadState()
}

/**
 * Tells of a newer version. Opened with the "updateInfo" extra it shows that version; opened
 * without one it asks the update source itself.
 */
class UpdateActivity : ComponentActivity() {
    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the app's language setting, so strings on this page follow
        // that choice.
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // From API 33 the typed getSerializableExtra is used; older versions use the untyped call
        // with a safe cast, which yields null when the extra is missing or of another type.
        val updateInfo = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("updateInfo", UpdateInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("updateInfo") as? UpdateInfo
        }
        setContent {
            歌词转换Theme {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    contentWindowInsets = WindowInsets(0, 0, 0, 0),
                ) { padding ->
                    updateContent(this, updateInfo, padding)
                }
            }
        }
    }

    companion object {
        @Composable
        fun updateContent(activity: UpdateActivity, updateInfo: UpdateInfo?, padding: PaddingValues) {
            UpdateScreen(updateInfo, { activity.finish() }, activity)
        }
    }
}

private fun loadUpdate(activity: UpdateActivity, onResult: (UpdateLoadState) -> Unit) {
    activity.lifecycleScope.launch {
        // A Success holding null means the installed version is the latest.
        val state = try {
            UpdateLoadState.Success(checkForUpdate(activity))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that destroying the activity ends the check without
            // showing an error.
            throw e
        } catch (e: Exception) {
            // An exception without a message falls back to the localized unknown-error text.
            UpdateLoadState.Error(e.message ?: activity.getString(R.string.common_unknown_error))
        }
        onResult(state)
    }
}

/** Retry: back to loading, then ask the update source again. */
internal fun onUpdateAction(activity: UpdateActivity, loadState: MutableState<UpdateLoadState>) {
    // The page shows loading first, then the new result replaces it.
    loadState.value = UpdateLoadState.Loading
    loadUpdate(activity) { loadState.value = it }
}

@Composable
fun UpdateScreen(
    updateInfo: UpdateInfo?,
    onBack: () -> Unit,
    activity: UpdateActivity,
    modifier: Modifier = Modifier,
) {
    // An intent that already carries update info starts in Success and never checks for an update.
    val loadState = remember {
        mutableStateOf<UpdateLoadState>(if (updateInfo != null) UpdateLoadState.Success(updateInfo) else UpdateLoadState.Loading)
    }
    if (updateInfo == null) {
        // Keyed on Unit, so the check starts once when the screen enters composition. Because
        // loadUpdate launches in lifecycleScope, the check keeps running even if this effect
        // leaves composition.
        LaunchedEffect(Unit) {
            loadUpdate(activity) { loadState.value = it }
        }
    }

    Column(modifier = modifier.fillMaxSize().navigationBarsPadding()) {
        CommonHeadBar(stringResource(R.string.about_check_new_version), true, false, onBack = onBack)
        // weight(1f) gives the content all the height left below the header bar.
        Box(modifier = Modifier.fillMaxSize().weight(1f)) {
            when (val state = loadState.value) {
                is UpdateLoadState.Loading -> LoadingView()
                is UpdateLoadState.Success -> {
                    val info = state.updateInfo
                    // No newer version: a centred message replaces the details.
                    if (info == null) {
                        Text(
                            stringResource(R.string.about_latest_version_toast),
                            modifier = Modifier.align(Alignment.Center),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    } else {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(20.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            Text(
                                "新版本 ${info.versionName}",
                                style = MaterialTheme.typography.headlineSmall,
                                fontWeight = FontWeight.Bold,
                            )
                            Text(info.content, style = MaterialTheme.typography.bodyLarge)
                            Button(
                                onClick = { openQqGroup(activity) },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                joinGroupHintText()
                            }
                        }
                    }
                }
                is UpdateLoadState.Error -> Column(
                    modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Text(stringResource(R.string.about_update_check_failed, state.message), color = MaterialTheme.colorScheme.error)
                    // Retry starts a new check through onUpdateAction, using the same state
                    // holder.
                    Button(onClick = { onUpdateAction(activity, loadState) }) {
                        retryButtonText()
                    }
                }
            }
        }
    }
}
