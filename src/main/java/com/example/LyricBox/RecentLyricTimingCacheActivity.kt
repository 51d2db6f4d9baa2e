package com.example.LyricBox

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Callable only inside a lazy list item; 4 dp, against 12 dp for largeSpacer.
 */
@Composable
private fun LazyItemScope.smallSpacer() { Spacer(modifier = Modifier.height(4.dp)) }

@Composable
private fun LazyItemScope.largeSpacer() { Spacer(modifier = Modifier.height(12.dp)) }
