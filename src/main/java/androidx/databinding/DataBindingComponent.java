package androidx.databinding;

/**
 * The component interface the data-binding build step generates for the app. This app declares no
 * binding adapters that need a component, so it has no methods.
 */
public interface DataBindingComponent {
}
