package androidx.databinding;

/**
 * Written as the data binding compiler would generate it; the app has no binding adapters that
 * need an instance, so it is empty.
 */
public interface DataBindingComponent {
}
