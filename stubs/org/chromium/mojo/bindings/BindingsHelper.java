// Stand-in for the Mojo bindings: null-safe comparisons for the generated structs.
package org.chromium.mojo.bindings;

import java.util.Objects;

public class BindingsHelper {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hashCode(Object o) {
        return Objects.hashCode(o);
    }
}
