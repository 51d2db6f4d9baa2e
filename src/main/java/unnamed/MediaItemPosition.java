package unnamed;

import android.os.Bundle;

import java.util.Objects;

/** Position in a media item sequence. */
public final class MediaItemPosition {

  /**
   * The keys are the base-36 strings "0" to "6". Both sides of a bundle exchange must use the same
   * keys, so a renumbered key makes older bundles read back as defaults.
   */
  public static final String FIELD_MEDIA_ITEM_INDEX = Integer.toString(0, Character.MAX_RADIX);
  public static final String FIELD_MEDIA_ITEM_BUNDLE = Integer.toString(1, Character.MAX_RADIX);
  public static final String FIELD_PERIOD_INDEX = Integer.toString(2, Character.MAX_RADIX);
  public static final String FIELD_POSITION_MS = Integer.toString(3, Character.MAX_RADIX);
  public static final String FIELD_CONTENT_POSITION_MS = Integer.toString(4, Character.MAX_RADIX);
  public static final String FIELD_AD_GROUP_INDEX = Integer.toString(5, Character.MAX_RADIX);
  public static final String FIELD_AD_INDEX = Integer.toString(6, Character.MAX_RADIX);

  /** A unique identifier for the position. */
  public final Object mediaItemUid;

  /** The window index in the timeline this position refers to. */
  public final int mediaItemIndex;

  /** The {@link MediaItemData} this position refers to. */
  public final MediaItemData mediaItemBundle;

  /** A unique identifier for the current period. */
  public final Object periodUid;

  /** The period index in the timeline this position refers to. */
  public final int periodIndex;

  /** The position in milliseconds. */
  public final long positionMs;

  /** The content position in milliseconds. */
  public final long contentPositionMs;

  /** The ad group index if the playback position is within an ad; -1 otherwise. */
  public final int adGroupIndex;

  /** The ad index in its ad group if the playback position is within an ad; -1 otherwise. */
  public final int adIndex;

  public MediaItemPosition(
      Object mediaItemUid,
      int mediaItemIndex,
      MediaItemData mediaItemBundle,
      Object periodUid,
      int periodIndex,
      long positionMs,
      long contentPositionMs,
      int adGroupIndex,
      int adIndex) {
    // Negative indices are rejected here. fromBundle clamps with Math.max first, so a bad bundle
    // cannot trip this check.
    DelimiterTypes.checkArgument(mediaItemIndex >= 0);
    DelimiterTypes.checkArgument(periodIndex >= 0);
    this.mediaItemUid = mediaItemUid;
    this.mediaItemIndex = mediaItemIndex;
    this.mediaItemBundle = mediaItemBundle;
    this.periodUid = periodUid;
    this.periodIndex = periodIndex;
    this.positionMs = positionMs;
    this.contentPositionMs = contentPositionMs;
    this.adGroupIndex = adGroupIndex;
    this.adIndex = adIndex;
  }

  /** Equals comparison ignoring {@link #mediaItemUid} and {@link #periodUid} values. */
  public boolean isSamePosition(MediaItemPosition other) {
    // A null argument throws NullPointerException. Unlike equals, two positions can match here yet
    // still have different hash codes, because hashCode includes the uids.
    return this.mediaItemIndex == other.mediaItemIndex
        && this.periodIndex == other.periodIndex
        && this.positionMs == other.positionMs
        && this.contentPositionMs == other.contentPositionMs
        && this.adGroupIndex == other.adGroupIndex
        && this.adIndex == other.adIndex
        && Objects.equals(this.mediaItemBundle, other.mediaItemBundle);
  }

  /**
   * Copies this media item position, clearing the media item, positions and ad information unless
   * keepMediaItem is set, and the indices unless keepIndices is set.
   *
   * @param keepMediaItem Whether to keep the media item, positions and ad information.
   * @param keepIndices Whether to keep the media item and period indices.
   * @return The copied media item position.
   */
  public MediaItemPosition copyWithAdFlags(boolean keepMediaItem, boolean keepIndices) {
    // The same instance comes back, not a copy, when both flags are set. The uids are always kept.
    if (keepMediaItem && keepIndices) {
      return this;
    }
    // The cleared values are the defaults that fromBundle restores: a null item, indices and
    // positions of 0, and ad indices of -1.
    return new MediaItemPosition(
        mediaItemUid,
        keepIndices ? mediaItemIndex : 0,
        /* mediaItemBundle= */ keepMediaItem ? mediaItemBundle : null,
        periodUid,
        keepIndices ? periodIndex : 0,
        keepMediaItem ? positionMs : 0,
        keepMediaItem ? contentPositionMs : 0,
        keepMediaItem ? adGroupIndex : -1,
        keepMediaItem ? adIndex : -1);
  }

