// Stands for Gson's ObjectConstructor (com.google.gson.internal; Gson isn't served): makes one new
// instance.
package o3;

public interface o {
    Object p();
}
