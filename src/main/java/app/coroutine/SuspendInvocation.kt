package app.coroutine

import kotlinx.coroutines.coroutineScope

suspend operator fun <T, R> (suspend (T) -> R).invoke(argument: T): R {
    // coroutineScope waits for every child the call launches before returning.
    return coroutineScope { this@invoke(argument) }
}
