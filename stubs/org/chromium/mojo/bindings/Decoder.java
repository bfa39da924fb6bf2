// Stand-in for the Mojo bindings: reads what Encoder writes, and refuses what does not fit.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** A decoder reads at its base, the start of one block behind its data header. */
public class Decoder {
    private final ByteBuffer mData;
    private final int mBase;

    public Decoder(Message message) {
        this(message.getData(), 0);
    }

    private Decoder(ByteBuffer data, int base) {
        mData = data;
        mBase = base;
    }

    private DataHeader readDataHeader() {
        if (mData.limit() - mBase < 8) {
            throw new DeserializationException("data header past the end of the message");
        }
        DataHeader header = new DataHeader(mData.getInt(mBase), mData.getInt(mBase + 4));
        if (header.size < 8 || header.size > mData.limit() - mBase) {
            throw new DeserializationException("block size " + header.size + " does not fit");
        }
        return header;
    }

    /** An array's header, which must hold its elements of elementSize bytes. */
    private DataHeader readArrayHeader(int elementSize) {
        DataHeader header = readDataHeader();
        if (header.elementsOrVersion < 0
                || header.size < 8 + (long) elementSize * header.elementsOrVersion) {
            throw new DeserializationException("array too small for its elements");
        }
        return header;
    }

    /**
     * A struct's header: a known version (the array's index) must have its size, and a newer one
     * at least the newest size.
     */
    public DataHeader readAndValidateDataHeader(DataHeader[] versionArray) {
        DataHeader header = readDataHeader();
        DataHeader newest = versionArray[versionArray.length - 1];
        int version = header.elementsOrVersion;
        if (version < 0 || (version <= newest.elementsOrVersion
                ? header.size != versionArray[version].size : header.size < newest.size)) {
            throw new DeserializationException("unexpected struct header");
        }
        return header;
    }

    public DataHeader readDataHeaderForPointerArray(int expectedLength) {
        DataHeader header = readArrayHeader(8);
        if (expectedLength != -1 && header.elementsOrVersion != expectedLength) {
            throw new DeserializationException("array of " + header.elementsOrVersion
                    + " elements where " + expectedLength + " are expected");
        }
        return header;
    }

    public DataHeader readDataHeaderForMap() {
        DataHeader header = readDataHeader();
        if (header.size != 24 || header.elementsOrVersion != 0) {
            throw new DeserializationException("unexpected map header");
        }
        return header;
    }

    /** The block that the pointer at offset leads to, or null for a null pointer. */
    public Decoder readPointer(int offset, boolean nullable) {
        long pointer = readLong(offset);
        if (pointer == 0) {
            if (nullable) {
                return null;
            }
            throw new DeserializationException("null in a non-nullable pointer");
        }
        long target = mBase + offset + pointer;
        if (target < 0 || target > mData.limit()) {
            throw new DeserializationException("pointer out of the message");
        }
        return new Decoder(mData, (int) target);
    }

    public int readInt(int offset) {
        return mData.getInt(mBase + offset);
    }

    public long readLong(int offset) {
        return mData.getLong(mBase + offset);
    }

    public String readString(int offset, boolean nullable) {
        Decoder array = readPointer(offset, nullable);
        if (array == null) {
            return null;
        }
        byte[] bytes = new byte[array.readArrayHeader(1).elementsOrVersion];
        mData.get(array.mBase + 8, bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
