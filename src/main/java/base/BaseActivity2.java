package base;

import androidx.databinding.ViewDataBinding;

/** A binding activity that fills its screen in initData(). */
public abstract class BaseActivity2<B extends ViewDataBinding> extends BaseBindingActivity<B> {
    public abstract void initData();

    @Override
    public void initView() {
        initData();
    }
}
