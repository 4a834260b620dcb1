/*
 * The Builder collects texts and click listeners. create then builds a DialogCustom with the
 * Dialog style, puts the dialog_nomal layout in it, fills the title, content and both button
 * views, and wires each button to its listener. Nothing in create dismisses the dialog on a click;
 * a listener that wants it closed calls dismiss on the dialog it receives.
 */
package com.pritenor.brgpt.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.pritenor.brgpt.R;

/**
 * Dialog on the dialog_nomal layout: a title, a message and two buttons, made with its Builder.
 */
public class DialogCustom extends Dialog {

    public DialogCustom(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return the builder for chaining. Their values are read only when create runs, so
     * changes after create do not reach that dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public DialogCustom create() {
            final DialogCustom dialog = new DialogCustom(context, R.style.Dialog);
            // Must come before the findViewById calls, which look up views in this layout.
            dialog.setContentView(R.layout.dialog_nomal);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            ((TextView) dialog.findViewById(R.id.content)).setText(message);

            TextView positiveButton = dialog.findViewById(R.id.positiveButton);
            positiveButton.setText(positiveButtonText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the dialog and BUTTON_POSITIVE, so one listener can serve
                    // both buttons by checking which.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            TextView negativeButton = dialog.findViewById(R.id.negativeButton);
            negativeButton.setText(negativeButtonText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // Returned unshown; the caller calls show.
            return dialog;
        }
    }
}
