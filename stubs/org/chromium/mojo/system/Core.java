// Stand-in for the Mojo system layer: the bindings only pass a Core along.
package org.chromium.mojo.system;

/**
 * The Mojo system's entry point; nothing here calls it.
 */
public interface Core {
}
