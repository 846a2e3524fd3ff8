// Stand-in for the shrunk helper that ClientMetricsEncoderStub calls on its value before it fails;
// nothing of it is used afterwards.
package com.google.android.gms.internal.measurement;

public final class E0_2 {
    public static void k(Object value) {
    }
}
