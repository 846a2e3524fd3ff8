// Stands for Google datatransport's Transformer made in DelegatingCallback (not served): turns an
// event's payload into the bytes sent; here its text.
package com.google.android.datatransport;

import java.nio.charset.StandardCharsets;

public final class Transformer {
    private final int kind;
    private final Object owner;

    public Transformer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public byte[] apply(Object payload) {
        return String.valueOf(payload).getBytes(StandardCharsets.UTF_8);
    }
}
