package com.example.LyricBox.host

import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowParcelFileDescriptor

/**
 * Stands in for the device's ParcelFileDescriptor.detachFd, which Robolectric's own descriptor
 * lacks (the framework's version needs libcore's FileDescriptor): hands over the open descriptor's
 * number and keeps the file open after the object is dropped, as a detached descriptor stays open.
 */
@Implements(ParcelFileDescriptor::class)
class HostParcelFileDescriptor : ShadowParcelFileDescriptor() {
    @Implementation
    protected fun detachFd(): Int {
        detached += getFileDescriptor()
        return getFd()
    }

    private companion object {
        /** Detached descriptors belong to whoever took them; nothing here closes them. */
        val detached = java.util.Collections.synchronizedList(mutableListOf<java.io.FileDescriptor>())
    }
}
