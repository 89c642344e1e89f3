package android.databinding;

/**
 * The component interface that the data-binding compiler generates for an app. The app's binding
 * adapters (cn.com.bralavan.hayo.bindadapter) are all static, so the bindings need no instance
 * adapters from it and the interface declares no getters.
 */
public interface DataBindingComponent {
}
