package androidx.databinding;

/** The app-level mapper DataBindingUtil loads (normally generated): the app's mapper and its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.prilevan.switcher.DataBinderMapperImpl());
    }
}
