package n5;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The library's screens: the content is the data-binding layout getLayoutId(), filled by initView().
 */
public abstract class BaseActivity2<B extends ViewDataBinding> extends AppCompatActivity {
    public B mBinding;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
    }
}
