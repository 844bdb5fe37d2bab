package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

/**
 * Pairs an IllegalStateException with the codec it came from.
 */
public final class WrappedIllegalStateException extends MediaCodecDecoderException {
  public WrappedIllegalStateException(IllegalStateException exception, MediaCodecInfo details) {
    super(exception, details);
  }
}
