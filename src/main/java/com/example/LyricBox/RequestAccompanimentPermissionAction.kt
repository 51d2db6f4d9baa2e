/*
 * Wraps the callback that requests accompaniment access and picks audio in a Function0 that simply
 * calls it.
 */
package com.example.LyricBox

internal class RequestAccompanimentPermissionAction(
    private val requestAccompanimentDirectoryPermissionAndPickAudio: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        requestAccompanimentDirectoryPermissionAndPickAudio()
    }
}
