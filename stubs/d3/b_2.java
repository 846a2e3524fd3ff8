// Stands for Firebase's Provider (firebase-components isn't served): get() gives the provided object.
package d3;

public interface b_2 {
    Object get();
}
