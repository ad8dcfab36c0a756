package com.alnerio.apps.qualitydev.component.base;

/**
 * Package-private, so only types in this package can use it; BaseDialogFragment gets dismiss()
 * from DialogFragment.
 */
interface Dismissible {
    /**
     * Dismisses the Dialog.
     */
    void dismiss();

    /**
     * Callback for a button click on a Dialog.
     */
    interface OnButtonClickListener {
        /**
         * Is called when a button of a Dialog is clicked.
         *
         * @param dialog      The dialog where button was clicked.
         * @param whichButton The button that was clicked.
         */
        void onClick(Dismissible dialog, int whichButton);
    }

    /**
     * This interface can used to get notified when a Dialog is dismissed
     */
    interface OnDismissListener {
        /**
         * Is called when a Dialog is dismissed
         *
         * @param dialog The Dialog that was dismissed will be passed into the method.
         */
        void onDismissed(Dismissible dialog);
    }
}
