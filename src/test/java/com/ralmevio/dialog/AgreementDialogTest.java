/*
 * Robolectric tests of AgreementDialog.ShowDialog on a fresh activity. The helpers open the
 * consent dialog, press a button then idle and return the latest dialog, and send a full back-key
 * press that must leave the dialog up. The listener logs ok and cancel in calls, so each test
 * checks both what is shown and which callbacks fired.
 */
package com.ralmevio.dialog;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.*;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest implements AgreementListener {
    private final List<String> calls = new ArrayList<>();

    @Override
    public void OnAgreementOk() {
        calls.add("ok");
    }

    @Override
    public void OnAgreementCancel() {
        calls.add("cancel");
    }

    private static AlertDialog show(AgreementListener listener) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementDialog.ShowDialog(game, listener, "用户协议与隐私政策", "请阅读《用户协议》和《隐私协议》",
                "用户文本", "隐私文本", "权限文本");
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static AlertDialog click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // This is the dialog the click opened or, if none opened, the one just closed.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String said(AlertDialog dialog) {
        return shadowOf(dialog).getTitle() + "：" + shadowOf(dialog).getMessage();
    }

    private static void back(AlertDialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void showsTextsWithClickableTitlesAndIgnoresBack() {
        AlertDialog consent = show(this);
        assertEquals("用户协议与隐私政策", ((TextView) shadowOf(consent).getCustomTitleView()).getText().toString());
        TextView content = (TextView) shadowOf(consent).getView();
        Spanned text = (Spanned) content.getText();
        assertEquals("请阅读《用户协议》和《隐私协议》", text.toString());
        String[][] expected = {{"《用户协议》", "用户协议：用户文本"}, {"《隐私协议》", "隐私协议：隐私文本"}};
        for (String[] title : expected) {
            // Finds the title in the text, then checks that a clickable span covers exactly that
            // range and that a green foreground span lies over it.
            int start = text.toString().indexOf(title[0]), end = start + title[0].length();
            ClickableSpan span = text.getSpans(start, end, ClickableSpan.class)[0];
            assertEquals(title[0], text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            assertEquals(Color.GREEN, text.getSpans(start, end, ForegroundColorSpan.class)[0].getForegroundColor());
            // Clicking opens the viewer dialog; closing the viewer must leave the consent dialog
            // showing.
            span.onClick(content);
            AlertDialog viewer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals(title[1], said(viewer));
            click(viewer, BUTTON_POSITIVE);
            assertTrue(consent.isShowing());
        }
        back(consent);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void agreeShowsAuthorityThenReportsOk() {
        // Runs once with a null listener, then with this. calls ends with a single ok, so a null
        // listener is tolerated and only the second run reports.
        for (AgreementListener each : new AgreementListener[]{null, this}) {
            AlertDialog authority = click(show(each), BUTTON_POSITIVE);
            assertEquals("权限说明：权限文本", said(authority));
            back(authority);
            // A touch at -500, -500 falls outside the dialog, and the dialog must stay up, so the
            // permission dialog cannot be dismissed from outside.
            authority.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -500, -500, 0));
            assertTrue(authority.isShowing());
            assertTrue(calls.isEmpty());
            click(authority, BUTTON_POSITIVE);
        }
        assertEquals("[ok]", calls.toString());
    }

    @Test
    public void declineClosesAndReportsCancel() {
        click(show(this), BUTTON_NEGATIVE);
        assertEquals("[cancel]", calls.toString());
    }
}
