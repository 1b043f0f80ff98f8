/*
 * Shows a centred, fixed-width dialog confirming a Wi-Fi setup success, with a single confirm
 * control. The constructor inflates and sizes the window first, then looks up the confirm view and
 * forwards its clicks to an optional listener.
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

public class Dialog_Wifi_Success extends Dialog {
    private TextView btnOk;
    private IClickListener btnOkListener;

    public Dialog_Wifi_Success(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        initView();
        init();
    }

    public void setBtnOkListener(IClickListener btnOkListener) {
        this.btnOkListener = btnOkListener;
    }

    private void init(){
        btnOk = findViewById(R.id.tv_ok);
        // Clicks reach the listener only if one is set, and the dialog does not dismiss itself
        // here.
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
        setContentView(R.layout.dialog_wifisetsuccess);
        setCancelable(true);// 点击外部可以取消
        setCanceledOnTouchOutside(true);

        // 设置窗口属性
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Converts 290 dp to pixels using the system display density, rounding to the nearest
        // pixel; at density 2.0 this gives (int) 580.5 = 580.
        params.width = (int) (290 * metrics.density + 0.5f);
        window.setAttributes(params);
    }

    public interface IClickListener{
        void onClick();
    }
}
