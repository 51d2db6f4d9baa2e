package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.LyricBox.ui.theme.歌词转换Theme
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** What NetEase Cloud Music writes before the 163 key in a song's comment tag. */
private const val KEY163_PREFIX = "163 key(Don't modify):"

/** The published AES-128 key of NetEase's 163 key metadata. */
private val KEY163_AES_KEY = "#14ljk_!\\]&0U<'(".toByteArray(Charsets.US_ASCII)

/**
 * Decodes a "163 key" (with or without its prefix): Base64, then AES-128-ECB. The result is the
 * song's metadata, "music:{json}"; a key that does not decode gives the reason instead.
 */
fun decrypt163Key(cipherText: String): String {
    val payload = cipherText.trim().removePrefix(KEY163_PREFIX).trim()
    if (payload.isEmpty()) return ""
    return try {
        val bytes = Base64.decode(payload, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY163_AES_KEY, "AES"))
        String(cipher.doFinal(bytes), Charsets.UTF_8)
    } catch (e: Exception) {
        "解密失败: ${e.message ?: e.javaClass.simpleName}"
    }
}

/**
 * Developer tools: the lyric fetch test pages, the bottom sheet demos, playback statistics and a
 * 163 key decoder.
 */
class DeveloperTestActivity : ComponentActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            歌词转换Theme {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    contentWindowInsets = WindowInsets(0, 0, 0, 0),
                ) { padding ->
                    contentWithPadding(this, padding)
                }
            }
        }
    }

    companion object {
        @Composable
        fun contentWithPadding(activity: DeveloperTestActivity, padding: PaddingValues) {
            DeveloperTestScreen(onBack = { activity.finish() })
        }
    }
}

@Composable
fun DeveloperTestHeader(onBack: () -> Unit, modifier: Modifier = Modifier) {
    CommonHeadBar(stringResource(R.string.about_developer_test), true, false, modifier = modifier, onBack = onBack)
}

internal fun updateTextState(state: MutableState<String>, text: String) {
    state.value = text
}

@Composable
fun DeveloperTestScreen(onBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val cipherText = remember { mutableStateOf("") }
    val plainText = remember { mutableStateOf("") }

    Column(modifier = modifier.fillMaxSize().navigationBarsPadding()) {
        DeveloperTestHeader(onBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val wide = Modifier.fillMaxWidth()
            Button(onClick = { context.startActivity(Intent(context, VerbatimLyricsActivity::class.java)) }, modifier = wide,
                content = ComposableSingletonsDeveloperTestActivity.wordByWordLyricsLabel)
            Button(onClick = { context.startActivity(Intent(context, AppleMusicLyricsActivity::class.java)) }, modifier = wide,
                content = ComposableSingletonsDeveloperTestActivity.appleMusicLyricsLabel)
            Button(onClick = { context.startActivity(Intent(context, BottomSheetLongDemoActivity::class.java)) }, modifier = wide,
                content = ComposableSingletonsDeveloperTestActivity.bottomSheetLongListLabel)
            Button(onClick = { context.startActivity(Intent(context, BottomSheetShortDemoActivity::class.java)) }, modifier = wide,
                content = ComposableSingletonsDeveloperTestActivity.bottomSheetShortContentLabel)
            Button(onClick = { context.startActivity(Intent(context, PlaybackStatsDebugActivity::class.java)) }, modifier = wide,
                content = ComposableSingletonsDeveloperTestActivity.playStatsDetailsLabel)

            OutlinedTextField(
                value = cipherText.value,
                onValueChange = { updateTextState(cipherText, it) },
                label = ComposableSingletonsDeveloperTestActivity.key163CipherLabel,
                modifier = wide,
                minLines = 3,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = { plainText.value = decrypt163Key(cipherText.value) },
                    content = ComposableSingletonsDeveloperTestActivity.decryptLabel)
                OutlinedButton(onClick = { cipherText.value = ""; plainText.value = "" },
                    content = ComposableSingletonsDeveloperTestActivity.clearLabel)
            }
            OutlinedTextField(
                value = plainText.value,
                onValueChange = { updateTextState(plainText, it) },
                label = ComposableSingletonsDeveloperTestActivity.decryptResultLabel,
                modifier = wide,
                readOnly = true,
                minLines = 3,
            )
        }
    }
}

/** The header of the developer test screen, as a header's restart lambda draws it again; [onBack]'s type only sets it apart from the other screens' headerContent. */
@Suppress("UNUSED_PARAMETER")
fun headerContent(onBack: Function0<Any?>, modifier: Modifier, changed: Int, default: Int, composer: androidx.compose.runtime.Composer, force: Int): Any =
    runWithComposer(composer, force) { DeveloperTestHeader({ onBack() }, modifier) }
