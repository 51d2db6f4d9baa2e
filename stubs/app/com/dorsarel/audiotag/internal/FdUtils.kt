// Stand-in for com.dorsarel.audiotag.internal.FdUtils, part of the app maker's native tag library
// (not to be had): gives the file descriptor number behind a ParcelFileDescriptor.
package com.dorsarel.audiotag.internal

import android.os.ParcelFileDescriptor

object FdUtils {
    fun getNativeFd(pfd: ParcelFileDescriptor): Int = pfd.fd
}
