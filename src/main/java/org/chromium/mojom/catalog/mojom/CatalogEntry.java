/*
 * Holds one catalog entry, which is its display name, and converts it to and from the message
 * layout: a 16-byte block of an 8-byte data header followed by the name at offset 8. decode checks
 * the header against the single known version and then reads the name, while encode starts a block
 * from that same header and writes the name. equals and hashCode look only at the class and the
 * name.
 */
package org.chromium.mojom.catalog.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class CatalogEntry extends Struct  {
    /**
     * 8 bytes of data header plus one 8-byte field at offset 8 for displayName gives 16.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public String displayName;
    private CatalogEntry(int version) {
        super(STRUCT_SIZE, version);
    }
    public CatalogEntry() {
        this(0);
    }
    public static CatalogEntry decode(Decoder decoder0) {
        // A null decoder gives a null entry rather than an exception.
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        CatalogEntry result = new CatalogEntry(mainDataHeader.elementsOrVersion);
        // The name exists from version 0 on, so every header with a non-negative version reads it.
        if (mainDataHeader.elementsOrVersion >= 0) {
            // nullable is false on both the read and the write, so a null displayName is not
            // accepted in either direction.
            result.displayName = decoder0.readString(8, false);
        }
        return result;
    }
    @Override
    protected final void encode(Encoder encoder) { 
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(displayName, 8, false);
    }
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CatalogEntry other = (CatalogEntry) object;
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(
                this.displayName, other.displayName)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        int result = 1;
        // The class's hash is mixed in first, so only a CatalogEntry with an equal name gets the
        // same hash.
        result = 31 * result + getClass().hashCode();
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.displayName);
        return result;
    }
}
