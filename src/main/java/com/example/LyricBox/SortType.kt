/*
 * Fields a list can be sorted by, each paired with a string resource ID that supplies its
 * on-screen label.
 */
package com.example.LyricBox

import androidx.annotation.StringRes

enum class SortType(@StringRes val displayNameRes: Int) {
    FILE_NAME(R.string.ml_music_library_field_title), // 这个字段对应显示“标题”，但实际代表文件名排序
    MODIFY_TIME(R.string.sort_modify_time),
    ADD_TIME(R.string.sort_add_time),
    YEAR(R.string.sort_year),
    ALBUM(R.string.ml_music_library_field_album),
    ARTIST(R.string.ml_music_library_field_artist),
}
