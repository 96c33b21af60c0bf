package app.prefs;

/**
 * Persistent flags for permission prompts and location requests, plus the home message text.
 */
public interface PrefsStore {
    boolean isRepeatRequestLocation();

    boolean isNeverAskAgainStorage();

    void setRepeatRequestLocation(boolean val);

    String getMessageHome();

    void setFirstRequestLocation(boolean val);

    void setMessageHome(String val);

    void setNeverAskAgainCamera(boolean val);

    boolean isNeverAskAgainCamera();

    void setNeverAskAgainStorage(boolean val);

    /*
     * The same flags and message under the names the screens use.
     */

    default boolean isCameraPermissionDenied() {
        return isNeverAskAgainCamera();
    }

    default void setCameraPermissionDenied(boolean val) {
        setNeverAskAgainCamera(val);
    }

    /** A granted camera permission clears the never-ask-again flag. */
    default void setCameraPermissionGranted(boolean val) {
        setNeverAskAgainCamera(!val);
    }

    /** Whether the first, wider permission request (camera, storage, location) was made. */
    default boolean isPermissionsRequested() {
        return isRepeatRequestLocation();
    }

    default void setPermissionsRequested(boolean val) {
        setRepeatRequestLocation(val);
    }

    default boolean isStoragePermissionBlocked() {
        return isNeverAskAgainStorage();
    }

    default void setStoragePermissionBlocked(boolean val) {
        setNeverAskAgainStorage(val);
    }

    default void saveMessage(String val) {
        setMessageHome(val);
    }
}
