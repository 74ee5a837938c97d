package viewmodel.initializer

import androidx.lifecycle.j0_2

/**
 * Pairs a class with the lambda that creates its instance from the given extras.
 */
class Initializer<T : j0_2>(
    val clazz: Class<T>,
    val initializer: (InitializerExtras) -> T
)
