/*
 * Defers a queue change on the playback controller. Both constructors capture the same six values,
 * and run passes them in identical order to either loadQueue or replaceQueue. Which method runs is
 * decided by the constructor used, since each constructor sets kind itself.
 */
package unnamed;

import com.example.LyricBox.MusicPlaybackController;

import java.util.ArrayList;

public final class PlaybackRunnable implements Runnable {
    public final int kind;
    public final MusicPlaybackController controller;
    public final ArrayList tracks;
    public final int startIndex;
    public final long position;
    public final boolean shuffle;
    public final boolean repeat;
    public final String reason;

    /**
     * Controller-first argument order sets kind 1, which run sends to replaceQueue.
     */
    public PlaybackRunnable(
            MusicPlaybackController c,
            ArrayList t,
            int s,
            long p,
            boolean sh,
            boolean r,
            String reason) {
        this.kind = 1;
        this.controller = c;
        this.tracks = t;
        this.startIndex = s;
        this.position = p;
        this.shuffle = sh;
        this.repeat = r;
        this.reason = reason;
    }

    /**
     * Tracks-first order, with the reason string third, sets kind 0 for loadQueue. The two
     * signatures have the same parameter types in different orders, so swapping arguments picks
     * the other method.
     */
    public PlaybackRunnable(
            ArrayList t, MusicPlaybackController c, String m, int i, long p, boolean s, boolean r) {
        this.kind = 0;
        this.tracks = t;
        this.controller = c;
        this.reason = m;
        this.startIndex = i;
        this.position = p;
        this.shuffle = s;
        this.repeat = r;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean shuffleFlag = this.shuffle;
                boolean repeatFlag = this.repeat;
                this.controller.loadQueue(this.tracks, this.startIndex, this.position, shuffleFlag, repeatFlag, this.reason);
                return;
            // Only kind 1 reaches this branch, as no constructor sets any other value.
            default:
                boolean repeatValue = this.repeat;
                String reasonText = this.reason;
                this.controller.replaceQueue(this.tracks, this.startIndex, this.position, this.shuffle, repeatValue, reasonText);
        }
    }
}
