/*
 * Builds page-switch menu entries and starts the activity for a chosen page.
 * buildPageSwitchMenuItems makes a MenuItem per AppPageDestination and marks the current page's
 * title with a suffix format. Each item's action calls navigateToPage, which ignores the current
 * page and otherwise maps the destination to its activity class and starts it.
 */
package com.example.LyricBox

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.example.LyricBox.ui.components.MenuItem

fun buildPageSwitchMenuItems(
    context: Context,
    currentPage: AppPageDestination,
    includeCurrentPage: Boolean = true
): List<MenuItem> {
    // With includeCurrentPage false the open page is left out; when kept, its item's action does
    // nothing.
    return AppPageDestination.entries
        .filter { includeCurrentPage || it != currentPage }
        .map { destination ->
            MenuItem(
                text = destination.titleRes
                    .let(context::getString)
                    .let { title ->
                        if (destination == currentPage) {
                            context.getString(R.string.app_page_current_suffix_format, title)
                        } else {
                            title
                        }
                    },
                action = {
                    navigateToPage(context, currentPage, destination)
                }
            )
        }
}

fun navigateToPage(
    context: Context,
    currentPage: AppPageDestination,
    targetPage: AppPageDestination
) {
    // Choosing the open page returns early instead of starting another instance of it.
    if (currentPage == targetPage) {
        return
    }

    val targetActivity = when (targetPage) {
        AppPageDestination.LYRIC_TIMING -> LyricTimingActivity::class.java
        AppPageDestination.MUSIC_LIBRARY -> MusicLibraryActivity::class.java
        AppPageDestination.ABOUT -> AboutActivity::class.java
        AppPageDestination.SETTINGS -> SettingsActivity::class.java
    }

    Intent(context, targetActivity).apply {
        // A non-activity context needs a new task to start an activity
        if (context !is Activity) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }.also(context::startActivity)

}
