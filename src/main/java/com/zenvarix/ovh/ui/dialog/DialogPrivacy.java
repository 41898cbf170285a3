/*
 * Shows a consent dialog whose body is HTML text naming the app, with two stretches of the
 * rendered text made clickable to open the license agreement screen and the privacy policy screen.
 * The agree button records true and the cancel button records false under one key in a private
 * SharedPreferences file. Each button then dismisses the dialog and calls the caller's listener. A
 * listener must be registered through setOnClickListener first, because agree does nothing without
 * one. The back key is swallowed, so only the two buttons close the dialog.
 */
package com.zenvarix.ovh.ui.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.main.LicenseAgreementActivity;
import com.zenvarix.ovh.ui.main.PrivacyActivity;

public class DialogPrivacy extends BaseDialog {

    /**
     * Callback run after either button has saved the choice and dismissed the dialog; it may be
     * null.
     */
    private onClickListener mOnClickListener;
    private TextView mBtnCancel;

    private TextView mBtnRight;
    private TextView tvBref;
    public DialogPrivacy(Context context) {
        super(context);
    }


    /**
     * Both buttons use this preferences file and key, so any code reading the consent flag must
     * use the same two names.
     */
    private  String PREFER_CONFIG_NAME="sjkl";
    private  String PREFER_NAME_POLICY_NAME="privacy_policy";

    @Override
    protected void init() {
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnRight = findViewById(R.id.btn_right);
        tvBref=(TextView)findViewById(R.id.tv_bref);
        // The app name is spliced in three times, so the text length before the agreement titles
        // depends on it.
        String html="\t\t感谢您的信任下载并使用"+context.getResources().getString(R.string.app_name)+"APP。<br/>"+

                "\t\t我们深知个人信息对您的重要性，一直采取严格的安全保护措施来保障您的个人信息安全。未经您的授权，绝不会向任何第三方提供您的信息。在您使用本APP时，需要您授权以下权限：<font color='#000000'><strong>存储</strong></font>--用于应用数据的保存。<font color='#000000'><strong>定位信息</strong></font>--确定设备位置，以保证新旧手机连接成功的快速性。<br/>"+
                "\t\t我们为了更好的保护您的隐私和个人信息安全，根据国家相关法律规定和标准制定了《"+context.getResources().getString(R.string.app_name)+"用户许可授权协议》和《"+context.getResources().getString(R.string.app_name)+"用户隐私政策》，请您在使用前仔细阅读并了解。<br/>"+
                "\t\t若您同意上述用户许可授权协议和隐私保护政策，请点击“同意”并开始使用我们的产品和服务。我们必会竭尽全力保护您的隐私和信息安全。";

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // fromHtml drops the tags and turns each br into a line break, so the span offsets below
        // count characters of the rendered text, not of this HTML string.
        Spanned spanned = Html.fromHtml(html);
        spannableString.append(spanned);
        // Fixed character ranges of the two agreement titles in the rendered text
        spannableString.setSpan(new ClickableSpan() {
            @Override

            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), LicenseAgreementActivity.class);
                context.startActivity(intent);
            }
        }, 192, 208, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrivacyActivity.class);
                context.startActivity(intent);
            }
        }, 210, 223, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches on the TextView to the ClickableSpans; without it the
        // links would not respond.
        tvBref.setMovementMethod(LinkMovementMethod.getInstance());
        tvBref.setText(spannableString);


        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null){
                    // commit writes synchronously, so the stored choice is saved before the
                    // listener runs.
                    context.getSharedPreferences(PREFER_CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(PREFER_NAME_POLICY_NAME,true).commit();
                    dismiss();
                    mOnClickListener.onClick();
                }
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike agree, cancel saves and dismisses even when no listener is registered.
                context.getSharedPreferences(PREFER_CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(PREFER_NAME_POLICY_NAME,false).commit();
                dismiss();
                if (mOnClickListener != null){
                    mOnClickListener.onClick();
                }
            }
        });
    }

    public void setOnClickListener(onClickListener clickListener){
        this.mOnClickListener = clickListener;
    }
    @Override
    protected int getContentViewId() {
        return R.layout.dialog_privacy;
    }

    @Override
    protected float setWidthScale() {
        return 0.9f;
    }

    @Override
    protected AnimatorSet setEnterAnim() {
        return null;
    }

    @Override
    protected AnimatorSet setExitAnim() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key instead of passing it to the default dialog
        // handling; other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }
    public interface onClickListener{
        void onClick();
    }
}
