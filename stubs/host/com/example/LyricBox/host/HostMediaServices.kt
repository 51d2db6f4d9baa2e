/*
 * start() creates the service even if nothing binds, whereas the system creates a service that is
 * only bound when a client binds to it.
 */
package com.example.LyricBox.host

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Stands in for the system binding a media session service: the host starts the app's
 * MediaSessionService itself and hands its binder to whoever binds it, as the device would. A
 * restart destroys it and starts a fresh one, as a new app process does.
 */
class HostMediaServices(private val app: Application, private val type: Class<out MediaSessionService>) {
    private var running: ServiceController<out MediaSessionService>? = null

    val service: MediaSessionService get() = running!!.get()

    fun start(): HostMediaServices {
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, type.name)
        val controller = Robolectric.buildService(type, intent).create()
        running = controller
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, type),
            controller.get().onBind(intent)
        )
        return this
    }

    fun restart(): HostMediaServices {
        stop()
        return start()
    }

    fun stop() {
        running?.destroy()
        running = null
    }
}
