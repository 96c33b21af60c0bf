package app.collage.edit;

/**
 * Supplies the trigger view subject for PreviewFragment. Each invoke returns a new instance.
 */
public final class PublishSubjectFactory
        extends i.o.c.i_2 implements i.o.b.a<h.a.p.b<c.i.a.a.i_2>> {
    public static final PublishSubjectFactory INSTANCE
            = new PublishSubjectFactory();

    @Override
    public h.a.p.b<c.i.a.a.i_2> invoke() {
        return new h.a.p.b<>();
    }

    public PublishSubjectFactory() {
        super(0);
    }
}
