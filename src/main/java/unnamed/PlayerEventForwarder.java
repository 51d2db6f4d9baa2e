/*
 * Adapts a PlayerCore to listener callbacks: invoke pushes its playlist metadata (kind 0) or its
 * available commands (any other kind) to a PlayerListener, and onEvents2 forwards an event batch
 * wrapped in PlayerEventsView together with the player's facade; fields are read at call time.
 */
package unnamed;

public final class PlayerEventForwarder implements BiEventConsumer, ValueConsumer {
    public final int kind;
    public final PlayerCore player;

    public PlayerEventForwarder(PlayerCore player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override // unnamed.ValueConsumer
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((PlayerListener) obj).onPlaylistMetadataChanged(this.player.playlistMetadata);
                return;
            default:
                ((PlayerListener) obj).onAvailableCommandsChanged(this.player.availableCommands);
                return;
        }
    }

    @Override // unnamed.BiEventConsumer
    public void onEvents2(Object obj, PlayerEvents playerEvents) {
        ((PlayerListener) obj).onEvents(this.player.facade, new PlayerEventsView(playerEvents));
    }
}
