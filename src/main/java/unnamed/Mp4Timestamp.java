package unnamed;

/**
 * Holds only the three longs and contributes no format, metadata bytes or media metadata.
 */
public final class Mp4Timestamp implements MetadataEntry {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final TrackFormat getFormat() {
        return null;
    }

    @Override
    public final void populateMediaMetadata(MetadataBuilder builder) {
    }

    @Override
    public final byte[] getMetadataBytes() {
        return null;
    }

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
        // Same as starting from 17 and folding each field in as result * 31 + hash, since 527 is
        // 17 * 31. It uses the same three fields as equals.
        int result = (HashUtils.hashLong(this.creationTime) + 527) * 31;
        int result2 = (HashUtils.hashLong(this.modificationTime) + result) * 31;
        return HashUtils.hashLong(this.timescale) + result2;
    }

    @Override
    public final String toString() {
        return "Mp4Timestamp: creation time=" + this.creationTime + ", modification time=" + this.modificationTime + ", timescale=" + this.timescale;
    }
}
