// Stands for Google datatransport's TransportFactory (not served).
package com.google.android.datatransport;

public interface TransportFactory {
}
