/*
 * Supplies a new PublishSubject of PuzzleView each time invoke runs, for use with LazyKt.lazy; the
 * shared INSTANCE holds no state, and super(0) records an arity of zero.
 */
package app.collage.edit;

import com.xiaopo.flying.puzzle.PuzzleView;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PublishSubjectFactory
        extends Lambda<PublishSubject<PuzzleView>> implements Function0<PublishSubject<PuzzleView>> {
    public static final PublishSubjectFactory INSTANCE
            = new PublishSubjectFactory();

    @Override
    public PublishSubject<PuzzleView> invoke() {
        return PublishSubject.create();
    }

    public PublishSubjectFactory() {
        super(0);
    }
}
