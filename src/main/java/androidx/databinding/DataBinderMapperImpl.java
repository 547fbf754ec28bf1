/*
 * Registers the app module's binding mapper, so layouts are resolved to their binding classes when
 * inflated.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: the build normally generates it. It merges the app
 * module's mapper (and, through collectDependencies, the mappers of its libraries).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.sefamerve.DataBinderMapperImpl());
    }
}
