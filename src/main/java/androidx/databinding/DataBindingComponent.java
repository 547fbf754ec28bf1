package androidx.databinding;

/**
 * The binding-adapter component that the build normally generates. The app's layouts use no
 * instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
