/*
 * Follows AppActivity's launch through the consent dialog. In a development run, sure opens the
 * environment picker, whose choice updates ProjectConfig. In a product run, sure closes the dialog
 * and nothing follows. Cancel finishes the activity.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cd.youyuan.travel.R;
import com.ui.ProtocolDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @After
    public void tearDown() {
        // ProjectConfig keeps its flags and URLs in static fields, so each case puts them back for
        // the cases after it.
        ProjectConfigTest.resetConfig();
    }

    @Test
    public void developmentRunPicksTheEnvironmentAfterConsent() {
        ProjectConfig.isProduct = false;
        Robolectric.setupActivity(AppActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof ProtocolDialog);
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.tv_sure).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof EntranceListDialog);
        ListView rows = picker.findViewById(R.id.list_item);
        assertEquals(4, rows.getAdapter().getCount());

        ((CheckBox) picker.findViewById(R.id.checkBox)).setChecked(true);
        // Row 2 is expected to pick the qa environment and the ticked box the test hot-update URL,
        // matching what refreshConfig("dev2", true) gives in ProjectConfigTest.
        rows.performItemClick(null, 2, 2);
        assertFalse(picker.isShowing());
        assertEquals("https://qa.game.example:23000/qk/yy/", ProjectConfig.LOGIN_SERVER);
        assertEquals("http://local-test.game.example:5000/test_app", ProjectConfig.getNextHotupdateUrl());
    }

    @Test
    public void productRunGoesOnWithoutThePicker() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_sure).performClick();
        // The latest dialog still being the consent dialog shows that no picker was opened.
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertFalse(consent.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusingConsentFinishesTheActivity() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
