// Stand-in for the Mojo bindings: a receiver of requests that expect an answer.
package org.chromium.mojo.bindings;

public interface MessageReceiverWithResponder extends MessageReceiver {
    /** Takes a request; its answer goes to responder. */
    boolean acceptWithResponder(Message message, MessageReceiver responder);
}
