package androidx.databinding;

/**
 * Written as the data binding compiler would generate it: DataBindingUtil loads this class, which
 * hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.prilania.editor.DataBinderMapperImpl());
    }
}
