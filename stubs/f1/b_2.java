// Stands for Google datatransport's Encoding (not served): the name of a payload encoding.
package f1;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
