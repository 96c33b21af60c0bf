/*
 * Keeps the app's permission flags and home message in the "ImageAppShare" SharedPreferences file.
 * The file is opened on first access through a Kotlin lazy, so building the store does no disk
 * work, and every getter and setter goes through getPrefs. Booleans default to false and the
 * message to an empty string when a key has never been written.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import i.o.c.h_2;
import kotlin.jvm.internal.Lambda;

public final class SharedPrefsStore implements PrefsStore {
    public final String prefsName;
    public final Lazy prefs;
    public final Context context;

    /**
     * Writes one boolean: apply queues an asynchronous write, and commit then writes synchronously
     * on the calling thread.
     */
    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
    }

    public final SharedPreferences getPrefs() {
        // The first call runs PrefsLoader; later calls return the same SharedPreferences instance.
        return (SharedPreferences)this.prefs.getValue();
    }

    @Override
    public boolean isRepeatRequestLocation() {
        return getPrefs().getBoolean("ImageAppShareKey_isRepeatRequestLocation", false);
    }

    @Override
    public void setRepeatRequestLocation(boolean isRequestLocation) {
        putBoolean("ImageAppShareKey_isRepeatRequestLocation", isRequestLocation);
    }

    @Override
    public String getMessageHome() {
        String messageHome = getPrefs().getString("ImageAppShareKey_message_home", "");
        // A null here ends in h_2.f and a thrown null instead of a returned value.
        if (messageHome == null) {
            h_2.f();
            throw null;
        }
        return messageHome;
    }

    @Override
    public void setFirstRequestLocation(boolean isRequestLocation) {
        // Unlike setRepeatRequestLocation, this writes the separate isFirstRequestLocation key.
        putBoolean("ImageAppShareKey_isFirstRequestLocation", isRequestLocation);
    }

    @Override
    public void setMessageHome(String mess) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Uses the same apply-then-commit sequence as putBoolean, for the string key.
        editor.putString("ImageAppShareKey_message_home", mess);
        editor.apply();
        editor.commit();
    }

    @Override
    public void setNeverAskAgainCamera(boolean val) {
        putBoolean("ImageAppShareKey_checkNeverAskAgainCamera", val);
    }

    @Override
    public boolean isNeverAskAgainCamera() {
        return getPrefs().getBoolean("ImageAppShareKey_checkNeverAskAgainCamera", false);
    }

    @Override
    public boolean isNeverAskAgainStorage() {
        return getPrefs().getBoolean("ImageAppShareKey_checkNeverAskAgainStorage", false);
    }


    @Override
    public void setNeverAskAgainStorage(boolean val) {
        putBoolean("ImageAppShareKey_checkNeverAskAgainStorage", val);
    }

    public SharedPrefsStore(Context context) {
        super();
        this.context = context;
        // Must be set before the lazy runs, because PrefsLoader reads prefsName on first access.
        this.prefsName = "ImageAppShare";

        // opens the preferences lazily on first use
        final class PrefsLoader extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
            @Override
            public SharedPreferences invoke() {
                // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
                return SharedPrefsStore.this.context.getSharedPreferences(SharedPrefsStore.this.prefsName, 0);
            }

            public PrefsLoader() {
                super(0);
            }
        }
        this.prefs = LazyKt.lazy(new PrefsLoader());
    }
}
