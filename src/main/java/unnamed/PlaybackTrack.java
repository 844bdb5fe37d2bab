package unnamed;

import java.util.List;

/**
 * Immutable description of one media stream variant and where to fetch it. Equality, hashing and
 * toString all cover every field, and isHevc checks the codec string.
 */
public final class PlaybackTrack {
    public final int id;
    public final String baseUrl;
    public final List backupUrls;
    public final int bandwidth;
    public final String codecs;
    public final int width;
    public final int height;
    public final String mimeType;
    public final SegmentBase segmentBase;

    public PlaybackTrack(int id, String baseUrl, List backupUrls, int bandwidth, String codecs, int width, int height, String mimeType, SegmentBase segmentBase) {
        this.id = id;
        this.baseUrl = baseUrl;
        this.backupUrls = backupUrls;
        this.bandwidth = bandwidth;
        this.codecs = codecs;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        this.segmentBase = segmentBase;
    }

    public final boolean isHevc() {
        String str = this.codecs;
        // Case-insensitive search anywhere in codecs: "hvc1.1.6.L120.90" matches and "avc1.64001F"
        // does not.
        return kotlin.text.StringsKt.contains(str, "hev", true) || kotlin.text.StringsKt.contains(str, "hvc", true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlaybackTrack) {
                PlaybackTrack dashTrackInfo = (PlaybackTrack) obj;
                // Every field must match, and backupUrls and segmentBase are compared with their
                // own equals.
                if (this.id == dashTrackInfo.id && this.baseUrl.equals(dashTrackInfo.baseUrl) && this.backupUrls.equals(dashTrackInfo.backupUrls) && this.bandwidth == dashTrackInfo.bandwidth && this.codecs.equals(dashTrackInfo.codecs) && this.width == dashTrackInfo.width && this.height == dashTrackInfo.height && this.mimeType.equals(dashTrackInfo.mimeType) && this.segmentBase.equals(dashTrackInfo.segmentBase)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same nine fields that equals compares, in field order with multiplier 31, so
        // equal tracks give equal hashes.
        int prefix = HashUtils.mixString(this.id * 31, 31, this.baseUrl);
        int rest = HashUtils.mixString(((HashUtils.mixString(((this.backupUrls.hashCode() + prefix) * 31 + this.bandwidth) * 31, 31, this.codecs) + this.width) * 31 + this.height) * 31, 31, this.mimeType);
        return this.segmentBase.hashCode() + rest;
    }

    @Override
    public final String toString() {
        return "PlaybackTrack(id=" + this.id + ", baseUrl=" + this.baseUrl + ", backupUrls=" + this.backupUrls + ", bandwidth=" + this.bandwidth + ", codecs=" + this.codecs + ", width=" + this.width + ", height=" + this.height + ", mimeType=" + this.mimeType + ", segmentBase=" + this.segmentBase + ")";
    }
}
