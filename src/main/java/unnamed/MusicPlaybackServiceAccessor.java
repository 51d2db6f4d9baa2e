/*
 * Defers creating one of the service's parts (the player, media session, notification manager or
 * audio manager) until the function is invoked. kind picks the factory method, and any kind other
 * than 0 to 2 creates the audio manager.
 */
package unnamed;

import com.example.LyricBox.MusicPlaybackService;

import kotlin.jvm.functions.Function0;

public final class MusicPlaybackServiceAccessor implements Function0 {
    public final int kind;
    public final MusicPlaybackService service;

    public MusicPlaybackServiceAccessor(MusicPlaybackService musicPlaybackService, int kind) {
        this.kind = kind;
        this.service = musicPlaybackService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.service.createPlayer();
            case 1:
                return this.service.createMediaSession();
            case 2:
                return this.service.createNotificationManager();
            default:
                return this.service.createAudioManager();
        }
    }
}
