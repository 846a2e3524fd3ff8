/*
 * Pairs a mutable preference map with a frozen flag kept in an AtomicBoolean, so every thread sees
 * changes to the flag.
 */
package app.prefs

import java.util.concurrent.atomic.AtomicBoolean

// The preferences a transform reads and edits; once frozen is set they are meant to be read only.
class PreferencesState(val preferencesMap: MutableMap<String, Any?>, frozen: Boolean) {
  val frozen = AtomicBoolean(frozen)
}
