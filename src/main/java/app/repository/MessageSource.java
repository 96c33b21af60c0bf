/*
 * Supplies the home message text as an RxJava Observable of String.
 */
package app.repository;

import io.reactivex.Observable;

public interface MessageSource {
    Observable<String> getMessage();
}
