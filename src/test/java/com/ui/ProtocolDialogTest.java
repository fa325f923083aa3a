/*
 * Checks the consent dialog that AppActivity shows at launch: when the agree box is needed, what
 * sure and cancel do, and that the user-agreement link opens its page. launch() swaps the dialog's
 * listeners for recorders, so AppActivity's own follow-up never runs.
 */
package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cd.youyuan.travel.R;
import com.utils.PortraitWebViewActivity;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {
    private AppActivity activity;
    private ProtocolDialog dialog;
    private final List<String> clicks = new ArrayList<>();

    /** Starts the app and listens on the consent dialog that it shows. */
    private void launch() {
        activity = Robolectric.setupActivity(AppActivity.class);
        dialog = (ProtocolDialog) ShadowDialog.getLatestDialog();
        dialog.setSureListener(view -> clicks.add("sure")).setCancelListener(view -> clicks.add("cancel"));
    }

    @Test
    public void defaultBuildHidesTheAgreeBoxAndSureGoesOn() {
        launch();
        // With no CHANNEL meta-data, isToutiaoChannel returns false, so the agree box is expected
        // to be gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.ckAgree).getVisibility());
        assertEquals(0, dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(List.of("sure"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toutiaoBuildNeedsTheAgreeBoxTicked() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "toutiao");
        // The meta-data must be in place before launch, because the dialog is created during
        // AppActivity.onCreate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        launch();
        CheckBox agree = dialog.findViewById(R.id.ckAgree);
        assertEquals(View.VISIBLE, agree.getVisibility());

        dialog.findViewById(R.id.tv_sure).performClick();
        // Sure with the box unticked is expected only to show a toast: the dialog stays open and
        // no listener runs.
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(clicks.isEmpty());

        agree.setChecked(true);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(List.of("sure"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userAgreementLinkOpensItsPage() {
        launch();
        TextView item = dialog.findViewById(R.id.tv_item);
        ((Spanned) item.getText()).getSpans(5, 6, ClickableSpan.class)[0].onClick(item);

        // The span covering characters 5 to 6 of the item text is taken as the user-agreement
        // link; clicking it should start PortraitWebViewActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PortraitWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Building the page from the captured intent runs its onCreate, which loads the URL
        // carried in the intent's extra.
        PortraitWebViewActivity page = Robolectric.buildActivity(PortraitWebViewActivity.class, intent).setup().get();
        // The WebView is the page's whole content view, so it is the first child of the content
        // frame.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://app-web.example/1_youyuan_user.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void cancelCallsTheCancelListener() {
        launch();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(List.of("cancel"), clicks);
        assertFalse(dialog.isShowing());
    }
}
