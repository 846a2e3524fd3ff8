// Stands for RxJava's SingleZipArray, whose zipper field is package-private: the operator holding
// the zipper that its single-source function hands on to.
package l4;

public final class d_2 {
    public final Object c;

    public d_2(Object zipper) {
        this.c = zipper;
    }
}
