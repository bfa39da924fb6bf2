// Stand-in for the Mojo bindings: answers the interface control messages that a stub receives.
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

public class InterfaceControlMessagesHelper {
    /** The payload of a run-or-close-pipe demand and of a version query's answer. */
    public static final class Version extends Struct {
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(16, 0)};
        /** A uint32. */
        public int version;

        public Version() {
            super(16, 0);
        }

        public static Version decode(Decoder decoder) {
            decoder.readAndValidateDataHeader(VERSION_ARRAY);
            Version result = new Version();
            result.version = decoder.readInt(8);
            return result;
        }

        @Override
        protected void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(VERSION_ARRAY[0]).encode(version, 8);
        }
    }

    /** Answers a version query (type -1) with the manager's version. */
    public static boolean handleRun(Core core, Interface.Manager<?, ?> manager,
            ServiceMessage message, MessageReceiver responder) {
        Version answer = new Version();
        answer.version = manager.getVersion();
        return responder.accept(answer.serializeWithHeader(core, new MessageHeader(-1,
                MessageHeader.MESSAGE_IS_RESPONSE_FLAG, message.getHeader().getRequestId())));
    }

    /** Whether the manager's version is at least the one that a message of type -2 demands. */
    public static boolean handleRunOrClosePipe(Interface.Manager<?, ?> manager,
            ServiceMessage message) {
        int demanded = Version.decode(new Decoder(message.getPayload())).version;
        return Integer.compareUnsigned(manager.getVersion(), demanded) >= 0;
    }
}
