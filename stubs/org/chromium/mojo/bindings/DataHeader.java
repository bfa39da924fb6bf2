// Stand-in for the Mojo bindings: the 8-byte header in front of each struct, array and map.
package org.chromium.mojo.bindings;

public final class DataHeader {
    /** The size in bytes of what the header leads, header included. */
    public final int size;
    /** A struct's version, or an array's element count. */
    public final int elementsOrVersion;

    public DataHeader(int size, int elementsOrVersion) {
        this.size = size;
        this.elementsOrVersion = elementsOrVersion;
    }
}
