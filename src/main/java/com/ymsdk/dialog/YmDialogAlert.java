/*
 * Builds the alert's layout in code: a bold title, a scrolling message and a row of two buttons.
 * Each setter changes one view and returns the dialog, so calls can be chained before show. Button
 * clicks go only to the listener set through setOnClickBottomListener: the negative button calls
 * onExit and the positive button calls onAgree.
 */
package com.ymsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * An alert with a title, an HTML message whose links can be followed, and a negative and a
 * positive button (the positive one alone when single).
 */
public class YmDialogAlert extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;
    private final Button mNegative;
    private final Button mPositive;
    private YmDialogOnClickListener mListener;

    public YmDialogAlert(Context context) {
        super(context);
        // Must come before setContentView, which the constructor calls further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding values are in pixels, not dp.
        root.setPadding(40, 30, 40, 30);
        mTitle = new TextView(context);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mMessage = new TextView(context);
        // Without a movement method, links in the HTML message would show but could not be tapped.
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scroll = new ScrollView(context);
        scroll.addView(mMessage);
        LinearLayout buttons = new LinearLayout(context);
        mNegative = new Button(context);
        mPositive = new Button(context);
        // The views take framework ids so callers and tests can find them with findViewById; text1
        // is the title, button1 the positive button and button2 the negative one.
        mTitle.setId(android.R.id.text1);
        mMessage.setId(android.R.id.message);
        mNegative.setId(android.R.id.button2);
        mPositive.setId(android.R.id.button1);
        // -2 is WRAP_CONTENT; a width of 0 with weight 1 gives each visible button an equal share
        // of the row.
        buttons.addView(mNegative, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(mPositive, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(mTitle);
        // -1 is MATCH_PARENT; a height of 0 with weight 1 lets the scrolling message take the
        // height the title and buttons leave, so long text scrolls and does not push the buttons
        // off.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(buttons);
        setContentView(root);
        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing. The buttons never close the dialog
                // themselves; any closing is left to the listener.
                if (mListener != null) mListener.onExit();
            }
        });
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onAgree();
            }
        });
    }

    public YmDialogAlert setMessage(String html) {
        // FROM_HTML_MODE_LEGACY needs API 24 or later.
        mMessage.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        return this;
    }

    public YmDialogAlert setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public YmDialogAlert setNegtive(String text) {
        mNegative.setText(text);
        return this;
    }

    public YmDialogAlert setPositive(String text) {
        mPositive.setText(text);
        return this;
    }

    public YmDialogAlert setSingle(boolean single) {
        // GONE rather than INVISIBLE removes the negative button from the layout, so the positive
        // button's weight fills the whole row.
        mNegative.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public YmDialogAlert setOnClickBottomListener(YmDialogOnClickListener listener) {
        mListener = listener;
        return this;
    }
}
