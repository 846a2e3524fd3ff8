// Stands for Google datatransport's TransportFactory (not served).
package f1;

public interface f_2 {
}
