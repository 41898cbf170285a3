/*
 * Plays a cooling screen: view_san sweeps down the full screen height and back in a loop, and
 * after a fixed delay the host CoolActivity is told to show its result fragment. The animator and
 * an Rx timer bound to the fragment's lifecycle run side by side, and the timer chain ending,
 * whether it fired or the view went away, cancels the animator.
 */
package com.zenvarix.ovh.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.main.CoolActivity;
import com.zenvarix.ovh.utils.ZUiUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CoolFragment extends BaseFragment {
    @BindView(R.id.tv_toast)
    TextView tvToast;
    @BindView(R.id.view_san)
    View viewSan;
    @BindView(R.id.frame)
    LinearLayout frame;

    private AnimationFinish animationFinish;


    public void onAnimationFinish(AnimationFinish animationFinish){
        this.animationFinish = animationFinish;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(View holdView) {

        FrameLayout container = holdView.findViewById(R.id.container);

        FrameLayout viewById = holdView.findViewById(R.id.container1);


        // Keyframes 0, screen height, 0 make each 4000 ms cycle travel down to the bottom and back
        // up to the start.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewSan,"translationY",0,ZUiUtils.getScreenHeight(),0);
        objectAnimator.setDuration(4000);
        // Runs until cancelled, which happens only through the timer chain below.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();

        // Fires once after 9000 ms, about two and a quarter animation cycles. It is delivered on
        // the main thread because it touches activity state. Leaving the screen first ends it and
        // the animation.
        Flowable.timer(9000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle()).doFinally(objectAnimator::cancel)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The cast assumes the host is a CoolActivity; the catch keeps a failed
                        // cast or fragment switch from escaping the timer callback, only printing
                        // it.
                        try {
                            ((CoolActivity)mActivity).showCoolResultFragment();
                            objectAnimator.cancel();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cool;
    }

    public interface AnimationFinish{
        void onfinish();
    }
}
