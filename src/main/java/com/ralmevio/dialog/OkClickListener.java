package com.ralmevio.dialog;

import android.content.DialogInterface;

/**
 * Handles OK on the permission explanation: closes it, then reports agreement if a listener was
 * given.
 */
class OkClickListener implements DialogInterface.OnClickListener{

    final AuthorityClickListener outer;
    private final AgreementListener listener;

    OkClickListener(AuthorityClickListener outer,AgreementListener listener) {
        this.outer = outer;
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
