/*
 * Calls a suspending single-argument function inside a new coroutine scope.
 */
package app.coroutine

import kotlinx.coroutines.coroutineScope

suspend fun <T, R> (suspend (T) -> R).invokeInScope(argument: T): R {
    // coroutineScope returns only after any children launched in it finish.
    return coroutineScope { this@invokeInScope(argument) }
}
