package androidx.databinding;

/**
 * What the data-binding compiler writes into each app, and what DataBindingUtil loads by this name: the merged mapper
 * over the app's mapper (which brings in its modules' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new edu.fendatix.monashmobile.DataBinderMapperImpl());
    }
}
