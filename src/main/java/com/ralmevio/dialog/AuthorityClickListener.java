/*
 * Click handler for the agree button: it closes the consent dialog and opens a
 * permission-explanation dialog showing authorityText, whose OK button is handled by
 * OkClickListener.
 */
package com.ralmevio.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

class AuthorityClickListener implements DialogInterface.OnClickListener{

    private final Context context;
    private final String authorityText;
    private final AgreementListener listener;

    AuthorityClickListener(Context context, String authorityText, AgreementListener listener) {
        this.context = context;
        this.authorityText = authorityText;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("权限说明").setMessage(authorityText)
                .setPositiveButton("确定", new OkClickListener(listener))
                .create();
        // Neither the back key nor an outside touch can close this dialog, so the only way on to
        // OnAgreementOk is the OK tap.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

}
