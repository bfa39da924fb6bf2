/*
 * Checks the Catalog bindings by connecting proxies and stubs to in-memory receivers instead of
 * pipes. Requests are built by serializing parameter structs under a chosen header and are handed
 * directly to a stub, and a LastMessage catches whatever the stub sends back. RecordingCatalog
 * shows what reached the implementation and how often. One proxy test connects a proxy to a stub;
 * another connects it to a receiver that only keeps the responder, so hand-made answers can be fed
 * back to the proxy.
 */
package org.chromium.mojom.catalog.mojom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.system.Core;
import org.junit.Test;

public class CatalogTest {
    private final Core mCore = new Core() {};

    /** Keeps the names it is asked for and answers with its map. */
    private static class RecordingCatalog implements Catalog {
        /**
         * A HashMap, so any comparison of answers depends on map equality and not on order.
         */
        final Map<String, CatalogEntry> mAnswer = new HashMap<>();
        String[] mNames;
        /**
         * Counts calls that reach the implementation; badMessagesAreRefused also increments it
         * from a proxy callback, so one zero shows that neither side let a bad message through.
         */
        int mCalls;

        @Override
        public void getEntries(String[] names, GetEntriesResponse callback) {
            mNames = names;
            mCalls++;
            callback.call(mAnswer);
        }
    }

    /** Keeps the last message it is handed. */
    private static class LastMessage implements MessageReceiver {
        Message mMessage;

        @Override
        public boolean accept(Message message) {
            mMessage = message;
            // Returns true so that every message it is handed counts as taken.
            return true;
        }
    }

    private static CatalogEntry entry(String displayName) {
        CatalogEntry entry = new CatalogEntry();
        entry.displayName = displayName;
        return entry;
    }

    private Interface.Stub<Catalog> stub(Catalog impl) {
        return Catalog.MANAGER.buildStub(mCore, impl);
    }

    /**
     * Type 0 is the getEntries request, as the accepted messages below show; with no names given,
     * the varargs make an empty array, not null.
     */
    private ServiceMessage request(int type, int flags, long requestId, String... names) {
        Catalog_Internal.CatalogGetEntriesParams params = new Catalog_Internal.CatalogGetEntriesParams();
        params.names = names;
        return params.serializeWithHeader(mCore, new MessageHeader(type, flags, requestId));
    }

    /**
     * The request id is always 7, which stubAnswersControlMessages expects back in the answer; the
     * same Version struct is the payload for type -1 and for type -2.
     */
    private ServiceMessage control(int type, int flags, int version) {
        InterfaceControlMessagesHelper.Version params = new InterfaceControlMessagesHelper.Version();
        params.version = version;
        return params.serializeWithHeader(mCore, new MessageHeader(type, flags, 7));
    }

    @Test
    public void getEntriesGoesFromProxyToStubAndBack() {
        RecordingCatalog impl = new RecordingCatalog();
        impl.mAnswer.put("files", entry("Fichiers éè"));
        impl.mAnswer.put("mail", entry("Mail"));
        Catalog.Proxy proxy = Catalog.MANAGER.buildProxy(mCore, stub(impl));
        List<Map<String, CatalogEntry>> received = new ArrayList<>();
        // The non-ASCII display name and name check that strings survive encoding both ways; "日本語"
        // is not in the answer map, since RecordingCatalog ignores the names it is given.
        String[] names = {"files", "mail", "日本語"};

        proxy.getEntries(names, received::add);
        assertArrayEquals(names, impl.mNames);
        // By this point exactly one answer has arrived, and it equals the implementation's map.
        assertEquals(List.of(impl.mAnswer), received);

        proxy.getEntries(null, received::add);
        // Null names reach the implementation as null, not as an empty array.
        assertNull(impl.mNames);
    }

