package unnamed;

import com.example.LyricBox.MusicPlaybackService;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that creates one service component, chosen by kind: 0 the player, 1 the
 * media session, 2 the notification manager, and any other value the audio manager.
 */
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
                return MusicPlaybackService.createPlayer(this.service);
            case 1:
                return MusicPlaybackService.createMediaSession(this.service);
            case 2:
                return MusicPlaybackService.createNotificationManager(this.service);
            default:
                return MusicPlaybackService.createAudioManager(this.service);
        }
    }
}
