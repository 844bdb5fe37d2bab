/*
 * A value object holding a creation time, a modification time and a timescale as a media3
 * Metadata.Entry. Both wrapped-metadata getters return null and populateMediaMetadata leaves the
 * builder untouched, so the entry carries its three numbers and nothing else.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public final class Mp4Timestamp implements Metadata.Entry {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public final void populateMediaMetadata(MediaMetadata.Builder builder) {
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    /**
     * Two entries are equal exactly when all three longs match, which agrees with hashCode below.
     */
    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp other = (Mp4Timestamp)object;
        return this.creationTime == other.creationTime && this.modificationTime == other.modificationTime && this.timescale == other.timescale;
    }

    @Override
    public final int hashCode() {
        // A 17/31 fold, with 527 being 17 * 31: ((527 + h(creation)) * 31 + h(modification)) * 31
        // + h(timescale), wrapping on int overflow; with all three fields 0 it gives 527 * 31 * 31
        // = 506447.
        int result = (Long.hashCode(this.creationTime) + 527) * 31;
        int result2 = (Long.hashCode(this.modificationTime) + result) * 31;
        return Long.hashCode(this.timescale) + result2;
    }

    @Override
    public final String toString() {
        return "Mp4Timestamp: creation time=" + this.creationTime + ", modification time=" + this.modificationTime + ", timescale=" + this.timescale;
    }
}
