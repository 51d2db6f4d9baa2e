/*
 * Builds a path-keyed lookup from the audio list, keeping insertion order.
 */
package com.example.LyricBox

internal suspend fun indexAudioFilesByPath(audioFiles: List<AudioFile>): Map<String, AudioFile> {
    val capacity = audioFiles.size
    // Presize the map for a 0.75 load factor
    val initialCapacity = if (capacity < 3) capacity + 1 else ((capacity / 0.75f) + 1.0f).toInt()
    val destination = LinkedHashMap<String, AudioFile>(initialCapacity.coerceAtLeast(16));
    for (element in audioFiles) {
        // If two files share a path, the later file wins but keeps the earlier file's position.
        destination.put(element.path, element)
    }
    return destination;
}
