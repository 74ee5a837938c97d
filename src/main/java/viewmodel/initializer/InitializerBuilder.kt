package viewmodel.initializer

import androidx.lifecycle.j0_2
import androidx.lifecycle.l0_2
import kotlin.reflect.KClass

class InitializerBuilder {

    private val initializers = arrayListOf<Initializer<*>>()

    /**
     * A later registration for the same class overrides an earlier one.
     */
    fun <T : j0_2> addInitializer(clazz: KClass<T>, initializer: (InitializerExtras) -> T) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    /**
     * toTypedArray copies the list, so initializers added after build do not reach this factory.
     */
    fun build(): l0_2.b_2 =
        InitializerFactory(*initializers.toTypedArray())
}
