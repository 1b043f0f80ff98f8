/*
 * Shows a bottom-anchored consent dialog whose text links to the user agreement and the privacy
 * policy, each link firing its own caller-supplied callback. The constructor first inflates the
 * layout and sizes the window in initView, then builds the styled text and wires the two buttons
 * in init. Accepting records a flag in the "FlashActivity" preferences, which FlashActivity also
 * reads. The dialog never dismisses itself, so callers decide what agreeing or refusing does.
 */
package com.DorreVel.app.demo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.DorreVel.app.R;
import com.DorreVel.app.v1.ApLinker;

/**
 * Each of the four listeners is optional: a null listener makes its button or link do nothing.
 */
public class Dialog_Privity extends Dialog {

    private Button btnAgree;
    private Button btnDisagree;
    private IClickListener btnOkListener;
    private IClickListener btnCancelListener;
    private IClickListener btnUserAgreementListener;
    private IClickListener btnPrivityAgreementListener;
    private AlertDialog mAlertDialog;
    private TextView tvAgreement;
    private SharedPreferences mSharedPreferences;
    private ApLinker mApLinker;

    /**
     * initView must run before init, because init calls findViewById, which only finds views after
     * setContentView has inflated the layout.
     */
    public Dialog_Privity(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        initView();
        init();
    }

    public void setBtnOkListener(IClickListener btnOkListener) {
        this.btnOkListener = btnOkListener;
    }

    public void setCancelBtnListener(IClickListener btnCancelListener) {
        this.btnCancelListener = btnCancelListener;
    }

    public void setBtnUserAgreementListener(IClickListener btnUserAgreementListener) {
        this.btnUserAgreementListener = btnUserAgreementListener;
    }

    public void setBtnPrivityAgreementListener(IClickListener btnPrivityAgreementListener) {
        this.btnPrivityAgreementListener = btnPrivityAgreementListener;
    }

    private void init(){

        setAgreementText();

        // Neither click handler calls dismiss(), so the dialog stays open unless the supplied
        // listener closes it.
        btnAgree = findViewById(R.id.btn_agree);
        btnDisagree = findViewById(R.id.btn_disagree);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consent flag is written only when an OK listener is set, so with no listener
                // the tap neither persists anything nor calls back.
                if (btnOkListener != null){
                    setIsRead();
                    btnOkListener.onClick();
                }

            }
        });
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnCancelListener != null){
                    btnCancelListener.onClick();
                }
            }
        });
    }

    private void setIsRead(){
        // Uses the same preference file name and key that FlashActivity reads, so renaming either
        // constant on one side breaks the link. commit() writes synchronously, so the flag is
        // stored before the listener runs.
        SharedPreferences.Editor editor = getContext().getSharedPreferences(FlashActivity.TAG, Context.MODE_PRIVATE).edit();
        editor.putBoolean(FlashActivity.KEY_SHOWED_FLASH, true);
        editor.commit();
    }

    /**
     * The AlertDialog is built lazily once and then reused. Each call replaces its message, and
     * show() runs only if it is not already visible, so repeated calls update the text rather than
     * stack dialogs.
     */
    private void showAlertDialog(String message) {
        if(mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.aplink_app_name)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
        mAlertDialog.setMessage(message);
        if(!mAlertDialog.isShowing())
        {
            mAlertDialog.show();
        }
    }
    /**
     * Builds the consent paragraph in one SpannableStringBuilder, recording the start offset of
     * each styled segment just before appending it.
     */
    private void setAgreementText(){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String leftWordString = "2. 为了更好的保障您的个人权益，在您使用我们的产品前，请您在阅读并了解";
        String agreementString = "《用户协议》";
        String andWord = "和";
        String privityString = "《隐私政策》";
        String endWord = "内的所有条款。我们将严格按照上述协议为您提供服务,保护您的信息安全，";
        String lastEndString = "点击\"同意并继续\"即表示您已阅读并同意全部条款,";
        String closingString = "可以开始使用我们的产品和服务";


        builder.append(leftWordString);
        // For example, leftWordString is 36 characters, so the agreement link covers offsets 36 to
        // 42, "和" sits at 42, and the privacy link covers 43 to 49.
        int agreementStartLocation = builder.length();
        builder.append(agreementString);
        builder.append(andWord);
        int privityStartLocation = builder.length();
        builder.append(privityString);
        builder.append(endWord);
        int lastWordStartLocation = builder.length();
        builder.append(lastEndString);
        builder.append(closingString);


        ForegroundColorSpan  span_agreement = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_345B97));
        // Each link range carries both a colour span and a clickable span. The ClickableSpan below
        // overrides updateDrawState without calling super, so it applies no link colour of its
        // own, and this ForegroundColorSpan sets the colour.
        builder.setSpan(span_agreement, agreementStartLocation, agreementStartLocation + agreementString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan  span_privity = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_345B97));
        builder.setSpan(span_privity, privityStartLocation, privityStartLocation + privityString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan_agreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (btnUserAgreementListener != null){
                    btnUserAgreementListener.onClick();
                }
            }
            // Only turns off the underline, leaving the colour from the ForegroundColorSpan on the
            // same range.
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan_agreement, agreementStartLocation, agreementStartLocation + agreementString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan_privity = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (btnPrivityAgreementListener != null){
                    btnPrivityAgreementListener.onClick();
                }
            }
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan_privity, privityStartLocation, privityStartLocation + privityString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Bolds only the "同意并继续" sentence; closingString, appended after it, stays regular.
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),lastWordStartLocation,lastWordStartLocation + lastEndString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvAgreement = findViewById(R.id.tv_agreement);
        // A transparent highlight hides the background flash that LinkMovementMethod would
        // otherwise draw when a link is pressed.
        tvAgreement.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        tvAgreement.setText(builder);
        // ClickableSpan.onClick only fires when the TextView has a movement method such as
        // LinkMovementMethod to route touches to the spans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
    private void initView() {
        setContentView(R.layout.dialog_privity);
        setCancelable(true);// 点击外部可以取消
        setCanceledOnTouchOutside(true);

        // 设置窗口属性
        Window window = getWindow();
        // The window sits at the screen bottom; clearing the decor view's padding lets
        // MATCH_PARENT width reach both screen edges.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Zero-argument callback; each dialog class declares its own, so these types are distinct and
     * not interchangeable.
     */
    public interface IClickListener{
        void onClick();
    }
}
