package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it hands every layout to the app's own
 * mapper, app.imageapp.core.DataBinderMapperImpl (the build has no data-binding compiler to
 * generate this class).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.imageapp.core.DataBinderMapperImpl());
    }
}
