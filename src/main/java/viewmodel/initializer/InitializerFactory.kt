/*
 * Creates ViewModels by matching the requested class exactly against registered initializers;
 * subclasses and superclasses do not match.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class InitializerFactory(private vararg val initializers: Initializer<*>) :
    ViewModelProvider.Factory {

    /**
     * Every matching lambda runs, not just the last; an unmatched class, or a lambda whose result
     * fails the cast, makes requireNotNull throw IllegalArgumentException naming the class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var instance: T? = null
        // The last initializer registered for the class wins
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                instance = initializer.initializer.invoke(extras) as? T
            }
        }
        return requireNotNull(instance) { "No initializer set for given class ${modelClass.name}" }
    }
}
