/*
 * Builds one main-thread coroutine dispatcher around an asynchronous Handler on the main Looper.
 * If any step throws, the dispatcher is left null.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

public object MainDispatchers {
    /**
     * runCatching turns any failure, reflective ones included, into a null dispatcher instead of a
     * crash at class initialisation.
     */
    public val mainDispatcher: HandlerDispatcherBase? = runCatching {
        val mainLooper = Looper.getMainLooper()
        HandlerContext(
            mainLooper.createHandler(async = true),
        )
    }.getOrNull()

    public fun Looper.createHandler(async: Boolean): Handler {
        return if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the static createAsync factory is invoked reflectively. Any failure
                // here propagates up to runCatching.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
            } else {
                try {
                    // Below API 28 the (Looper, Callback, boolean) constructor is tried with async
                    // true. If it is absent, a plain synchronous Handler is used.
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java,
                    ).newInstance(this, null, true)
                } catch (_: NoSuchMethodException) {
                    Handler(this)
                }
            }
        } else {
            Handler(this)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
