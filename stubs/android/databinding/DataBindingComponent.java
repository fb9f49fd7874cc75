// Stand-in for the data binding runtime (com.android.databinding:library, not served): only what the app calls.
package android.databinding;

/**
 * Holds the binding adapters of a component; the app passes it through and never calls a member.
 */
public interface DataBindingComponent {
}
