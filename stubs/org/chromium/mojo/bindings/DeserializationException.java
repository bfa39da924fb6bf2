// Stand-in for the Mojo bindings: thrown where a message does not hold what its reader expects.
package org.chromium.mojo.bindings;

public class DeserializationException extends RuntimeException {
    public DeserializationException(String message) {
        super(message);
    }
}
