// Stand-in for the Mojo bindings: a message's type, flags and request id.
package org.chromium.mojo.bindings;

public class MessageHeader {
    public static final int NO_FLAG = 0;
    public static final int MESSAGE_EXPECTS_RESPONSE_FLAG = 1;
    public static final int MESSAGE_IS_RESPONSE_FLAG = 2;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(24, 0)};

    private final int mType;
    private final int mFlags;
    private final long mRequestId;

    public MessageHeader(int type, int flags, long requestId) {
        mType = type;
        mFlags = flags;
        mRequestId = requestId;
    }

    MessageHeader(Message message) {
        Decoder decoder = new Decoder(message);
        decoder.readAndValidateDataHeader(VERSION_ARRAY);
        mType = decoder.readInt(8);
        mFlags = decoder.readInt(12);
        mRequestId = decoder.readLong(16);
    }

    void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(VERSION_ARRAY[0]);
        encoder0.encode(mType, 8);
        encoder0.encode(mFlags, 12);
        encoder0.encode(mRequestId, 16);
    }

    public int getType() {
        return mType;
    }

    public long getRequestId() {
        return mRequestId;
    }

    /** Whether the expects-response and is-response flags are just those given. */
    public boolean validateHeader(int expectedFlags) {
        return (mFlags & (MESSAGE_EXPECTS_RESPONSE_FLAG | MESSAGE_IS_RESPONSE_FLAG)) == expectedFlags;
    }

    public boolean validateHeader(int expectedType, int expectedFlags) {
        return mType == expectedType && validateHeader(expectedFlags);
    }
}
