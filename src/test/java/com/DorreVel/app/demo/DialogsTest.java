/*
 * Checks three dialogs on MainActivity at a fixed density, so pixel widths are exact. Each dialog
 * is shown, its window gravity and width are read back, and its texts are compared. Where it has
 * an ok button, a click must reach the listener.
 */
package com.DorreVel.app.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.DorreVel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** At xxhdpi (density 3) the default 320dp-wide screen is 960px wide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class DialogsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void wifiSuccessDialogIsCentredAndOkCallsListener() {
        Dialog_Wifi_Success dialog = new Dialog_Wifi_Success(activity);
        // A one-element array gives the lambda something it can change, since a captured local
        // must stay effectively final.
        boolean[] clicked = {false};
        dialog.setBtnOkListener(() -> clicked[0] = true);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(870, params.width);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void titleMessageDialogShowsTextsAndOkCallsListener() {
        Dialog_title_msg dialog = new Dialog_title_msg(activity);
        boolean[] clicked = {false};
        dialog.setBtnOkListener(() -> clicked[0] = true);
        // The texts are set before show() and must still appear once the layout is in place.
        dialog.setTvTitle("配网失败");
        dialog.setTvMessage("请检查WiFi密码");
        dialog.show();
        assertEquals("配网失败", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请检查WiFi密码", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void permissionsDialogShowsAtTopWithSideMargins() {
        // Content comes first and title second, as the assertions below show.
        PermissionsDialog dialog = new PermissionsDialog(activity, "需要位置权限来扫描WiFi", "权限说明");
        dialog.show();
        assertEquals("权限说明", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("需要位置权限来扫描WiFi", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.TOP, params.gravity);
        // The window spans the 960 px screen less 105 px on each side, 750 px in all.
        assertEquals(960 - 2 * 105, params.width);
    }
}
