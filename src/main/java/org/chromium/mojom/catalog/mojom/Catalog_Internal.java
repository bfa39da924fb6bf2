/*
 * Mojo bindings for the catalog::mojom::Catalog interface and its GetEntries call, carrying a list
 * of names out and a map of names to CatalogEntry back. On the calling side, Proxy serializes the
 * names into a CatalogGetEntriesParams message that expects a response. It wraps the caller's
 * callback in a forwarder that later decodes CatalogGetEntriesResponseParams and passes the map
 * on. On the serving side, Stub validates and decodes the request and calls the implementation
 * with a responder. That responder serializes the reply under the same request id.
 * GET_ENTRIES_ORDINAL ties the request header, the response header and the stub's dispatch
 * together.
 */
package org.chromium.mojom.catalog.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class Catalog_Internal  {
    /**
     * Binds the interface name and version 0 to the proxy and stub constructors; the stub passes
     * it to InterfaceControlMessagesHelper when answering control messages.
     */
    public static final Interface.Manager<Catalog, Catalog.Proxy> MANAGER = new Interface.Manager<Catalog, Catalog.Proxy>() {
        public String getName() {
            return "catalog::mojom::Catalog";
        }
        public  int getVersion() {
            return 0;
        }
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }
        public Stub buildStub(Core core, Catalog impl) {
            return new Stub(core, impl);
        }
        public Catalog[] buildArray(int size) {
            return new Catalog[size];
        }
    };
    /**
     * Used as the message type in the request header, in the response header and in the stub's
     * switch, so both ends must agree on this value.
     */
    private static final int GET_ENTRIES_ORDINAL = 0;
    /**
     * Receives the reply on the calling side and unpacks it for the callback; it holds no
     * resources, which is why it can extend SideEffectFreeCloseable.
     */
    static class CatalogGetEntriesResponseParamsForwardToCallback extends SideEffectFreeCloseable 
            implements MessageReceiver  {
        private final Catalog.GetEntriesResponse mCallback;
        CatalogGetEntriesResponseParamsForwardToCallback(Catalog.GetEntriesResponse callback) {
            mCallback = callback;
        }
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                // Rejects any message whose type is not GetEntries or that lacks the response
                // flag, returning false without touching the callback.
                if (!messageWithHeader.getHeader().validateHeader(GET_ENTRIES_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                // If decoding fails, the DeserializationException is caught below and false is
                // returned, so the callback is not called for a malformed reply.
                CatalogGetEntriesResponseParams response =
                        CatalogGetEntriesResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.entries);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }
    /**
     * Handed to the implementation as its GetEntries callback; calling it once sends the reply
     * back through the stored receiver.
     */
    static class CatalogGetEntriesResponseParamsProxyToResponder 
            implements Catalog.GetEntriesResponse  {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from the incoming request header so the reply header carries the id the caller's
         * side uses to match it.
         */
        private final long mRequestId;
        CatalogGetEntriesResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }
        @Override
        public void call(java.util.Map<String, CatalogEntry> entries) {
            CatalogGetEntriesResponseParams _response = new CatalogGetEntriesResponseParams();
            _response.entries = entries;
            // The header marks this as a response with the GetEntries ordinal and the original
            // request id, which is what the forwarder's validateHeader check expects.
            ServiceMessage _message =
                    _response.serializeWithHeader(
                            mCore,
                            new MessageHeader(
                                    GET_ENTRIES_ORDINAL,
                                    MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                                    mRequestId));
            mMessageReceiver.accept(_message);
        }
    }
    /**
     * Serving-side dispatcher that turns incoming messages into calls on the Catalog
     * implementation.
     */
    static final class Stub 
            extends Interface.Stub<Catalog>  {
        Stub(Core core, Catalog impl) {
            super(core, impl);
        }
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header =
                        messageWithHeader.getHeader();
                // accept handles only messages that expect no reply; a GetEntries request arrives
                // with the expects-response flag and so is refused here.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, 
                                messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode errors are printed to standard error and reported as a false return
                // rather than thrown.
                System.err.println(e.toString());
                return false;
            }
        }
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header =
                        messageWithHeader.getHeader();
                // Only messages flagged as expecting a response are dispatched on this path.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        // Control query handled by the helper, which writes its own reply to
                        // receiver.
                        return InterfaceControlMessagesHelper.handleRun(getCore(),
                                MANAGER, messageWithHeader, receiver);
                    // Returns true as soon as the implementation has been called; the reply is
                    // sent whenever the implementation invokes the responder, possibly later.
                    case GET_ENTRIES_ORDINAL: {
                        CatalogGetEntriesParams data =
                                CatalogGetEntriesParams.deserialize(messageWithHeader.getPayload());
                        getImpl().getEntries(data.names,
                                new CatalogGetEntriesResponseParamsProxyToResponder(getCore(), 
                                        receiver,
                                        header.getRequestId()));
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }
    /**
     * Calling-side stub object; each getEntries call becomes one outgoing message.
     */
    static final class Proxy extends Interface.AbstractProxy 
            implements Catalog.Proxy  {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }
        @Override
        public void getEntries(String[] names, Catalog.GetEntriesResponse callback) {
            CatalogGetEntriesParams _message = new CatalogGetEntriesParams();
            _message.names = names;
            // The request header carries request id 0 and the expects-response flag; the reply is
            // routed to the forwarder built from the caller's callback.
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.serializeWithHeader(
                    getProxyHandler().getCore(),
                    new MessageHeader(GET_ENTRIES_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new CatalogGetEntriesResponseParamsForwardToCallback(callback));
        }
    }
    /**
     * Request payload: a 16-byte struct whose bytes after the data header hold a single pointer,
     * at offset 8, to the names array.
     */
    static final class CatalogGetEntriesParams extends Struct  {
        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is listed, so readAndValidateDataHeader checks incoming headers against
         * this single size/version pair.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String[] names;
        private CatalogGetEntriesParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public CatalogGetEntriesParams() {
            this(0);
        }
        /**
         * Wraps the message in a Decoder and delegates to decode.
         */
        public static CatalogGetEntriesParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
        public static CatalogGetEntriesParams decode(Decoder decoder0) {
            // A null decoder yields a null struct rather than an exception.
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            CatalogGetEntriesParams result = new CatalogGetEntriesParams(mainDataHeader.elementsOrVersion);
            // Version-0 fields are read whenever the version is at least 0, so every accepted
            // header reads names.
            if (mainDataHeader.elementsOrVersion >= 0) {
                { 
                    // The pointer is nullable (true), so an absent array decodes to names == null
                    // instead of failing.
                    Decoder decoder1 = decoder0.readPointer(8, true);
                    if (decoder1 == null) {
                        result.names = null;
                    } else {
                        {
                            // -1 means no expected length; the element count comes from the
                            // array's own header.
                            DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                            result.names = new String[si1.elementsOrVersion];
                        }
                        for (int i1 = 0; i1 < result.names.length; ++i1) { 
                            // Each string pointer follows the 8-byte array header in 8-byte slots;
                            // for example, element 2 is read at offset 8 + 2*8 = 24. Null strings
                            // are not allowed.
                            result.names[i1] = decoder1.readString((i1 * 8) + 8, false);
                        }
                    }
                }
            }
            return result;
        }
        @Override
        protected final void encode(Encoder encoder) { 
            // Mirrors decode: a null array writes a null pointer at offset 8, otherwise a pointer
            // array whose slots match the offsets decode reads.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            if (names == null) {
                encoder0.encodeNullPointer(8, true);
            } else {
                Encoder encoder1 = encoder0.encodePointerArray(names.length, 8, -1);
                for (int i0 = 0; i0 < names.length; ++i0) {
                    encoder1.encode(names[i0], 8 + (8 * i0), false);
                }
            }
        }
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            CatalogGetEntriesParams other = (CatalogGetEntriesParams) object;
            // deepEquals compares the arrays element by element, so two distinct arrays with equal
            // strings are equal.
            if (!java.util.Arrays.deepEquals(this.names, other.names)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            int result = 1;
            // Mixing in the class hash keeps this struct's hashes apart from other structs with
            // the same field contents.
            result = 31 * result + getClass().hashCode();
            result = 31 * result + java.util.Arrays.deepHashCode(this.names);
            return result;
        }
    }
    /**
     * Response payload: a 16-byte struct whose pointer at offset 8 leads to a map of names to
     * CatalogEntry.
     */
    static final class CatalogGetEntriesResponseParams extends Struct  {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public java.util.Map<String, CatalogEntry> entries;
        private CatalogGetEntriesResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public CatalogGetEntriesResponseParams() {
            this(0);
        }
        public static CatalogGetEntriesResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
        public static CatalogGetEntriesResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            CatalogGetEntriesResponseParams result = new CatalogGetEntriesResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                { 
                    // The map pointer is read as non-nullable (false), so a reply without a map
                    // fails to decode.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    {
                        decoder1.readDataHeaderForMap();
                        { 
                            // The map is encoded as a keys array followed by a values array.
                            Decoder decoder2 = decoder1.readPointer(8, false);
                            {
                                // Keys come from the pointer array at offset 8 of the map struct,
                                // each string read from slot 8 + 8*i.
                                DataHeader si2 = decoder2.readDataHeaderForPointerArray(-1);
                                String[] keys0 = new String[si2.elementsOrVersion];
                                for (int i2 = 0; i2 < keys0.length; ++i2) { 
                                    keys0[i2] = decoder2.readString((i2 * 8) + 8, false);
                                }
                                {
                                    // Values sit in a second pointer array at offset 16 of the
                                    // same map struct.
                                    Decoder decoder2a = decoder1.readPointer(16, false);
                                    {
                                        // Passing keys0.length makes decoding fail unless the
                                        // values array has exactly as many elements as the keys
                                        // array.
                                        DataHeader si2a = decoder2a.readDataHeaderForPointerArray(keys0.length);
                                        CatalogEntry[] values0 = new CatalogEntry[si2a.elementsOrVersion];
                                        for (int i2 = 0; i2 < si2a.elementsOrVersion; ++i2) {
                                            { 
                                                Decoder decoder3 = decoder2a.readPointer(
                                                    8 + (8 * i2), false);
                                                // Each value is a nested struct reached through its
                                                // own pointer and decoded by CatalogEntry.decode.
                                                values0[i2] = CatalogEntry.decode(decoder3);
                                            }
                                        }
                                        // Keys and values are paired by index; if a key repeats,
                                        // put keeps the later value, so the map can hold fewer
                                        // entries than the arrays.
                                        result.entries = new java.util.HashMap<String, CatalogEntry>();
                                        for (int i2 = 0; i2 < keys0.length; ++i2) {
                                            result.entries.put(keys0[i2], values0[i2]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return result;
        }
        @Override
        protected final void encode(Encoder encoder) { 
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // A null map is written as a null pointer at offset 8.
            if (entries == null) {
                encoder0.encodeNullPointer(8, false);
            } else {
                Encoder encoder1 = encoder0.encoderForMap(8);
                {
                    // Splits the map into parallel arrays in iteration order, so keys0[i] and
                    // values0[i] always come from the same entry; for example, iterating {a→x,
                    // b→y} gives keys [a, b] and values [x, y].
                    int size0 = entries.size();
                    String[] keys0 = new String[size0];
                    CatalogEntry[] values0 = new CatalogEntry[size0];
                    {
                        int index1 = 0; 
                        for (java.util.Map.Entry<String, CatalogEntry> entry2 : entries.entrySet()) {
                            keys0[index1] = entry2.getKey();
                            values0[index1] = entry2.getValue();
                            ++index1;
                        }
                    }
                    {
                        // The keys array goes at offset 8 and the values array at offset 16 of the
                        // map struct, matching where decode looks for them.
                        Encoder encoder2 = encoder1.encodePointerArray(keys0.length, 8, -1);
                        for (int i1 = 0; i1 < keys0.length; ++i1) {
                            encoder2.encode(keys0[i1], 8 + (8 * i1), false);
                        }
                    }
                    {
                        Encoder encoder2 = encoder1.encodePointerArray(values0.length, 16, -1);
                        for (int i1 = 0; i1 < values0.length; ++i1) {
                            encoder2.encode(values0[i1], 8 + (8 * i1), false);
                        }
                    }
                }
            }
        }
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            CatalogGetEntriesResponseParams other = (CatalogGetEntriesResponseParams) object;
            // BindingsHelper.equals is used for the map comparison rather than a direct equals
            // call.
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(
                    this.entries, other.entries)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Combines the class hash with BindingsHelper's hash of the map, using the same scheme
            // as the request struct.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.entries);
            return result;
        }
    }
}
