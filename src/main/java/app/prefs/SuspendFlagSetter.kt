package app.prefs

// Runs the transform and freezes the preferences it returns.
class SuspendFlagSetter(private val transform: suspend (PreferencesState) -> Any?) {
  suspend operator fun invoke(state: PreferencesState): PreferencesState {
    // The transform must return a PreferencesState; anything else throws ClassCastException.
    val transformed = transform(state) as PreferencesState
    transformed.frozen.set(true)
    return transformed
  }
}
