/* Stand-in for the material-dialogs library, which no registry serves: a single-choice list on android.app.AlertDialog. */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog {
    private final AlertDialog dialog;

    private MaterialDialog(final Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setSingleChoiceItems(builder.items, builder.selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (builder.choiceCallback != null && builder.choiceCallback.a(which)) {
                            dismiss();
                        }
                    }
                });
        if (builder.negativeCallback != null) {
            alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    builder.negativeCallback.a(MaterialDialog.this);
                }
            });
        }
        dialog = alert.create();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Negative ("Cancel") button callback. */
    public interface j {
        void a(MaterialDialog dialog);
    }

    /** Single-choice callback: returning true dismisses the dialog. */
    public interface f_2 {
        boolean a(int which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private j negativeCallback;
        private int selectedIndex = -1;
        private f_2 choiceCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title. */
        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Items, from a string-array resource. */
        public Builder a(int itemsArrayRes) {
            items = context.getResources().getTextArray(itemsArrayRes);
            return this;
        }

        /** Negative button callback. */
        public Builder b(j callback) {
            negativeCallback = callback;
            return this;
        }

        /** Single choice: the preselected index and the callback. */
        public Builder a(int selectedIndex, f_2 callback) {
            this.selectedIndex = selectedIndex;
            choiceCallback = callback;
            return this;
        }

        /** Builds and shows the dialog. */
        public MaterialDialog c() {
            MaterialDialog materialDialog = new MaterialDialog(this);
            materialDialog.dialog.show();
            return materialDialog;
        }
    }
}
