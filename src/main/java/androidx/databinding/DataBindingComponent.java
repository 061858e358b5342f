package androidx.databinding;

/**
 * What the data-binding compiler writes into each app: the binding adapters that are instance methods. The app's
 * adapters are all static, so it declares none.
 */
public interface DataBindingComponent {
}
