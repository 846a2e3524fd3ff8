// Stands for Google datatransport's Priority (not served).
package f1;

public enum c_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
