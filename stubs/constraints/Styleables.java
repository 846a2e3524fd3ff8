package constraints;

/** Stands for ConstraintLayout's R.styleable under the name the app's code reads: the State attributes. */
public final class Styleables {
    public static final int[] state = androidx.constraintlayout.widget.R.styleable.State;

    private Styleables() {
    }
}
