/*
 * Caches one binding in viewBinding and rebuilds it through viewBinder whenever the check in
 * getValue fails.
 */
package binding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that makes a view binding on first read (viewBinder(thisRef)) and keeps it.
 * For a fragment it is made again when the fragment has a new view.
 */
class ViewBindingProperty<in R : Any, out VB : ViewBinding>(
    private val viewBinder: (R) -> VB
) : ReadOnlyProperty<R, VB> {

    private var viewBinding: VB? = null

    override fun getValue(thisRef: R, property: KProperty<*>): VB {
        val current = viewBinding
        // For a fragment the check compares the fragment's current view with the cached root by
        // identity, so a null or recreated view causes a rebuild; other owners keep the first
        // binding.
        if (current != null && (thisRef !is Fragment || thisRef.view === current.root)) {
            return current
        }
        return viewBinder(thisRef).also { viewBinding = it }
    }
}
