/*
 * Combines an okio Sink with a WritableByteChannel and adds write methods for text, byte strings,
 * decimal longs, raw bytes and integers, each returning a ByteSink so calls chain.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;
import okio.ByteString;
import okio.Sink;

public interface ByteSink extends Sink, WritableByteChannel {
    ByteSink writeUtf8(String string);

    ByteSink writeByteString(ByteString bytes);

    ByteSink writeDecimalLong(long value);

    @Override
    void flush();

    ByteSink write(byte[] source);

    ByteSink writeByte(int value);

    ByteSink writeInt(int value);

    ByteSink writeShort(int value);
}
