package app.collage.edit;

import java.io.File;

/**
 * Passes each received File on to the fourth constructor argument through e.
 */
public final class FileConsumer<T> implements h.a.k.b {
    public FileConsumer(CollageModel model, h.a.p.b b1, h.a.p.b b2, h.a.p.b b3, h.a.p.b b4) {
        fileSubject = b4;
    }
    @Override
    public void a(Object obj) {
        File file = (File) obj;
        fileSubject.e(file);
    }
    public final h.a.p.b fileSubject;
}
