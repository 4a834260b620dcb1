/*
 * Builds and shows a two-button confirmation dialog through DialogCustom's builder, and passes
 * progress requests on to MgrDialogProgress. Each button dismisses the dialog before it calls its
 * own listener, so the listener runs once the dialog is closed.
 */
package com.pritenor.brgpt.mgr;

import android.content.Context;
import android.content.DialogInterface;

import com.pritenor.brgpt.ui.dlg.DialogCustom;
import com.pritenor.brgpt.utils.MgrDialogProgress;

public class MgrDialog {

    /**
     * Both listeners must be non-null, because each button handler calls its listener without a
     * null check. The dialog is created and shown at once and is not returned, so the caller
     * cannot dismiss it.
     */
    public static void showConfirmDialog(Context context, String titile, String message, String confirmTitle, String cancelTitle,
                                         final ConfirmDialogListener confirmListener, final ConfirmDialogListener cancelListener) {
        DialogCustom.Builder builder = new DialogCustom.Builder(context);
        builder.setMessage(message);
        builder.setTitle(titile);

        // Confirm button: dismiss, then notify the confirm listener
        builder.setPositiveButton(confirmTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmListener.onClick();
            }
        });

        // Cancel button: dismiss, then notify the cancel listener
        builder.setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelListener.onClick();
            }
        });


        DialogCustom dialog = builder.create();
        dialog.show();
    }

    /**
     * Takes no arguments, so a caller learns only which button was pressed.
     */
    public interface ConfirmDialogListener {
        void onClick();
    }

    public static void showProgressDialog(Context context, String message){
        MgrDialogProgress.showProgress(context, message);
    }
}
