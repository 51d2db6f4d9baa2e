/*
 * Records the latest player state in volatile fields and forwards each change to a PlayerProxy,
 * returning whether the forward succeeded. Every setter writes its field before calling the proxy,
 * so the recorded state shows the request even when the call fails or the proxy is disconnected.
 * enableTextMode and enableAutoMode build their binder transactions directly against the proxy's
 * remote stub instead of calling a proxy method.
 */
package unnamed;

import android.os.Parcel;

public final class RemotePlayerController implements RemotePlayer {
    public volatile SongInfo2 currentSong;
    public final PlayerProxy proxy;
    /**
     * playbackState, updateMode, paused and seekPosition start at NONE, Manually, false and 0.
     * autoFlag and textFlag stay null until their setters first run.
     */
    public volatile PlaybackState playbackState = PlaybackState.NONE;
    public volatile UpdateMode updateMode = UpdateMode.Manually;
    public volatile boolean paused;
    public volatile long seekPosition = 0;
    public volatile Boolean autoFlag = null;
    public volatile Boolean textFlag = null;

    public RemotePlayerController(PlayerProxy playerProxy) {
        this.proxy = playerProxy;
    }

    /**
     * Switches to the text state, then sends the transaction only if the proxy is connected and
     * has a stub. Returns false when either is missing or the call throws, and true otherwise.
     */
    public final boolean enableTextMode() {
        this.playbackState = PlaybackState.TEXT;
        PlayerProxy proxy = this.proxy;
        if (proxy.connected) {
            RemotePlayerStub remotePlayer = proxy.remotePlayer;
            if (remotePlayer != null) {
                // Binder call 4 with a null text argument
                try {
                    Parcel data = Parcel.obtain();
                    // Both parcels are recycled in the finally block on every path, including when
                    // transact throws.
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("io.github.proify.lyricon.provider.IRemotePlayer");
                        data.writeString(null);
                        remotePlayer.remote.transact(4, data, reply, 0);
                        // readException rethrows any exception reported by the remote side; the
                        // catch below then turns it into false.
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return true;
                } catch (Exception e) {
                    e.getMessage();
                    return false;
                }
            }
        }
        return false;
    }

    public final boolean enableAutoMode() {
        // The mode changes locally even when nothing is sent.
        this.updateMode = UpdateMode.Auto;
        PlayerProxy proxy = this.proxy;
        if (proxy.connected) {
            RemotePlayerStub remotePlayer = proxy.remotePlayer;
            if (remotePlayer != null) {
                // Binder call 9 with an int argument of 0
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("io.github.proify.lyricon.provider.IRemotePlayer");
                        data.writeInt(0);
                        remotePlayer.remote.transact(9, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return true;
                } catch (Exception e) {
                    e.getMessage();
                    return false;
                }
            }
        }
        return false;
    }

    @Override // unnamed.RemotePlayer
    public final boolean setPaused(boolean z) {
        // Pausing, seeking and setting a seek position all return updateMode to Manually, which
        // undoes enableAutoMode.
        this.updateMode = UpdateMode.Manually;
        this.paused = z;
        return this.proxy.setPaused(z);
    }

    @Override // unnamed.RemotePlayer
    public final boolean setFlagF(boolean z) {
        this.textFlag = Boolean.valueOf(z);
        return this.proxy.setFlagF(z);
    }

    @Override // unnamed.RemotePlayer
    public final boolean setSeekPosition(long j) {
        this.updateMode = UpdateMode.Manually;
        this.seekPosition = j;
        return this.proxy.setSeekPosition(j);
    }

    @Override // unnamed.RemotePlayer
    public final boolean setCurrentSong(SongInfo2 songInfo2) {
        this.playbackState = PlaybackState.SONG;
        this.currentSong = songInfo2;
        return this.proxy.setCurrentSong(songInfo2);
    }

    @Override // unnamed.RemotePlayer
    public final boolean setFlagN(boolean z) {
        this.autoFlag = Boolean.valueOf(z);
        return this.proxy.setFlagN(z);
    }

    @Override // unnamed.RemotePlayer
    public final boolean seekTo(long j) {
        this.updateMode = UpdateMode.Manually;
        this.seekPosition = j;
        return this.proxy.seekTo(j);
    }
}
