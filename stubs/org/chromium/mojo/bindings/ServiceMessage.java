// Stand-in for the Mojo bindings: a message read as a header and the payload after it.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;

public class ServiceMessage extends Message {
    private final MessageHeader mHeader;

    ServiceMessage(Message message) {
        super(message.getData());
        mHeader = new MessageHeader(this);
    }

    public MessageHeader getHeader() {
        return mHeader;
    }

    /** The bytes after the header, whose data header gives its size. */
    public Message getPayload() {
        ByteBuffer payload = getData().duplicate();
        payload.position(getData().getInt(0));
        return new Message(payload);
    }
}
