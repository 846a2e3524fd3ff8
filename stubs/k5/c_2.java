// Stands for the value retrofit's RxJava 3 result adapter hands its observer in DelegatingCallback
// (a call's outcome whose body isn't read), with the kind the code gives it.
package k5;

public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
