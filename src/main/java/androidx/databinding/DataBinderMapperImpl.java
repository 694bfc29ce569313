package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by this name: it holds the app's mapper, which in turn
 * names its dependency mappers (collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ky.luancheng.DataBinderMapperImpl());
  }
}
