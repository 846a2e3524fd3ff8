// Stand-in for the javax.inject Provider the shrunk code names r4.a_2: get() hands out the value.
package r4;

public interface a_2 {
    Object get();
}
