/*
 * Gives a fragment its data-binding view and its view model. onCreateView inflates the binding,
 * gets the view model, then calls initView with the root. The binding is dropped again in
 * onDestroyView.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import global.AppGlobals;

/**
 * A fragment whose view is the data-binding layout getLayoutId() and whose view model is of
 * getViewModelClass(); initView() fills the view. binding is null while there is no view.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends ViewModel> extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView; code run outside that span must check for
     * null.
     */
    public B binding;
    public VM viewModel;

    public abstract int getLayoutId();

    protected abstract Class<VM> getViewModelClass();

    public abstract void initView(View view, ViewGroup container, Bundle savedInstanceState);

    /**
     * Reads from the application context in AppGlobals rather than the fragment's own, so it works
     * while the fragment is detached, once App.onCreate has set AppGlobals.instance.
     */
    public static String getStringById(int id) {
        return AppGlobals.instance.context.getString(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(this);
        // Scoped to this fragment, so a view recreated while the fragment lives gets the same view
        // model back.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        // Runs before the root is returned, so the views are filled before the fragment shows
        // them.
        initView(binding.getRoot(), container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment holds no reference to the destroyed view tree.
        binding = null;
    }
}
