package app.prefs

import java.util.Collections
import java.util.LinkedHashMap

// Hands a mutable, unfrozen copy of the current preferences to the transform.
class PreferencesCopier(private val transform: suspend (PreferencesState) -> Any?) {
  suspend operator fun invoke(current: PreferencesState): PreferencesState {
    val map = Collections.unmodifiableMap(current.preferencesMap)
    val copy = PreferencesState(LinkedHashMap(map), false)
    // The transform's return value is ignored; its edits reach the caller only through the copy.
    transform(copy)
    return copy
  }
}
