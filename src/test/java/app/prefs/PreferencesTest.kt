/*
 * Runs inside runBlocking and tests the preference transform wrappers and invokeInScope. A copier
 * must hand its transform a fresh unfrozen copy and return that copy, leaving the original alone.
 * A flag setter must freeze whatever its transform returns. invokeInScope must not return until
 * every coroutine the call launched has finished.
 */
package app.prefs

import app.coroutine.invokeInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PreferencesTest {
  @Test
  fun copierHandsTheTransformAMutableUnfrozenCopyAndReturnsIt() = runBlocking {
    val current = PreferencesState(mutableMapOf("a" to 1), true)
    var seen: PreferencesState? = null
    // The transform's own "ignored" result is dropped; what comes back is the copy it was handed.
    val result = PreferencesCopier { state -> seen = state; state.preferencesMap["b"] = 2; "ignored" }(current)
    assertSame(seen, result)
    assertNotSame(current, result)
    assertFalse(result.frozen.get())
    assertEquals(mapOf("a" to 1, "b" to 2), result.preferencesMap)
    assertEquals(mapOf("a" to 1), current.preferencesMap)
  }

  @Test
  fun flagSetterFreezesWhatTheTransformReturns() = runBlocking {
    val other = PreferencesState(mutableMapOf(), false)
    val result = SuspendFlagSetter { other }(PreferencesState(mutableMapOf(), false))
    assertSame(other, result)
    assertTrue(result.frozen.get())
  }

  @Test(expected = ClassCastException::class)
  fun flagSetterRefusesAnythingButPreferences() = runBlocking<Unit> {
    // A transform that returns a String instead of a PreferencesState makes the setter throw
    // ClassCastException.
    SuspendFlagSetter { "no" }(PreferencesState(mutableMapOf(), false))
  }

  @Test
  fun suspendInvokeWaitsForTheChildrenTheCallLaunches() = runBlocking {
    var childDone = false
    val launching: suspend (Int) -> Int = {
      CoroutineScope(currentCoroutineContext()).launch { delay(50); childDone = true }
      it * 2
    }
    // 21 * 2 = 42, and childDone is already true, so the child with its 50 ms delay finished
    // before the result came back.
    assertEquals(42, launching.invokeInScope(21))
    assertTrue(childDone)
  }
}
