/*
 * Drops fieldKey from the item's matchedData by reassigning the minus result.
 */
package com.example.LyricBox

internal suspend fun removeMatchedField(item: BatchMatchItem, fieldKey: String) {
    item.matchedData = item.matchedData - fieldKey
}
