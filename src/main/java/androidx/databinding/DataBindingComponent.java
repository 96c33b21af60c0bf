package androidx.databinding;

/**
 * The binding-adapter component type that the data binding runtime names but does not ship
 * (normally generated); this app's bindings use none.
 */
public interface DataBindingComponent {
}
