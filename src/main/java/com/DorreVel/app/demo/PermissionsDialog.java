/*
 * Shows a title and a message in a dialog styled with DialogTheme, pinned to the top of the screen
 * and sized to the screen width minus 35dp on each side. The constructor stores both strings
 * before calling initView, which reads them.
 */
package com.DorreVel.app.demo;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.DorreVel.app.R;
import com.DorreVel.app.util.SizeUtils;

public class PermissionsDialog extends Dialog {

    private String mTitle;
    private String mContent;

    public PermissionsDialog(@NonNull Activity context, String message, String title) {
        super(context, R.style.DialogTheme);
        mContent = message;
        mTitle = title;
        this.initView();
    }


    private void initView() {
        this.setContentView(R.layout.dialog_permissions);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setGravity(Gravity.TOP);
        // Clearing the decor padding lets the width set below be the dialog's visible width.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // For example, if dp2px(35) returns 105, a 1080px-wide screen gives 1080 - 210 = 870px.
        lp.width = SizeUtils.getScreenWidth() - SizeUtils.dp2px(35) * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);

        TextView tvContent = this.findViewById(R.id.tv_content);
        tvContent.setText(mContent);

        TextView tvTitle = this.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
    }
}
