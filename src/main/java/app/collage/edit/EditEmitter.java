package app.collage.edit;

/**
 * Turns each throttled Edit click into a Unit on triggerEdit. Only triggerEdit is kept.
 */
public final class EditEmitter<T>
        implements h.a.k.b {
    public final h.a.p.b subject;

    @Override
    public void a(Object it) {
        subject.e(i.i_2.a);
    }

    public EditEmitter(final CollageModel it, h.a.p.b triggerSave,
                       h.a.p.b triggerEdit, h.a.p.b triggerShare, h.a.p.b triggerFile) {
        subject = triggerEdit;
    }
}
