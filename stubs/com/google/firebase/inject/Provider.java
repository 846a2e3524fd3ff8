// Stands for Firebase's Provider (firebase-components isn't served): get() gives the provided object.
package com.google.firebase.inject;

/**
 * Not generic here, unlike Firebase's Provider<T>, whose get returns T.
 */
public interface Provider {
    Object get();
}
