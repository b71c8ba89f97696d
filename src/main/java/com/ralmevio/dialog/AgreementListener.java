/*
 * Callbacks that report the user's choice in the consent dialog.
 */
package com.ralmevio.dialog;

public interface AgreementListener {

    //用户点击同意
    void OnAgreementOk();

    //用户点击放弃并退出
    void OnAgreementCancel();
}
