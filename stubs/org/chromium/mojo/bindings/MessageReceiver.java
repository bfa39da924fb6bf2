// Stand-in for the Mojo bindings: what messages are handed to.
package org.chromium.mojo.bindings;

public interface MessageReceiver {
    /** Returns whether the message was taken. */
    boolean accept(Message message);
}
