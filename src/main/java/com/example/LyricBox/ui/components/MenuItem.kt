package com.example.LyricBox.ui.components

/** One entry of a dropdown menu: a label and what a tap does, or a submenu. */
data class MenuItem(
    val text: String,
    val onClick: (() -> Unit)? = null,
    val subItems: List<MenuItem> = emptyList()
)
