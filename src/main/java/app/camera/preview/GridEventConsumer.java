package app.camera.preview;

import i.i_2;

@SuppressWarnings("unchecked")
public final class GridEventConsumer<T> implements h.a.k.b<i_2> {
    public final h.a.p.b<i_2> zoomSubject;

    /**
     * Ignores the incoming value and emits i_2.a on zoomSubject every time.
     */
    @Override
    public void a(i_2 value) {
        this.zoomSubject.e(i_2.a);
    }

    public GridEventConsumer(BaseCameraViewModel mCameraViewModel, h.a.p.b<i_2> ratioSubject, h.a.p.b<i_2> previewSubject, h.a.p.b<i_2> captureSubject, h.a.p.b<i_2> shutterRelease) {
        this.zoomSubject = ratioSubject;
    }
}
