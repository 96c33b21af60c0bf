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
}
