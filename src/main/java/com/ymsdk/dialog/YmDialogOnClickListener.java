package com.ymsdk.dialog;

/**
 * The two bottom buttons of {@link YmDialogAlert}.
 */
public interface YmDialogOnClickListener {
    /** The negative button. */
    void onExit();

    /** The positive button. */
    void onAgree();
}
