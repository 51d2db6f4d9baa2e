package com.example.LyricBox

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.LyricBox.ui.theme.歌词转换Theme

/** Which Alipay code the Alipay dialog shows. */
private enum class AlipayOption { RED_PACKET, STANDARD }

/**
 * Voluntary donation: Alipay (red packet or standard code) and WeChat. Nothing depends on it.
 */
class DonateActivity : ComponentActivity() {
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
        fun contentWithPadding(activity: DonateActivity, padding: PaddingValues) {
            DonateScreen(onBack = { activity.finish() })
        }
    }
}

@Composable
fun DonateHeader(onBack: () -> Unit, modifier: Modifier = Modifier) {
    CommonHeadBar(stringResource(R.string.about_donate_support), true, false, modifier = modifier, onBack = onBack)
}

/** One way to donate: its name and a line under it; the caller's modifier makes it clickable. */
@Composable
fun DonateEntry(title: String, subtitle: String, modifier: Modifier = Modifier) {
    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** The Alipay dialog's body: the chosen code under the dialog's title. */
@Composable
private fun donateOptionContent(title: String, option: MutableState<AlipayOption>) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(if (option.value == AlipayOption.RED_PACKET) R.drawable.zfb1 else R.drawable.zfb2),
            contentDescription = title,
            modifier = Modifier.size(220.dp),
        )
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(
                onClick = { option.value = AlipayOption.RED_PACKET },
                content = ComposableSingletonsDonateActivity.alipayRedPacketLabel,
            )
            OutlinedButton(
                onClick = { option.value = AlipayOption.STANDARD },
                content = ComposableSingletonsDonateActivity.alipayStandardLabel,
            )
        }
    }
}

@Composable
fun DonateScreen(onBack: () -> Unit, modifier: Modifier = Modifier) {
    val showAlipay = remember { mutableStateOf(false) }
    val showWechat = remember { mutableStateOf(false) }
    val alipayOption = remember { mutableStateOf(AlipayOption.RED_PACKET) }

    Column(modifier = modifier.fillMaxSize().navigationBarsPadding()) {
        DonateHeader(onBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.donate_thanks_title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.donate_thanks_message), style = MaterialTheme.typography.bodyLarge)
            Text(stringResource(R.string.donate_supported_methods_label), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.alipay), contentDescription = null, modifier = Modifier.size(40.dp))
                Spacer(Modifier.size(12.dp))
                DonateEntry(
                    stringResource(R.string.donate_alipay_title),
                    stringResource(R.string.donate_alipay_subtitle),
                    Modifier.clickable { showAlipay.value = true },
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.wechat), contentDescription = null, modifier = Modifier.size(40.dp))
                Spacer(Modifier.size(12.dp))
                DonateEntry(
                    stringResource(R.string.donate_wechat_title),
                    stringResource(R.string.donate_wechat_subtitle),
                    Modifier.clickable { showWechat.value = true },
                )
            }
            Text(stringResource(R.string.donate_supported_methods_notice), style = MaterialTheme.typography.bodySmall)
        }
    }

    if (showAlipay.value) {
        val title = stringResource(R.string.donate_alipay_title)
        AlertDialog(
            onDismissRequest = { showAlipay.value = false },
            title = { Text(title) },
            text = { donateOptionContent(title, alipayOption) },
            confirmButton = {
                TextButton(onClick = { showAlipay.value = false }, content = ComposableSingletonsDonateActivity.alipayCloseLabel)
            },
        )
    }

    if (showWechat.value) {
        val title = stringResource(R.string.donate_wechat_title)
        AlertDialog(
            onDismissRequest = { showWechat.value = false },
            title = { Text(title) },
            text = {
                Image(
                    painter = painterResource(R.drawable.wx),
                    contentDescription = title,
                    modifier = Modifier.fillMaxWidth().height(240.dp),
                )
            },
            confirmButton = {
                TextButton(onClick = { showWechat.value = false }, content = ComposableSingletonsDonateActivity.closeLabel)
            },
        )
    }
}

/** The header of the donate screen, as a header's restart lambda draws it again; [onBack]'s type only sets it apart from the other screens' headerContent. */
@Suppress("UNUSED_PARAMETER")
fun headerContent(onBack: Function0<Any>, modifier: Modifier, changed: Int, default: Int, composer: androidx.compose.runtime.Composer, force: Int): Any =
    runWithComposer(composer, force) { DonateHeader({ onBack() }, modifier) }
