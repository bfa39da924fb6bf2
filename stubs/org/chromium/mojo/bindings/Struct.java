// Stand-in for the Mojo bindings: the base of the generated structs.
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

public abstract class Struct {
    /** The generated struct's size and version; nothing here keeps them. */
    protected Struct(int size, int version) {
    }

    protected abstract void encode(Encoder encoder);

    /** A message of the header followed by this struct. */
    public ServiceMessage serializeWithHeader(Core core, MessageHeader header) {
        Encoder encoder = new Encoder();
        header.encode(encoder);
        encode(encoder);
        return encoder.getMessage().asServiceMessage();
    }
}
