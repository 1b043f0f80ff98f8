/*
 * Runs the introduction screen shown after consent. It fills in the app version, turns the two
 * agreement titles into tappable links, and sends the user on to MainActivity or out of the app.
 * On creation it reads the consent flag stored under FlashActivity.TAG and KEY_SHOWED_FLASH, which
 * AgreeMentActivity writes. While that flag is false it shows Dialog_Privity, whose buttons
 * dismiss the dialog, exit the app or open an agreement page. The inline links and the dialog
 * buttons share the same two helpers, which open PrivityActivity2.
 */
package com.DorreVel.app.demo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.DorreVel.app.R;
import com.DorreVel.app.util.CoreActivity;
import com.DorreVel.app.util.CoreActivityManager;
import com.DorreVel.app.util.Version;

public class ActivityNote extends CoreActivity {

    private TextView tvVersion;
    private ImageView imgQuit;
    private Button btnNext;
    private TextView tvAgreement;
    private SharedPreferences mSharedPreferences;
    /**
     * Created on first use in showPrivityDialog and reused by later calls.
     */
    private Dialog_Privity dialogPrivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // Must come after setContentView, because setAgreementText looks up tv_agreement in the
        // inflated layout.
        setAgreementText();
        tvVersion = findViewById(R.id.tv_version);
        // No separator is added, so a version name of 1.2 gives the text "version1.2".
        String version = "version" + Version.getVersionName(this);
        tvVersion.setText(version);

        imgQuit = findViewById(R.id.img_quit);
        imgQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreActivityManager.getInstance().exitApp();
            }
        });

        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityNote.this, MainActivity.class);
                // This activity is not finished, so pressing back in MainActivity returns here.
                startActivity(intent);

            }
        });

        mSharedPreferences = getSharedPreferences(FlashActivity.TAG, MODE_PRIVATE);
        // Defaults to false when the key was never written, so a fresh install shows the dialog.
        // Nothing in this class sets it to true; AgreeMentActivity's agree button is what stores
        // true.
        boolean agreed = mSharedPreferences.getBoolean(FlashActivity.KEY_SHOWED_FLASH, false);
        if (!agreed){
            //弹框提示
            showPrivityDialog();
        }
    }

    private void showPrivityDialog() {
        // Reusing one instance keeps repeated calls from building several dialogs.
        if (dialogPrivity == null) {
            dialogPrivity = new Dialog_Privity(this);
        }
        // The OK button only dismisses the dialog and does not store the consent flag.
        dialogPrivity.setBtnOkListener(new Dialog_Privity.IClickListener() {
            @Override
            public void onClick() {
                dialogPrivity.dismiss();
            }
        });
        dialogPrivity.setCancelBtnListener(new Dialog_Privity.IClickListener() {
            @Override
            public void onClick() {
                // Declining in the dialog leaves the app instead of returning to this screen.
                CoreActivityManager.getInstance().exitApp();
            }
        });
        dialogPrivity.setBtnUserAgreementListener(new Dialog_Privity.IClickListener() {
            @Override
            public void onClick() {
                gotoUserAgreementActivity();
            }
        });
        dialogPrivity.setBtnPrivityAgreementListener(new Dialog_Privity.IClickListener() {
            @Override
            public void onClick() {
                gotoPrivityActivity();
            }
        });
        // Skips show when the dialog is already on screen.
        if (!dialogPrivity.isShowing()) {
            dialogPrivity.show();
        }
    }


    private void setAgreementText() {
        //设置协议点击后的效果
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The builder starts empty, so pos1 is 0. Each bracketed title is 6 characters, so pos2 is
        // 6 and the spans cover [0,6) and [6,12).
        int pos1 = spannable.length();
        spannable.append("《用户协议》");
        int pos2 = spannable.length();
        spannable.append("《隐私政策》");
        ForegroundColorSpan foreSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_345B97));
        // The +6 ends assume 6-character titles. Changing either title's text requires changing
        // these ends as well.
        spannable.setSpan(foreSpan1, pos1, pos1+6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foreSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_345B97));
        spannable.setSpan(foreSpan2, pos2, pos2+6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoUserAgreementActivity();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super skips ClickableSpan's default link colour and
                // underline. The ForegroundColorSpan colour set above therefore shows, and no
                // underline is drawn.
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(clickableSpan1, pos1, pos1+6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoPrivityActivity();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(clickableSpan2, pos2, pos2+6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvAgreement = findViewById(R.id.tv_agreement);
        // A transparent highlight keeps a tapped span from flashing a background colour.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvAgreement.setText(spannable);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it their
        // onClick never fires.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void gotoUserAgreementActivity() {
        // PrivityActivity2 receives the page to load and the screen title as the "url" and "title"
        // extras.
        Intent intent = new Intent(ActivityNote.this, PrivityActivity2.class);
        intent.putExtra("url", "https://static.vendor.example/h5/common/wifi-agreement.html");
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }


    private void gotoPrivityActivity() {
        // Uses the same extras as the user-agreement helper, carrying the privacy-policy page and
        // its title.
        Intent intent = new Intent(ActivityNote.this, PrivityActivity2.class);
        intent.putExtra("url", "https://static.vendor.example/h5/common/wifi-policy.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }


}
