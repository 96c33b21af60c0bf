package app.camera.preview;

import app.base.BaseViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.subjects.PublishSubject;

public final class AspectRatioViewModel extends BaseViewModel {

    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final RatioField typeRatioLive = new RatioField(2);
    public final PublishSubject<TypeRatio> ratioSubject = PublishSubject.create();

    /**
     * An ObservableField of the ratio type that also holds its current value in a field.
     */
    public static final class RatioField extends ObservableField<Integer> {
        /** The current value, the same as get(), under the name the camera's bind code reads. */
        public Integer value;

        public RatioField(Integer value) {
            super(value);
            this.value = value;
        }

        @Override
        public void set(Integer value) {
            this.value = value;
            super.set(value);
        }
    }

    /**
     * Ordinals follow declaration order, so reordering constants changes every ordinal value.
     */
    public enum TypeRatio {
        RATIO_34,
        RATIO_916,
        RATIO_11,
        RATIO_FULL
        ;

        /** The names the camera screen uses for the first three. */
        public static final TypeRatio RATIO_4_3 = RATIO_34;
        public static final TypeRatio RATIO_9_16 = RATIO_916;
        public static final TypeRatio RATIO_1_1 = RATIO_11;
    }
}
