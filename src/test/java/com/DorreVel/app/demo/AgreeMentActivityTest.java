package com.DorreVel.app.demo;

import static com.DorreVel.app.demo.ActivityNoteTest.PRIVACY_POLICY;
import static com.DorreVel.app.demo.ActivityNoteTest.USER_AGREEMENT;
import static com.DorreVel.app.demo.ActivityNoteTest.assertOpensAgreementPage;
import static com.DorreVel.app.demo.ActivityNoteTest.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.DorreVel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreeMentActivityTest {

    @Test
    public void agreeStoresFlagAndOpensNote() {
        AgreeMentActivity activity = Robolectric.buildActivity(AgreeMentActivity.class).setup().get();
        activity.findViewById(R.id.btn_agree).performClick();
        assertTrue(activity.getSharedPreferences(FlashActivity.TAG, Context.MODE_PRIVATE)
                .getBoolean(FlashActivity.KEY_SHOWED_FLASH, false));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityNote.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void disagreeExitsAndLinksOpenPages() {
        AgreeMentActivity activity = Robolectric.buildActivity(AgreeMentActivity.class).setup().get();
        tapLink(activity.findViewById(R.id.tv_agreement), USER_AGREEMENT);
        assertOpensAgreementPage(activity, USER_AGREEMENT);
        tapLink(activity.findViewById(R.id.tv_agreement), PRIVACY_POLICY);
        assertOpensAgreementPage(activity, PRIVACY_POLICY);
        activity.findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
    }
}
