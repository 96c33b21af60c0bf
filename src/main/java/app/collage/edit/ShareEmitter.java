package app.collage.edit;

/**
 * Turns each throttled Share click into a Unit on triggerShare. Only triggerShare is kept.
 */
public final class ShareEmitter<T>
        implements h.a.k.b {
    public final h.a.p.b subject;

    @Override
    public void a(Object it) {
        subject.e(i.i_2.a);
    }

    public ShareEmitter(final CollageModel it, h.a.p.b triggerSave,
                        h.a.p.b triggerEdit, h.a.p.b triggerShare, h.a.p.b triggerFile) {
        this.subject = triggerShare;
    }
}
