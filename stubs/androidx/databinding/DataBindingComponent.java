// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which the
// registry does not serve: the hook for binding-adapter instances (the app's adapters are static).
package androidx.databinding;

public interface DataBindingComponent {
}
