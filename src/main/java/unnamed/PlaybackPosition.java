/*
 * Holds one playback position: window and period identity, media item, positions in milliseconds
 * and ad indices. Nine fields are set once in the constructor. equals and hashCode use all nine,
 * so equal positions hash alike. toString prints only indices and positions, and adds the ad
 * details only when adGroupIndex is not -1.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import java.util.Objects;

public final class PlaybackPosition {
    public final Object windowUid;
    public final int mediaItemIndex;
    public final MediaItem mediaItem;
    public final Object periodUid;
    public final int periodIndex;
    public final long positionMs;
    public final long contentPositionMs;
    public final int adGroupIndex;
    /**
     * With adGroupIndex -1 this field is not printed by toString.
     */
    public final int adIndexInAdGroup;

    /**
     * Negative indices make checkArgument throw IllegalArgumentException, so no object is built.
     */
    public PlaybackPosition(Object windowUid, int mediaItemIndex, MediaItem mediaItem, Object periodUid, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
        // Both indices are checked as non-negative (checkArgument) before any field is set.
        Assertions.checkArgument(mediaItemIndex >= 0);
        Assertions.checkArgument(periodIndex >= 0);
        this.windowUid = windowUid;
        this.mediaItemIndex = mediaItemIndex;
        this.mediaItem = mediaItem;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is required; null and other types are unequal.
        if (obj == null || PlaybackPosition.class != obj.getClass()) {
            return false;
        }
        PlaybackPosition other = (PlaybackPosition) obj;
        // Primitive fields are compared first; Objects.equals then matches the object fields, with
        // two nulls counting as equal.
        return this.mediaItemIndex == other.mediaItemIndex && this.periodIndex == other.periodIndex && this.positionMs == other.positionMs && this.contentPositionMs == other.contentPositionMs && this.adGroupIndex == other.adGroupIndex && this.adIndexInAdGroup == other.adIndexInAdGroup && Objects.equals(this.mediaItem, other.mediaItem) && Objects.equals(this.windowUid, other.windowUid) && Objects.equals(this.periodUid, other.periodUid);
    }

    @Override
    public final int hashCode() {
        // Primitives are boxed so Objects.hash can combine all nine fields in declaration order.
        return Objects.hash(this.windowUid, Integer.valueOf(this.mediaItemIndex), this.mediaItem, this.periodUid, Integer.valueOf(this.periodIndex), Long.valueOf(this.positionMs), Long.valueOf(this.contentPositionMs), Integer.valueOf(this.adGroupIndex), Integer.valueOf(this.adIndexInAdGroup));
    }

    @Override
    public final String toString() {
        // The uids and the mediaItem object are left out of the text.
        String text = "mediaItem=" + this.mediaItemIndex + ", period=" + this.periodIndex + ", pos=" + this.positionMs;
        // Example: index 0, period 0, pos 1500 and adGroupIndex -1 give "mediaItem=0, period=0,
        // pos=1500".
        if (this.adGroupIndex != -1) {
            text = text + ", contentPos=" + this.contentPositionMs + ", adGroup=" + this.adGroupIndex + ", ad=" + this.adIndexInAdGroup;
        }
        return text;
    }
}
