package coroutines.support

import e3.s1_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.a0_2
import kotlinx.coroutines.internal.v_2
import q2.h_2

/**
 * Runs [block] undispatched in the current thread with [scope] as its completion.
 * Returns COROUTINE_SUSPENDED while the block or the scope's children are still running,
 * otherwise the unboxed result of the scope; a failure is rethrown.
 * */
fun <T, R> runInScope(
    scope: v_2<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? = try {
    // Started without a dispatcher, so the block runs on this thread until it first suspends.
    block.startCoroutineUninterceptedOrReturn(receiver, scope)
} catch (e: Throwable) { //catches exception thrown by startCoroutineUninterceptedOrReturn
    // A synchronous throw is wrapped and handed to the scope like any returned value.
    e3.v_2(e)
}.let { result ->
    if (result == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
    else when (val state = scope.a0(result)) {
        s1_2.b -> COROUTINE_SUSPENDED
        is e3.v_2 -> throw state.a
        else -> s1_2.h(state)
    }
}

/**
 * Starts [block] undispatched in the current thread, inside the thread context of [completion],
 * and resumes [completion] directly when the block finishes without suspending.
 * */
@Suppress("UNCHECKED_CAST")
fun <R, T> startAndResume(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = h_2.a(completion)
    val value = try {
        val context = completion.context
        val oldValue = a0_2.c(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            a0_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later; resuming here as well would resume it
    // twice.
    if (value == COROUTINE_SUSPENDED) return
    actualCompletion.resumeWith(Result.success(value as T))
}
