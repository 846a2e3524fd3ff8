// Stand-in for data binding's InverseBindingListener (databinding-runtime is not served): told
// when a two-way bound view's value changed.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
