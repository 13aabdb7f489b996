// Stands in for the data-binding runtime's DataBindingComponent (androidx.databinding, not served
// here).
package androidx.databinding;

/** Supplies binding adapters; the bindings here use none. */
public interface DataBindingComponent {
}