    @Test
    public void answerCarriesRequestIdAndIsResponseFlag() {
        LastMessage responder = new LastMessage();
        assertTrue(stub(new RecordingCatalog()).acceptWithResponder(
                request(0, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 42, "files"), responder));
        MessageHeader header = responder.mMessage.asServiceMessage().getHeader();
        // The answer keeps the request's id, 42, and its type 0, and it carries only the
        // is-response flag.
        assertEquals(42, header.getRequestId());
        assertTrue(header.validateHeader(0, MessageHeader.MESSAGE_IS_RESPONSE_FLAG));
    }

    @Test
    public void stubAnswersControlMessages() {
        Interface.Stub<Catalog> stub = stub(new RecordingCatalog());
        LastMessage responder = new LastMessage();
        // Type -1 asks for the version; the answer comes back through the responder with the
        // manager's version, which is 0.
        assertTrue(stub.acceptWithResponder(
                control(-1, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0), responder));
        ServiceMessage answer = responder.mMessage.asServiceMessage();
        assertTrue(answer.getHeader().validateHeader(-1, MessageHeader.MESSAGE_IS_RESPONSE_FLAG));
        assertEquals(7, answer.getHeader().getRequestId());
        assertEquals(0, InterfaceControlMessagesHelper.Version.decode(
                new Decoder(answer.getPayload())).version);

        // Type -2 demands a minimum version: a demand of 0 is met and is accepted, while a demand
        // of 1 exceeds version 0 and is refused.
        assertTrue(stub.accept(control(-2, MessageHeader.NO_FLAG, 0)));
        assertFalse(stub.accept(control(-2, MessageHeader.NO_FLAG, 1)));
    }

    @Test
    public void managerNamesTheInterfaceAndItsVersion() {
        assertEquals("catalog::mojom::Catalog", Catalog.MANAGER.getName());
        assertEquals(0, Catalog.MANAGER.getVersion());
    }

    @Test
    public void badMessagesAreRefused() {
        RecordingCatalog impl = new RecordingCatalog();
        Interface.Stub<Catalog> stub = stub(impl);
        LastMessage responder = new LastMessage();
        // A getEntries request without the expects-response flag is refused, and so is the unknown
        // type 5 on the next line.
        assertFalse(stub.acceptWithResponder(request(0, MessageHeader.NO_FLAG, 1), responder));
        assertFalse(stub.acceptWithResponder(
                request(5, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 1), responder));
        ByteBuffer truncated = request(0, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 1, "files")
                .getData().duplicate();
        // Dropping the last 8 bytes leaves a message shorter than its headers claim.
        truncated.limit(truncated.limit() - 8);
        assertFalse(stub.acceptWithResponder(new Message(truncated), responder));
        // None of the three refused messages reached the implementation, and none got an answer.
        assertEquals(0, impl.mCalls);
        assertNull(responder.mMessage);

        List<MessageReceiver> forwarders = new ArrayList<>();
        // This receiver keeps the responder the proxy gives it and never answers, so the test can
        // feed answers in by hand.
        Catalog.MANAGER.buildProxy(mCore, new MessageReceiverWithResponder() {
            @Override
            public boolean accept(Message message) {
                return false;
            }

            @Override
            public boolean acceptWithResponder(Message message, MessageReceiver responder) {
                return forwarders.add(responder);
            }
        }).getEntries(null, entries -> impl.mCalls++);
        Catalog_Internal.CatalogGetEntriesResponseParams answer =
                new Catalog_Internal.CatalogGetEntriesResponseParams();
        answer.entries = new HashMap<>();
        MessageReceiver forwarder = forwarders.get(0);
        // An answer with type 1 instead of 0 is refused by the proxy's responder.
        assertFalse(forwarder.accept(answer.serializeWithHeader(mCore,
                new MessageHeader(1, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, 0))));
        // The right type without the is-response flag is refused too.
        assertFalse(forwarder.accept(answer.serializeWithHeader(mCore,
                new MessageHeader(0, MessageHeader.NO_FLAG, 0))));
        // Neither crafted answer reached the callback, so the count stays at 0.
        assertEquals(0, impl.mCalls);
    }
}
