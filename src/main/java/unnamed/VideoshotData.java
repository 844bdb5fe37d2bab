/*
 * Describes thumbnail sprite sheets for a video: each image URL holds a grid of imgXLen by imgYLen
 * tiles, each imgXSize by imgYSize pixels, with optional frame timestamps compared in seconds.
 * closestTimestamp snaps a millisecond position to the nearest listed timestamp.
 * getTileForPosition maps a position to one tile, using the timestamps when more than one is
 * present and otherwise a linear spread over the duration.
 */
package unnamed;

import java.util.List;

public final class VideoshotData {
  public static final VideoshotDataCompanion DEFAULT_INSTANCE = new VideoshotDataCompanion();
  public final List frameTimestamps;
  public final List images;
  public final int imgXLen;
  public final int imgXSize;
  public final int imgYLen;
  public final int imgYSize;
  public final String pvdataUrl;

  public VideoshotData(List images, int imgXLen, int imgYLen, int imgXSize, int imgYSize, String pvdataUrl, List frameTimestamps) {
    images.getClass();
    this.images = images;
    this.imgXLen = imgXLen;
    this.imgYLen = imgYLen;
    this.imgXSize = imgXSize;
    this.imgYSize = imgYSize;
    this.pvdataUrl = pvdataUrl;
    this.frameTimestamps = frameTimestamps;
  }

  public final long closestTimestamp(long timestampMs) {
    List frameTimestamps = this.frameTimestamps;
    if (frameTimestamps.isEmpty()) {
      return timestampMs;
    }

    // Timestamps are read as ints, so fractions are truncated. For example, with timestamps [0, 5,
    // 10] and 7200 ms, the position is 7.2 s, the differences are 7.2, 2.2 and 2.8, and 5000 is
    // returned.
    double relativeTimestamp = (double) timestampMs / 1000.0;

    int closestIndex = ((Number) kotlin.collections.CollectionsKt.first(frameTimestamps)).intValue();
    double closestDifference = Math.abs(closestIndex - relativeTimestamp);

    for (int i = 1, size = frameTimestamps.size(); i < size; i++) {
      int candidateIndex = ((Number) frameTimestamps.get(i)).intValue();
      double difference = Math.abs(candidateIndex - relativeTimestamp);
      // Strict less-than keeps the earliest of equally close timestamps.
      if (difference < closestDifference) {
        closestIndex = candidateIndex;
        closestDifference = difference;
      }
    }

    if (closestIndex < 0) {
      closestIndex = 0;
    }

    return closestIndex * 1000L;
  }

  public final VideoshotTile getTileForPosition(long positionMs, long durationMs) {
    List images = this.images;
    if (images.isEmpty()) {
      return null;
    }

    int imgXLen = this.imgXLen;
    if (imgXLen < 1) {
      imgXLen = 1;
    }

    int imgYLen = this.imgYLen;
    if (imgYLen < 1) {
      imgYLen = 1;
    }

    // The tile count uses the raw fields, not the clamped locals, and is itself clamped to at
    // least 1.
    int tileCount = this.imgXLen * this.imgYLen;
    if (tileCount < 1) {
      tileCount = 1;
    }

    int lastIndex = images.size() * tileCount - 1;
    if (lastIndex < 0) {
      lastIndex = 0;
    }

    int index;
    List frameTimestamps = this.frameTimestamps;
    if (frameTimestamps.size() > 1) {
      double relativeTimestamp = (double) positionMs / 1000.0;

      // default to second to last timestamp as index
      index = frameTimestamps.size() - 2;
      int size = frameTimestamps.size() - 1;
      for (int i = 0; i < size; i++) {
        if (relativeTimestamp >= ((Number) frameTimestamps.get(i)).intValue() && relativeTimestamp < ((Number) frameTimestamps.get(i + 1)).intValue()) {
          index = i - 1;
          break;
        }
      }

      if (index < 0) {
        index = 0;
      }

      if (index > lastIndex) {
        index = lastIndex;
      }
    } else if (durationMs <= 0) {
      index = 0;
    } else {
      double durationMsDouble = durationMs;
      // The position is clamped into the duration and scaled to the last tile index. With 2 sheets
      // of 3 by 3 tiles, lastIndex is 17, and 30 s of 60 s gives round(8.5) = 9.
      double percentage = kotlin.ranges.RangesKt.coerceIn((double) positionMs, 0.0, durationMsDouble) / durationMsDouble;
      // estimate where the sample should be, and clamp it
      index = kotlin.math.MathKt.roundToInt(percentage * lastIndex);
      index = kotlin.ranges.RangesKt.coerceIn(index, 0, lastIndex);
    }

    int imgXLen1 = this.imgXLen * this.imgYLen;
    if (imgXLen1 < 1) {
      imgXLen1 = 1;
    }

    // Each sheet holds tileCount tiles, so the index splits into a sheet and a position within it.
    // For example, index 13 with 3 by 3 sheets selects sheet 1 and remaining 4, which is column 1,
    // row 1.
    int imageIndex = kotlin.ranges.RangesKt.coerceIn(index / imgXLen1, 0, images.size() - 1);

    int imgXLen2 = this.imgXLen * this.imgYLen;
    if (imgXLen2 < 1) {
      imgXLen2 = 1;
    }

    int remaining = index % imgXLen2;
    int xIndex = remaining % imgXLen;
    int yIndex = remaining / imgXLen;
    int imgXSize = this.imgXSize;
    int offsetX = xIndex * imgXSize;
    int imgYSize = this.imgYSize;
    // The tile carries the sheet URL, its pixel offset, the tile size and the whole sheet's pixel
    // size.
    return new VideoshotTile(
      (String) images.get(imageIndex),
      offsetX,
      yIndex * imgYSize,
      imgXSize,
      imgYSize,
      imgXLen * imgXSize,
      imgYLen * imgYSize);
  }

  public final List getImages() {
    return this.images;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof VideoshotData) {
        VideoshotData data = (VideoshotData) o;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.images, data.images)
          && this.imgXLen == data.imgXLen
          && this.imgYLen == data.imgYLen
          && this.imgXSize == data.imgXSize
          && this.imgYSize == data.imgYSize
          && kotlin.jvm.internal.Intrinsics.areEqual(this.pvdataUrl, data.pvdataUrl)
        ) {
          return this.frameTimestamps.equals(data.frameTimestamps);
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = this.images.hashCode();
    int result1 = (((((result * 31 + this.imgXLen) * 31 + this.imgYLen) * 31 + this.imgXSize) * 31 + this.imgYSize) * 31) + (this.pvdataUrl == null ? 0 : this.pvdataUrl.hashCode());
    return result1 * 31 + this.frameTimestamps.hashCode();
  }

  @Override
  public final String toString() {
    return "VideoshotData(images=" + this.images + ", imgXLen=" + this.imgXLen + ", imgYLen=" + this.imgYLen + ", imgXSize=" + this.imgXSize + ", imgYSize=" + this.imgYSize + ", pvdataUrl=" + this.pvdataUrl + ", frameTimestamps=" + this.frameTimestamps + ")";
  }
}
