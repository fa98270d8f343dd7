// Written by hand in the form the data-binding compiler generates; this build has no such compiler.
// The app has no instance binding adapters, so the interface is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
