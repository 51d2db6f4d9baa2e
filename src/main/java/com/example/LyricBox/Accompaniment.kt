package com.example.LyricBox

import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import java.io.File

/** Folder the accompaniment ("sing") tracks are copied to: Music/.sing on the shared storage. */
internal fun defaultAccompanimentDir(): File =
    File(Environment.getExternalStorageDirectory(), "Music${File.separator}.sing")

/** Where the accompaniment of [audioPath] is kept in the default folder: the same file name there. */
fun getAccompanimentPathForAudio(audioPath: String): String =
    File(defaultAccompanimentDir(), File(audioPath).name).absolutePath

private const val ACCOMPANIMENT_PREFS = "AccompanimentSettings"
private const val KEY_ACCOMPANIMENT_TREE_URI = "accompaniment_tree_uri"

/**
 * The folder the user granted for writing accompaniments (a document tree), while its permission
 * is still held; null otherwise.
 */
fun getAccompanimentTreeUri(context: Context): Uri? {
    val saved = context.getSharedPreferences(ACCOMPANIMENT_PREFS, Context.MODE_PRIVATE)
        .getString(KEY_ACCOMPANIMENT_TREE_URI, null) ?: return null
    val uri = Uri.parse(saved)
    val held = context.contentResolver.persistedUriPermissions.any { it.uri == uri && it.isWritePermission }
    return uri.takeIf { held }
}

/** Remembers the granted folder; [getAccompanimentTreeUri] returns it from then on. */
fun saveAccompanimentTreeUri(context: Context, treeUri: Uri) {
    context.getSharedPreferences(ACCOMPANIMENT_PREFS, Context.MODE_PRIVATE).edit()
        .putString(KEY_ACCOMPANIMENT_TREE_URI, treeUri.toString())
        .apply()
}

data class AccompanimentCopyResult(
    val success: Boolean,
    val path: String? = null,
    val needPermission: Boolean = false,
    val needPermissionForTree: Boolean = false,
    val errorMessage: String? = null
)

data class AccompanimentDeleteResult(
    val success: Boolean,
    val needPermission: Boolean = false,
    val errorMessage: String? = null
)

/**
 * Copies the picked audio to the default accompaniment folder under the song's file name (keeping
 * the picked file's extension when it differs), so the player finds it beside the song. Writes
 * to the folder directly when it can, else through the granted document tree; without either it
 * asks for the tree permission.
 */
fun copyAccompanimentToDefaultPath(
    context: Context,
    audioPath: String,
    pickedUri: Uri,
    treeUri: Uri?
): AccompanimentCopyResult {
    val songName = File(audioPath).nameWithoutExtension
    val pickedExtension = pickedUri.lastPathSegment?.substringAfterLast('/')?.substringAfterLast('.', "")
        ?.takeIf { it.isNotBlank() && it.length <= 5 }
        ?: File(audioPath).extension
    val fileName = if (pickedExtension.isBlank()) songName else "$songName.$pickedExtension"
    val resolver = context.contentResolver
    val dir = defaultAccompanimentDir()
    if (dir.isDirectory || dir.mkdirs()) {
        val target = File(dir, fileName)
        val copied = runCatching {
            resolver.openInputStream(pickedUri)!!.use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
        }
        if (copied.isSuccess) {
            return AccompanimentCopyResult(success = true, path = target.absolutePath)
        } else if (copied.exceptionOrNull() is SecurityException) {
            return AccompanimentCopyResult(success = false, needPermission = true)
        }
        target.delete()
        if (treeUri == null) return AccompanimentCopyResult(
            success = false,
            errorMessage = context.getString(R.string.metadata_edit_accompaniment_write_failed)
        )
    }
    if (treeUri == null) return AccompanimentCopyResult(success = false, needPermissionForTree = true)
    return runCatching {
        val treeDoc = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
        val created = DocumentsContract.createDocument(resolver, treeDoc, "audio/*", fileName)
            ?: return AccompanimentCopyResult(
                success = false,
                errorMessage = context.getString(R.string.metadata_edit_accompaniment_create_in_tree_failed)
            )
        resolver.openInputStream(pickedUri)!!.use { input ->
            resolver.openOutputStream(created)!!.use { input.copyTo(it) }
        }
        // The document made may be renamed or in another folder; its id gives its path on the device's storage.
        val createdId = DocumentsContract.getDocumentId(created)
        val createdPath = folderPathFromTreeUri(DocumentsContract.buildTreeDocumentUri(created.authority, createdId))
        AccompanimentCopyResult(success = true, path = createdPath ?: File(dir, fileName).absolutePath)
    }.getOrElse { error ->
        if (error is SecurityException) {
            AccompanimentCopyResult(success = false, needPermissionForTree = true)
        } else {
            AccompanimentCopyResult(
                success = false,
                errorMessage = context.getString(R.string.metadata_edit_accompaniment_create_or_write_failed)
            )
        }
    }
}