  /**
   * Converts this position to a {@link Bundle}.
   *
   * @param bundleVersion The bundle version.
   * @return The converted {@link Bundle}.
   */
  public Bundle toBundle(int bundleVersion) {
    Bundle bundle = new Bundle();
    // From version 3 on, fields equal to their default are left out, because fromBundle rebuilds
    // them. For example, a mediaItemIndex of 0 writes no key. Older versions always write them.
    if (bundleVersion < 3 || mediaItemIndex != 0) {
      bundle.putInt(FIELD_MEDIA_ITEM_INDEX, mediaItemIndex);
    }
    if (mediaItemBundle != null) {
      bundle.putBundle(FIELD_MEDIA_ITEM_BUNDLE, mediaItemBundle.toBundle(/* includeInstance= */ false));
    }
    if (bundleVersion < 3 || periodIndex != 0) {
      bundle.putInt(FIELD_PERIOD_INDEX, periodIndex);
    }
    if (bundleVersion < 3 || positionMs != 0) {
      bundle.putLong(FIELD_POSITION_MS, positionMs);
    }
    if (bundleVersion < 3 || contentPositionMs != 0) {
      bundle.putLong(FIELD_CONTENT_POSITION_MS, contentPositionMs);
    }
    // Ad fields are left out at -1 for every version, which matches the defaults read back in
    // fromBundle.
    if (adGroupIndex != -1) {
      bundle.putInt(FIELD_AD_GROUP_INDEX, adGroupIndex);
    }
    if (adIndex != -1) {
      bundle.putInt(FIELD_AD_INDEX, adIndex);
    }
    return bundle;
  }

  /**
   * Converts a {@link Bundle} to a {@link MediaItemPosition}.
   *
   * @param bundle The {@link Bundle} to convert.
   * @return The converted {@link MediaItemPosition}.
   */
  public static MediaItemPosition fromBundle(Bundle bundle) {
    // The uids are never written, so they come back null. A round trip keeps isSamePosition but
    // can break equals.
    int mediaItemIndex = Math.max(0, bundle.getInt(FIELD_MEDIA_ITEM_INDEX, /* defaultValue= */ 0));
    Bundle mediaItemBundleBundle = bundle.getBundle(FIELD_MEDIA_ITEM_BUNDLE);
    MediaItemData item = mediaItemBundleBundle != null ? MediaItemData.fromBundle(mediaItemBundleBundle) : null;
    int periodIndex = Math.max(0, bundle.getInt(FIELD_PERIOD_INDEX, /* defaultValue= */ 0));
    long positionMs = bundle.getLong(FIELD_POSITION_MS, /* defaultValue= */ 0);
    long contentPositionMs = bundle.getLong(FIELD_CONTENT_POSITION_MS, /* defaultValue= */ 0);
    int adGroupIndex = bundle.getInt(FIELD_AD_GROUP_INDEX, /* defaultValue= */ -1);
    int adIndex = bundle.getInt(FIELD_AD_INDEX, /* defaultValue= */ -1);
    return new MediaItemPosition(
        /* mediaItemUid= */ null,
        mediaItemIndex,
        item,
        /* periodUid= */ null,
        periodIndex,
        positionMs,
        contentPositionMs,
        adGroupIndex,
        adIndex);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MediaItemPosition other = (MediaItemPosition) obj;
    // Identity also requires the uids that isSamePosition skips. This keeps equals consistent with
    // hashCode.
    return isSamePosition(other)
        && Objects.equals(mediaItemUid, other.mediaItemUid)
        && Objects.equals(periodUid, other.periodUid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(
        mediaItemUid,
        mediaItemIndex,
        mediaItemBundle,
        periodUid,
        periodIndex,
        positionMs,
        contentPositionMs,
        adGroupIndex,
        adIndex);
  }

  @Override
  public String toString() {
    String result = "mediaItem=" + mediaItemIndex + ", period=" + periodIndex + ", pos=" + positionMs;
    // The content position and ad fields appear only while inside an ad group.
    if (adGroupIndex != -1) {
      result +=
          ", contentPos="
              + contentPositionMs
              + ", adGroup="
              + adGroupIndex
              + ", ad="
              + adIndex;
    }
    return result;
  }
}
