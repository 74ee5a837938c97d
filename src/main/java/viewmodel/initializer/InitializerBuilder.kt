/*
 * Collects class-to-lambda pairs in registration order and freezes them into an
 * InitializerFactory.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class InitializerBuilder {

    private val initializers = arrayListOf<Initializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    /**
     * The list is copied into an array, so initializers added after build do not reach that
     * factory.
     */
    fun build(): ViewModelProvider.Factory =
        InitializerFactory(*initializers.toTypedArray())
}
