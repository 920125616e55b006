// Minimal stand-in for the AndroidX data binding runtime, which no registry here serves.
package androidx.databinding;

/**
 * Holder for instance binding adapters. This app uses only static adapters, so it is empty.
 */
public interface DataBindingComponent {
}
