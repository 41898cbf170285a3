/*
 * Runs the ScoreScanView animation and finishes the host activity when its callback fires. It also
 * holds an ActivityManager and a private helper that stops a package by name, first through
 * killBackgroundProcesses and then by reflection on forceStopPackage.
 */
package com.zenvarix.ovh.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.view.ScoreScanView;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class MemoryCleanResultFragment extends BaseFragment {

    @BindView(R.id.scan_view)
    ScoreScanView scanView;


    private ArrayList<String> list;

    private ActivityManager activityManager;

    @SuppressLint("WrongConstant")
    @Override
    protected void initView(View holdView) {
        // Any exception during setup is only printed, leaving the screen without its animation or
        // finish callback.
        try {
            activityManager = (ActivityManager)
                    getActivity().getSystemService(Context.ACTIVITY_SERVICE);

            scanView.startAnim(30, 6000);
            scanView.setCallBack(() -> {
                MemoryCleanResultFragment.this.mActivity.finish();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void killBackgroundProcesses(String process) {
        try {
            // A process name such as pkg.name:remote is cut to pkg.name, since both calls below
            // take a package name.
            if (process.indexOf(":") != -1) {
                process = process.split(":")[0];
            }
            activityManager.killBackgroundProcesses(process);
            Method forceStopPackage = activityManager.getClass()
                    .getDeclaredMethod("forceStopPackage", String.class);
            forceStopPackage.setAccessible(true);
            forceStopPackage.invoke(activityManager, process);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clear_memory_over;
    }
}
