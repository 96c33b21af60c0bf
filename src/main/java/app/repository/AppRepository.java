/*
 * Combines message, preference and media access with the two schedulers that callers run work and
 * deliver results on.
 */
package app.repository;

import app.media.MediaSource;
import app.prefs.PrefsStore;

import io.reactivex.Scheduler;

public interface AppRepository extends MessageSource,
        PrefsStore, MediaSource {

    Scheduler getIoScheduler();

    Scheduler getMainScheduler();
}
