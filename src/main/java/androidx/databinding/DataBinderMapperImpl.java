package androidx.databinding;

/**
 * The per-app mapper that DataBindingUtil creates when it loads, as the data-binding compiler
 * generates it: the app's own mapper, which brings in the adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obtezo.itimepunchplus.DataBinderMapperImpl());
  }
}
