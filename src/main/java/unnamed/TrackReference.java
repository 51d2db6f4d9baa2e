/*
 * Pairs a track group, taken by index from a group list, with a track index and a label.
 */
package unnamed;

public final class TrackReference {
    public final TrackGroup track;

    public final int trackIndex;

    public final String label;

    public TrackReference(TrackGroupList trackGroups, int groupIndex, int trackIndex, String label) {
        // The group is looked up once here, by groupIndex.
        this.track = (TrackGroup) trackGroups.groups.get(groupIndex);
        this.trackIndex = trackIndex;
        this.label = label;
    }
}
