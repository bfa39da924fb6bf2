// Stand-in for the Mojo bindings: writes structs, arrays and maps into one little-endian buffer.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * An encoder writes at its base, the start of one block; each block starts 8-byte aligned with
 * a data header, and a pointer is the distance from its own place to the block it leads to.
 */
public class Encoder {
    /** The buffer that all encoders of one message share, and where its data ends. */
    private static final class State {
        ByteBuffer buffer = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
        int end;
    }

    private final State mState;
    private final int mBase;

    Encoder() {
        this(new State(), 0);
    }

    private Encoder(State state, int base) {
        mState = state;
        mBase = base;
    }

    Message getMessage() {
        return new Message(ByteBuffer.wrap(mState.buffer.array(), 0, mState.end));
    }

    /** Claims a block at the end of the data and writes its header there. */
    private Encoder claim(int size, int elementsOrVersion) {
        int start = mState.end;
        mState.end += (size + 7) & ~7;
        if (mState.end > mState.buffer.capacity()) {
            mState.buffer = ByteBuffer.allocate(2 * mState.end).order(ByteOrder.LITTLE_ENDIAN)
                    .put(mState.buffer.array());
        }
        mState.buffer.putInt(start, size).putInt(start + 4, elementsOrVersion);
        return new Encoder(mState, start);
    }

    private Encoder pointTo(int offset, Encoder target) {
        mState.buffer.putLong(mBase + offset, target.mBase - mBase - offset);
        return target;
    }

    public Encoder getEncoderAtDataOffset(DataHeader dataHeader) {
        return claim(dataHeader.size, dataHeader.elementsOrVersion);
    }

    public void encodeNullPointer(int offset, boolean nullable) {
        if (!nullable) {
            throw new IllegalArgumentException("null in a non-nullable place");
        }
        mState.buffer.putLong(mBase + offset, 0);
    }

    /** Points the place at offset to a new array of length pointers. */
    public Encoder encodePointerArray(int length, int offset, int expectedLength) {
        return pointTo(offset, claim(8 + 8 * length, length));
    }

    /** Points the place at offset to a new map, whose keys and values arrays go at 8 and 16. */
    public Encoder encoderForMap(int offset) {
        return pointTo(offset, claim(24, 0));
    }

    public void encode(int value, int offset) {
        mState.buffer.putInt(mBase + offset, value);
    }

    public void encode(long value, int offset) {
        mState.buffer.putLong(mBase + offset, value);
    }

    public void encode(String value, int offset, boolean nullable) {
        if (value == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        Encoder array = pointTo(offset, claim(8 + bytes.length, bytes.length));
        mState.buffer.put(array.mBase + 8, bytes);
    }

    public void encode(Struct value, int offset, boolean nullable) {
        if (value == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        mState.buffer.putLong(mBase + offset, mState.end - mBase - offset);
        value.encode(this);
    }
}
