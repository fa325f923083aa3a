/*
 * Drives OpenInputTextViewDialog, whose show takes title, content and hint as Base64 of UTF-8
 * text, plus a maximum length. The listener set in setUp records the sure text or a cancel marker
 * in answers. Each case checks the decoded fields, the length cap, and that either button
 * dismisses the dialog.
 */
package com.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cd.youyuan.travel.R;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenInputTextViewDialogTest {
    private final List<String> answers = new ArrayList<>();
    private OpenInputTextViewDialog dialog;

    @Before
    public void setUp() {
        dialog = new OpenInputTextViewDialog(Robolectric.setupActivity(AppActivity.class));
        dialog.setOnClickListener(new OpenInputTextViewDialog.OnDialogClickListener() {
            public void onClickSure(String edtStr) {
                answers.add(edtStr);
            }

            public void onClickCancel() {
                answers.add("cancel");
            }
        });
    }

    /**
     * Encodes text the way the scripts send it. DEFAULT output ends in a line break, which the
     * decoder skips.
     */
    private static String fromScript(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.DEFAULT);
    }

    @Test
    public void showsTheDecodedTextAndSureReturnsTheTypedTextUpToMax() {
        dialog.show(fromScript("修改昵称"), fromScript("小明"), fromScript("请输入昵称"), 5);
        EditText content = dialog.findViewById(R.id.edt_content);
        assertEquals(0, dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        assertEquals("修改昵称", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("小明", content.getText().toString());
        assertEquals("请输入昵称", content.getHint().toString());
        // A selection start of 2 puts the cursor after the two initial characters, at the end of
        // the text.
        assertEquals(2, content.getSelectionStart());

        content.getText().append("天天向上");
        // With a maximum of 5, appending four characters to two keeps only the first three: 2 + 3
        // = 5.
        assertEquals("小明天天向", content.getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(List.of("小明天天向"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyStringsGiveEmptyFieldsAndCancelCloses() {
        // Plain empty strings are passed without encoding; the test expects an empty title, text
        // and hint.
        dialog.show("", "", "", 10);
        EditText content = dialog.findViewById(R.id.edt_content);
        assertEquals("", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", content.getText().toString());
        assertEquals("", content.getHint().toString());

        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(List.of("cancel"), answers);
        assertFalse(dialog.isShowing());
    }
}
