/*
 * Shows a centred, fixed-width dialog with a settable title and message and a single confirm
 * control. The constructor inflates and sizes the window, then resolves the title, message and
 * confirm views once. The setters write straight into those cached views, so they can be called
 * before or after show(). A confirm tap only forwards to the optional listener and does not close
 * the dialog.
 */
package com.DorreVel.app.demo;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.DorreVel.app.R;

public class Dialog_title_msg extends Dialog {
    private TextView btnOk;
    private TextView tvMessage;
    private TextView tvTitle;
    private IClickListener btnOkListener;

    public Dialog_title_msg(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        initView();
        init();
    }

    public void setBtnOkListener(IClickListener btnOkListener) {
        this.btnOkListener = btnOkListener;
    }

    private void init(){
        btnOk = findViewById(R.id.tv_ok);
        tvMessage = findViewById(R.id.tv_msg);
        tvTitle = findViewById(R.id.tv_title);
        // With no listener set, tapping the confirm view has no effect.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnOkListener != null){
                    btnOkListener.onClick();
                }

            }
        });
    }

    private void initView() {
        setContentView(R.layout.dialog_info_with_title);
        setCancelable(true);// 点击外部可以取消
        setCanceledOnTouchOutside(true);

        // 设置窗口属性
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Same sizing as the Wi-Fi dialog: 290 dp in system-density pixels, so density 3.0 gives
        // (int) 870.5 = 870.
        params.width = (int) (290 * metrics.density + 0.5f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 设置提示信息
     * @param text
     */
    public void setTvMessage(String text){
        // tvMessage was resolved in the constructor, so this works even before the dialog has been
        // shown.
        tvMessage.setText(text);
    }

    /**
     * 设置提示信息的title
     * @param text
     */
    public void setTvTitle(String text){
        tvTitle.setText(text);
    }
    public interface IClickListener{
        void onClick();
    }
}
