/*
 * Drives ActivityNote and its privacy dialog under Robolectric. The shared helpers tap a 《title》
 * link by invoking its ClickableSpan, check that the next started intent is the agreement page,
 * and store the agreed flag. Tests with the flag stored see no dialog. Tests without it see
 * Dialog_Privity first: its agree keeps the screen and is remembered, and its disagree finishes
 * it. AgreeMentActivityTest reuses these helpers.
 */
package com.DorreVel.app.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.DorreVel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityNoteTest {

    static final String USER_AGREEMENT = "用户协议";
    static final String PRIVACY_POLICY = "隐私政策";

    /** Taps the link 《title》 in the text view, as LinkMovementMethod would. */
    static void tapLink(TextView textView, String title) {
        Spanned text = (Spanned) textView.getText();
        // The +1 lands on the title's first character, inside the brackets: if 《 sits at index 4,
        // at is 5. A missing title gives 0, and the count check then fails unless some link covers
        // the start of the text.
        int at = text.toString().indexOf("《" + title + "》") + 1;
        ClickableSpan[] spans = text.getSpans(at, at, ClickableSpan.class);
        // Exactly one link must cover that point, so overlapping spans also fail here.
        assertEquals(1, spans.length);
        spans[0].onClick(textView);
    }

    /** Checks that the next started screen is the agreement page for title. */
    static void assertOpensAgreementPage(Activity from, String title) {
        // Reading the next started activity removes it, so two calls in a row check two successive
        // starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PrivityActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        // Only the scheme is checked, not the exact address.
        assertTrue(intent.getStringExtra("url").startsWith("https://"));
    }

    static void storeAgreed() {
        // commit() writes at once, so the flag is stored before the next activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(FlashActivity.TAG, Context.MODE_PRIVATE)
                .edit().putBoolean(FlashActivity.KEY_SHOWED_FLASH, true).commit();
    }

    @Test
    public void showsVersionAndOpensBothAgreementPages() {
        storeAgreed();
        ActivityNote note = Robolectric.buildActivity(ActivityNote.class).setup().get();
        assertEquals("version1.0.0", ((TextView) note.findViewById(R.id.tv_version)).getText().toString());
        TextView agreement = note.findViewById(R.id.tv_agreement);
        tapLink(agreement, USER_AGREEMENT);
        assertOpensAgreementPage(note, USER_AGREEMENT);
        tapLink(agreement, PRIVACY_POLICY);
        assertOpensAgreementPage(note, PRIVACY_POLICY);
    }

    @Test
    public void privacyDialogLinksOpenPagesAndAgreeIsRemembered() {
        // No flag is stored in this test, so the privacy dialog appears on creation.
        ActivityNote note = Robolectric.buildActivity(ActivityNote.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Dialog_Privity);
        assertTrue(dialog.isShowing());
        TextView agreement = dialog.findViewById(R.id.tv_agreement);
        tapLink(agreement, USER_AGREEMENT);
        assertOpensAgreementPage(note, USER_AGREEMENT);
        tapLink(agreement, PRIVACY_POLICY);
        assertOpensAgreementPage(note, PRIVACY_POLICY);

        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(note.isFinishing());

        // A second screen that shows no new dialog, with just one dialog shown in all, proves that
        // agree stored the flag.
        Robolectric.buildActivity(ActivityNote.class).setup().get();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void privacyDialogDisagreeExitsAndStoresNothing() {
        ActivityNote note = Robolectric.buildActivity(ActivityNote.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(note.isFinishing());
        // The flag still reads false, its default, so disagree wrote nothing.
        assertFalse(note.getSharedPreferences(FlashActivity.TAG, Context.MODE_PRIVATE)
                .getBoolean(FlashActivity.KEY_SHOWED_FLASH, false));
    }

    @Test
    public void quitFinishesEveryOpenScreen() {
        storeAgreed();
        // MainActivity is opened first, so both finishing shows that quit closes screens other
        // than its own.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityNote note = Robolectric.buildActivity(ActivityNote.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        note.findViewById(R.id.img_quit).performClick();
        assertTrue(note.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void nextOpensMainScreenWithAppName() {
        storeAgreed();
        ActivityNote note = Robolectric.buildActivity(ActivityNote.class).setup().get();
        note.findViewById(R.id.btn_next).performClick();
        Intent intent = shadowOf(note).getNextStartedActivity();
        assertNotNull(intent);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The app name is the first child of MainActivity's content view.
        TextView name = (TextView) ((android.view.ViewGroup) shadowOf(main).getContentView()).getChildAt(0);
        assertEquals(main.getString(R.string.aplink_app_name), name.getText().toString());
    }
}
