/*
 * Drives EditDialog on a launched AppActivity. The chained setters fill the title and the edit
 * field and set both listeners, and each button is expected to report once and dismiss the dialog.
 * The same dialog is shown a second time to check the no button.
 */
package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cd.youyuan.travel.R;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditDialogTest {

    @Test
    public void yesHandsBackTheTypedTextAndNoCloses() {
        List<String> answers = new ArrayList<>();
        EditDialog dialog = new EditDialog(Robolectric.setupActivity(AppActivity.class))
                .setTitleText("服务器地址").setEditText("http://a.game.example")
                .setYesListener((view, text) -> answers.add(text)).setNolListener(view -> answers.add("no"));
        dialog.show();
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The mask gives zero only when the window does not carry FLAG_ALLOW_LOCK_WHILE_SCREEN_ON.
        assertEquals(0, dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        assertEquals("服务器地址", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        EditText edit = dialog.findViewById(R.id.et_http);
        assertEquals("http://a.game.example", edit.getText().toString());

        edit.setText("http://b.game.example");
        // The yes listener gets the field's text at click time, not the text set before show.
        dialog.findViewById(R.id.tv_yes).performClick();
        assertEquals(List.of("http://b.game.example"), answers);
        assertFalse(dialog.isShowing());

        dialog.show();
        // The no listener takes only the view, so the answer list records a fixed marker.
        dialog.findViewById(R.id.tv_no).performClick();
        assertEquals(List.of("http://b.game.example", "no"), answers);
        assertFalse(dialog.isShowing());
    }
}
