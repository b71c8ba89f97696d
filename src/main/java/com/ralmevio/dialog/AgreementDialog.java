/*
 * Builds a consent dialog whose message holds two tappable 《…》 titles, with an agree button and a
 * quit button. Tapping the first title opens the user agreement text and the second opens the
 * privacy text, each in a plain dialog with one closing button. Agree hands off to
 * AuthorityClickListener, which shows the permission text and then reports OnAgreementOk. Quit
 * closes the dialog and reports OnAgreementCancel. The first back-key event is consumed and
 * outside touches are ignored, so the user is left to pick a button.
 */
package com.ralmevio.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AgreementDialog {
    
    /**
     * Shows the user-agreement text in a plain dialog whose single button only closes it; it opens
     * from the first 《…》 span.
     */
    private static void ShowAgreementUser(Context context, final String userText) {
        new AlertDialog.Builder(context).setTitle("用户协议").setMessage(userText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    private static void ShowAgreementPrivacy(Context context, final String privacyText) {
        new AlertDialog.Builder(context).setTitle("隐私协议").setMessage(privacyText)

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    public static void ShowDialog(final Context context, final AgreementListener listener,
                                  final String title, String contentText,
                                  final String userText, final String privacyText,
                                  final String authorityText) {
        // 标题
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(10, 10, 10, 10);
        titleView.setGravity(Gravity.CENTER);// 居中
        titleView.setTextSize(16);
        titleView.setTextColor(Color.BLACK);
        // 内容
        TextView contentView = new TextView(context);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        contentView.setGravity(Gravity.CENTER);// 居中
        contentView.setTextColor(Color.BLACK);
        builder.append(contentText);
        // 找出连接字符串
        int clickableStart = contentText.indexOf("《");
        int clickableEnd = contentText.indexOf("》") + 1;
        int clickableStart2 = contentText.indexOf("《", clickableStart + 1);

        ClickableSpan clickableSpan = new ClickableSpan() {
            // 处理点击事件
            @Override
            public void onClick(View widget) {
                ShowAgreementUser(context, userText);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ShowAgreementPrivacy(context, privacyText);

            }
        };

        builder.setSpan(clickableSpan, clickableStart, clickableEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        // 设置点击事件的字符串为绿色
        builder.setSpan(new ForegroundColorSpan(Color.GREEN), clickableStart,
                clickableEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 点击事件效果快捷设置，需要设置else clickspan不起作用
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(builder);

        builder.setSpan(clickableSpan2, clickableStart2,
                contentText.lastIndexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        builder.setSpan(new ForegroundColorSpan(Color.GREEN), clickableStart2,
                contentText.lastIndexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText passes the builder once both clickable spans and both color spans are
        // in place; the earlier calls ran with only some of them set.
        contentView.setText(builder);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_LIGHT);
        dialogBuilder.setCustomTitle(titleView);
        dialogBuilder.setView(contentView);
        // Agree does not call the listener itself: AuthorityClickListener first shows the
        // permission text, and only that dialog's OK button reports agreement.
        dialogBuilder.setPositiveButton("同意", new AuthorityClickListener(context,
                authorityText, listener));
        dialogBuilder.setNegativeButton("放弃并退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The listener may be null; quitting then only closes the dialog.
                if (listener != null) {
                    listener.OnAgreementCancel();
                }
            }
        });
        // 监听物理返回键
        dialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the first down event of the back key, so it never
                // reaches the dialog's own handling. Repeats and all other keys return false and
                // pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialogBuilder.create();
        // show() returns the dialog on screen. Its buttons exist only after it is shown, so the
        // getButton styling below must come after this call.
        AlertDialog dialog = dialogBuilder.show();
        dialog.setCanceledOnTouchOutside(false);

        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(Color.BLACK);
        button.setTextSize(16);

        button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setTextColor(Color.BLACK);
        button.setTextSize(16);
    }
}
