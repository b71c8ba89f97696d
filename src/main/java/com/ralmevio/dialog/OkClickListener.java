/*
 * Handles OK on the permission dialog: it closes the dialog, then calls OnAgreementOk unless the
 * listener is null.
 */
package com.ralmevio.dialog;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener{

    private final AgreementListener listener;

    OkClickListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (listener != null) {
            listener.OnAgreementOk();
        }
    }

}
