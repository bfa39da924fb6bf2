// Stand-in for the Mojo bindings: the base of an interface, its proxy, its stub and its manager.
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

public interface Interface {
    /** What a caller holds to send an interface's requests. */
    interface Proxy extends Interface {
    }

    abstract class AbstractProxy implements Proxy {
        /** The core and the receiver that a proxy sends its messages to. */
        public static final class Handler {
            private final Core mCore;
            private final MessageReceiverWithResponder mMessageReceiver;

            Handler(Core core, MessageReceiverWithResponder messageReceiver) {
                mCore = core;
                mMessageReceiver = messageReceiver;
            }

            public Core getCore() {
                return mCore;
            }

            public MessageReceiverWithResponder getMessageReceiver() {
                return mMessageReceiver;
            }
        }

        private final Handler mHandler;

        protected AbstractProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            mHandler = new Handler(core, messageReceiver);
        }

        public Handler getProxyHandler() {
            return mHandler;
        }
    }

    /** Takes an interface's requests and calls them on the implementation it serves. */
    abstract class Stub<I extends Interface> implements MessageReceiverWithResponder {
        private final Core mCore;
        private final I mImpl;

        public Stub(Core core, I impl) {
            mCore = core;
            mImpl = impl;
        }

        protected Core getCore() {
            return mCore;
        }

        protected I getImpl() {
            return mImpl;
        }
    }

    /** An interface's name and version, and how its proxies and stubs are built. */
    abstract class Manager<I extends Interface, P extends Proxy> {
        public abstract String getName();

        public abstract int getVersion();

        public abstract P buildProxy(Core core, MessageReceiverWithResponder messageReceiver);

        public abstract Stub<I> buildStub(Core core, I impl);

        public abstract I[] buildArray(int size);
    }
}
