package android.databinding;

/**
 * The root mapper that the data-binding compiler generates for an app and that DataBindingUtil
 * instantiates by name: it hands every layout over to the app's own mapper, which in turn adds the
 * mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.com.bralavan.hayo.DataBinderMapperImpl());
    }
}
