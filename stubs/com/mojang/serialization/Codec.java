// Stand-in for DataFixerUpper's Codec: decodes a JSON text to a value.
package com.mojang.serialization;

public interface Codec<A> {
    /**
     * DataFixerUpper's decode takes DynamicOps and returns a DataResult.
     */
    A decode(String json);

    static <A> Codec<A> unit(A value) { return json -> value; }
}
