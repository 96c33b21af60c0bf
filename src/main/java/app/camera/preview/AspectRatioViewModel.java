package app.camera.preview;

import app.base.BaseViewModel;

import g.m.i_2;
import g.m.j_2;

public final class AspectRatioViewModel extends BaseViewModel {

    public final i_2 loading = new i_2(false);
    public final j_2<Integer> typeRatioLive = new j_2<Integer>(2);
    public final h.a.p.b<TypeRatio> ratioSubject = new h.a.p.b<>();

    /**
     * Ordinals follow declaration order, so reordering constants changes every ordinal value.
     */
    public enum TypeRatio {
        RATIO_34,
        RATIO_916,
        RATIO_11,
        RATIO_FULL
    }
}