/**
 * Deletes the file the accompaniment was copied from. A file:// source is deleted directly; a
 * content URI through the resolver, reporting needPermission when Android asks the user first.
 */
fun deleteOriginalAccompanimentSource(context: Context, sourceUri: Uri): AccompanimentDeleteResult {
    if (sourceUri.scheme == ContentResolver.SCHEME_FILE || sourceUri.scheme == null) {
        val file = File(sourceUri.path.orEmpty())
        return if (file.isFile && file.delete()) {
            AccompanimentDeleteResult(success = true)
        } else {
            AccompanimentDeleteResult(success = false, errorMessage = context.getString(R.string.metadata_edit_delete_accompaniment_failed))
        }
    }
    return try {
        val deleted = if (DocumentsContract.isDocumentUri(context, sourceUri)) {
            DocumentsContract.deleteDocument(context.contentResolver, sourceUri)
        } else {
            context.contentResolver.delete(sourceUri, null, null) > 0
        }
        if (deleted) {
            AccompanimentDeleteResult(success = true)
        } else {
            AccompanimentDeleteResult(success = false, errorMessage = context.getString(R.string.metadata_edit_delete_accompaniment_failed))
        }
    } catch (e: SecurityException) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException ||
            sourceUri.authority == MediaStore.AUTHORITY
        ) {
            AccompanimentDeleteResult(success = false, needPermission = true)
        } else {
            AccompanimentDeleteResult(success = false, errorMessage = context.getString(R.string.metadata_edit_delete_accompaniment_no_permission))
        }
    } catch (_: Exception) {
        AccompanimentDeleteResult(success = false, errorMessage = context.getString(R.string.metadata_edit_delete_accompaniment_failed))
    }
}

private val INLINE_COMPANION_NAME = Regex("""^(.+?)(?:\.[^.]+)?$""")

/**
 * The accompaniment of [audioPath] for the library's inline player: the same folders the full
 * player searches ("sing"/".sing" beside the song and under Music, then the default folder),
 * matching the file name or its base name case-insensitively. "" when there is none.
 */
fun resolveInlineCompanionAudioPath(audioPath: String): String {
    val source = File(audioPath)
    val baseName = source.nameWithoutExtension.takeIf { it.isNotBlank() } ?: return ""
    val dirs = LinkedHashSet<File>()
    dirs.add(defaultAccompanimentDir())
    source.parentFile?.let { parent ->
        dirs.add(File(parent, "sing"))
        dirs.add(File(parent, ".sing"))
        parent.parentFile?.let { grand ->
            for (music in listOf("music", "Music")) for (sing in listOf("sing", ".sing")) {
                dirs.add(File(grand, "$music${File.separator}$sing"))
            }
        }
    }
    for (dir in dirs) {
        if (!dir.isDirectory) continue
        File(dir, source.name).takeIf { it.isFile }?.let { return it.absolutePath }
        dir.listFiles()?.sortedBy { it.name }?.firstOrNull { file ->
            file.isFile && file.absolutePath != source.absolutePath &&
                INLINE_COMPANION_NAME.find(file.name)?.groupValues?.get(1).equals(baseName, ignoreCase = true)
        }?.let { return it.absolutePath }
    }
    return ""
}

fun setInlineCompanionSwitching(inlineCompanionSwitching: MutableState<Boolean>, switching: Boolean) {
    inlineCompanionSwitching.value = switching
}
