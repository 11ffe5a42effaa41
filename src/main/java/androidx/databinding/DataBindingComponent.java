package androidx.databinding;

/**
 * The per-app component that the data-binding compiler generates. This app's layouts use no
 * instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
