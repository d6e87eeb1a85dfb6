package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for an app. The app's layouts use
 * no instance binding adapters, so it declares no getters; bindings receive null or an instance.
 */
public interface DataBindingComponent {
}
