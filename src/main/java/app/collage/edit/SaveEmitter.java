package app.collage.edit;

/**
 * Turns each throttled Save click into a Unit on triggerSave. Only triggerSave is kept from the
 * constructor.
 */
public final class SaveEmitter<T>
        implements h.a.k.b {
        public final h.a.p.b subject;

        @Override
        public void a(Object it) {
            subject.e(i.i_2.a);
        }

        public SaveEmitter(final CollageModel it, h.a.p.b triggerSave,
                           h.a.p.b triggerEdit, h.a.p.b triggerShare, h.a.p.b triggerFile) {
            subject = triggerSave;
        }
    }
