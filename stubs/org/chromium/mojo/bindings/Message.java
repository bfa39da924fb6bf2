// Stand-in for the Mojo bindings: the bytes of one message.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Message {
    private final ByteBuffer mData;

    /** The message is the data's remaining bytes. */
    public Message(ByteBuffer data) {
        mData = data.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    public ByteBuffer getData() {
        return mData;
    }

    /** Reads the message header in front of the payload. */
    public ServiceMessage asServiceMessage() {
        return new ServiceMessage(this);
    }
}
