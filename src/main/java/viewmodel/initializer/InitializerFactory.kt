package viewmodel.initializer

import androidx.lifecycle.j0_2
import androidx.lifecycle.l0_2

/**
 * Creates instances only by exact class equality, so a registration for a subclass or superclass
 * never matches.
 */
internal class InitializerFactory(private vararg val initializers: Initializer<*>) :
    l0_2.b_2 {

    override fun <T : j0_2> b(modelClass: Class<T>, extras: InitializerExtras): T {
        var instance: T? = null
        // The last initializer registered for the class wins
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                instance = initializer.initializer.invoke(extras) as? T
            }
        }
        // Throws IllegalArgumentException when no registered initializer matches the requested
        // class.
        return requireNotNull(instance) { "No initializer set for given class ${modelClass.name}" }
    }
}
