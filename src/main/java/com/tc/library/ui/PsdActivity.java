/*
 * Runs a four-digit passcode pad in modes chosen by the psdType extra: 1 sets a new code by asking
 * for it twice, 2 checks the entered code against the stored one, and 3 checks it and then clears
 * it. initFromIntent resets the state, wires the keypad and loads the shared AppSetting.
 * inputDigit moves between the new-entry and confirm stages, and updateIndicator mirrors the
 * current length on four dots. Saving or clearing a code also adds or removes the
 * LifecyclerChecker held in AppGlobals as a process lifecycle observer.
 */
package com.tc.library.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import common.AppUtils;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tc.library.AppSetting;
import com.tc.library.LifecyclerChecker;
import com.zenvarix.ovh.R;

import e7.PsdClosedEvent;

import global.AppGlobals;

import i5.PsdBinding;

import n5.BaseActivity2;
import n5.DigitKeyListener;
import n5.DeleteKeyListener;
import n5.OtherKeyListener;

import bus.EventBus;
import util.SettingStore;

public class PsdActivity extends BaseActivity2<PsdBinding> {
    public static final int INITIAL_STATE = 0;
    /**
     * This is -1 when the intent lacks "psdType". Any value other than 1, 2 or 3 leads to the
     * AppUtils.showToast call with an error text.
     */
    public int psdType;
    //输入的新密码
    public StringBuilder newPsd=new StringBuilder();
    //再次确认密码
    public StringBuilder confirmPsd=new StringBuilder();
    /**
     * Refers to the shared setting object from AppGlobals, so writing userPsd here changes the
     * in-memory setting that SettingStore.save then stores.
     */
    public AppSetting mAppSetting;
    //当前是否在输入新密码
    public boolean inputtingNew;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_psd;
    }

    @Override
    public final void initView() {
        initFromIntent(getIntent());
    }

    /**
     * Appends one digit to the buffer of the current stage and acts once that buffer holds four
     * digits. Example with psdType 1: the digits 1, 2, 3, 4 fill newPsd and switch to the confirm
     * stage; then 1, 2, 3, 5 fail the match, both buffers are emptied, and entry restarts at the
     * new stage.
     */
    public final void inputDigit(int index){
        if(inputtingNew){
            //输入新密码阶段
            newPsd.append(index);
            updateIndicator(newPsd.length());
            if(newPsd.length()==4){
                // Only modes 2 and 3 compare against the stored code; any other psdType, including
                // the -1 fallback, goes on to the confirm stage as mode 1 does.
                if(psdType==3||psdType==2){
                    if(newPsd.toString().equals(mAppSetting.userPsd)){
                        if(psdType==3){
                            //验证通过后清除已设置的密码
                            mAppSetting.userPsd="";
                            // Saves the cleared code, then detaches the checker and drops the
                            // global reference, so a later successful set creates a new one.
                            SettingStore.save(this,mAppSetting);
                            AppGlobals appGlobals=AppGlobals.instance;
                            LifecyclerChecker checker=appGlobals.lifecyclerChecker;
                            if(checker!=null){
                                ProcessLifecycleOwner.get().getLifecycle().removeObserver(checker);
                            }
                            appGlobals.lifecyclerChecker=null;
                        }
                        //输入密码和设置的密码是相同的，验证成功
                        EventBus.getDefault().post(new PsdClosedEvent());
                        finish();
                        return;
                    }else{
                        //输入密码和设置的密码是不同的，验证失败
                        newPsd.delete(0,4);
                        updateIndicator(newPsd.length());
                        return;
                    }
                }
                // newPsd is kept for the comparison. The dots now show confirmPsd's length, which
                // is 0 after initFromIntent or after a failed confirm.
                inputtingNew=false;
                updateIndicator(confirmPsd.length());
                mBinding.tipText.setText("请再次输入新密码");
            }
        }else{
            //输入确认密码阶段
            confirmPsd.append(index);
            updateIndicator(confirmPsd.length());
            if(confirmPsd.length()==4){
                if(confirmPsd.toString().equals(newPsd.toString())){
                    //输入的密码是一致的
                    mAppSetting.userPsd=confirmPsd.toString();
                    SettingStore.save(this,mAppSetting);
                    AppGlobals appGlobals=AppGlobals.instance;
                    // An existing checker is reused, so setting the code again does not create a
                    // second instance before it is registered.
                    if(appGlobals.lifecyclerChecker==null){
                        appGlobals.lifecyclerChecker=new LifecyclerChecker();
                    }
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(appGlobals.lifecyclerChecker);
                    finish();
                }else{
                    //输入密码不一致
                    newPsd.delete(0,4);
                    confirmPsd.delete(0,4);
                    inputtingNew=true;
                    updateIndicator(newPsd.length());
                    mBinding.tipText.setText("请输入新密码");
                }
            }
        }
    }

    /**
     * Selects the first length dots and deselects the rest; a length outside 0 to 4 matches no
     * case and leaves the dots as they are.
     */
    public final void updateIndicator(int length){
        switch (length){
            case 0:
                mBinding.dot1.setSelected(false);
                mBinding.dot2.setSelected(false);
                mBinding.dot3.setSelected(false);
                mBinding.dot4.setSelected(false);
                break;
            case 1:
                mBinding.dot1.setSelected(true);
                mBinding.dot2.setSelected(false);
                mBinding.dot3.setSelected(false);
                mBinding.dot4.setSelected(false);
                break;
            case 2:
                mBinding.dot1.setSelected(true);
                mBinding.dot2.setSelected(true);
                mBinding.dot3.setSelected(false);
                mBinding.dot4.setSelected(false);
                break;
            case 3:
                mBinding.dot1.setSelected(true);
                mBinding.dot2.setSelected(true);
                mBinding.dot3.setSelected(true);
                mBinding.dot4.setSelected(false);
                break;
            case 4:
                mBinding.dot1.setSelected(true);
                mBinding.dot2.setSelected(true);
                mBinding.dot3.setSelected(true);
                mBinding.dot4.setSelected(true);
                break;
        }
    }

    /**
     * Runs from both initView and onNewIntent, so it must reset everything: new buffers, the
     * new-entry stage, cleared dots and a fresh read of the setting. The back button, hidden only
     * in mode 2, posts PsdClosedEvent before finishing.
     */
    public final void initFromIntent(Intent intent) {
        newPsd = new StringBuilder();
        confirmPsd = new StringBuilder();
        // -1 marks a missing extra; it reaches the else branch, which only shows a toast while the
        // pad is still set up.
        psdType = intent.getIntExtra("psdType",-1);
        if(psdType==1){
            mBinding.backButton.setVisibility(View.VISIBLE);
            mBinding.tipText.setText("请输入新密码");
        }else if(psdType==2){
            mBinding.backButton.setVisibility(View.GONE);
            mBinding.tipText.setText("请输入密码");
        }else if(psdType==3){
            mBinding.backButton.setVisibility(View.VISIBLE);
            mBinding.tipText.setText("请输入密码");
        }else{
            AppUtils.showToast(this,"数据错误");
        }
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                EventBus.getDefault().post(new PsdClosedEvent());
                finish();
            }
        });
        mBinding.keyButton1.setOnClickListener(new DigitKeyListener(this,0));
        mBinding.keyButton2.setOnClickListener(new OtherKeyListener(this,0));
        mBinding.keyButton3.setOnClickListener(new DigitKeyListener(this,1));
        mBinding.keyButton4.setOnClickListener(new DeleteKeyListener(this,1));
        mBinding.keyButton5.setOnClickListener(new OtherKeyListener(this,1));
        mBinding.keyButton6.setOnClickListener(new DigitKeyListener(this,2));
        mBinding.keyButton7.setOnClickListener(new DeleteKeyListener(this,2));
        mBinding.keyButton8.setOnClickListener(new OtherKeyListener(this,2));
        mBinding.keyButton9.setOnClickListener(new DigitKeyListener(this,3));
        mBinding.keyButton11.setOnClickListener(new DeleteKeyListener(this,3));
        mBinding.keyButton10.setOnClickListener(new DeleteKeyListener(this,0));

        mAppSetting=AppGlobals.instance.setting;
        updateIndicator(0);
        inputtingNew=true;
    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // psdType still holds the previous intent's mode here, so an interrupted mode 3 check is
        // reported as closed before the new intent replaces it.
        if(psdType==3){
            EventBus.getDefault().post(new PsdClosedEvent());
        }
        initFromIntent(intent);
    }

    //屏蔽返回键和Home键
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the event as handled, so the default Back action of finishing the
        // activity does not run.
        if(keyCode==KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_HOME){
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
