package transfer;

import androidx.navigation.fragment.NavHostFragment;

import com.prilevan.switcher.ui.FileTransferActivity;
import com.zenvarix.ovh.R;

import databinding.AppMergeNavigationBarModuleBinding;
import dialog.DialogUtils;

/** The transfer screen's back button: after a confirmation it goes back home, which ends the transfer. */
public class BackClickListener implements AppMergeNavigationBarModuleBinding.OnBackClickListener {
    private final FileTransferActivity fragment;

    public BackClickListener(FileTransferActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClick() {
        DialogUtils.showDialog(fragment.requireContext(), "退出传输", "确定要退出吗？未传完的数据将不再传输。",
                v -> NavHostFragment.findNavController(fragment).popBackStack(R.id.navigation_home, false), true);
    }
}
