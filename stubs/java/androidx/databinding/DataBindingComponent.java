// Stand-in for the data-binding build's generated androidx.databinding.DataBindingComponent (no binding adapters are generated).
package androidx.databinding;

public interface DataBindingComponent {
}
