// Stand-in for Firebase Installations (not served here), handed to SettingsController by SettingsProvider.get().
package installations;

public interface Installations {
}
