/*
 * Checks that the factory built by InitializerBuilder creates a ViewModel only from an initializer
 * registered for exactly the requested class, and that a later registration for the same class
 * replaces an earlier one.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class InitializerFactoryTest {
    open class Named(val name: String) : ViewModel()
    class Child : Named("child")

    @Test fun createsTheExactClassWithTheLastRegistration() {
        val factory = InitializerBuilder().apply {
            addInitializer(Named::class) { Named("first") }
            addInitializer(Named::class) { Named("last") }
        }.build()
        assertEquals("last", factory.create(Named::class.java, CreationExtras.Empty).name)
    }

    @Test fun refusesAClassWithNoInitializerOfItsOwn() {
        val factory = InitializerBuilder().apply { addInitializer(Named::class) { Named("parent") } }.build()
        // Child extends Named, yet the Named initializer must not serve it, so create throws with
        // Child's class name in the message.
        val error = assertThrows(IllegalArgumentException::class.java) { factory.create(Child::class.java, CreationExtras.Empty) }
        assertEquals("No initializer set for given class ${Child::class.java.name}", error.message)
    }
}
