package app.repository;

import app.media.MediaSource;
import app.prefs.PrefsStore;

/**
 * Everything callers need from one object: messages, preferences, images and the two schedulers.
 */
public interface AppRepository extends MessageSource,
        PrefsStore, MediaSource {

    h.a.e getIoScheduler();

    h.a.e getMainScheduler();
}
