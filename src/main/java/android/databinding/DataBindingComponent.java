package android.databinding;

/**
 * What the data-binding compiler writes for an app whose binding adapters are all static: an empty
 * component. The runtime only passes it along to the bindings and to the mapper.
 */
public interface DataBindingComponent {
}
