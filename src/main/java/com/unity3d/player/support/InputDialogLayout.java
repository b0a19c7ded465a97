/*
 * Builds a full-size white RelativeLayout with the caller's EditText on the left and a transparent
 * OK button on the right, both centred vertically. The constructor adds the button before the text
 * field so the field's layout rule can refer to the button's generated id. Click handling goes
 * through the native setOnClickListener.
 */
package com.unity3d.player.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidoyunclub.androidoyunclub_2;

public final class InputDialogLayout extends RelativeLayout
{
    public final Context context;
    public final EditText input;
    public final Button okButton;
    public final Rect padding;
    public final Rect margin;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(83, InputDialogLayout.class);
    }

    /**
     * This native body replaces the framework setter, so whether a listener reaches this layout or
     * the OK button is decided there.
     */
    @Override
    public final native void setOnClickListener(View.OnClickListener onClickListener);

    public InputDialogLayout(Context context, EditText editText)
    {
        super(context);
        input = editText;

        this.context = context;
        // setPadding takes raw pixels, so this is 16 px on every side whatever the screen density.
        padding = new Rect(16, 16, 16, 16);
        margin = new Rect(0, 0, 0, 0);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);

        // Add OK button
        okButton = new Button(context);
        okButton.setId(View.generateViewId());
        // Looks up the framework's own "ok" string by name, so the label follows the system
        // language without an app resource.
        okButton.setText(context.getResources().getIdentifier("ok", "string", "android"));
        RelativeLayout.LayoutParams okButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        okButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        okButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        okButton.setLayoutParams(okButtonLayoutParams);
        okButton.setBackgroundColor(Color.TRANSPARENT);
        addView(okButton);

        // Add text field left of the button
        input.setId(View.generateViewId());
        RelativeLayout.LayoutParams inputLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The button must already have its id for LEFT_OF to find it. With MATCH_PARENT width, the
        // field fills all the space to the left of the button.
        inputLayoutParams.addRule(RelativeLayout.LEFT_OF, okButton.getId());
        input.setLayoutParams(inputLayoutParams);
        addView(input);

        setPadding(padding.left, padding.top, padding.right, padding.bottom);
        setBackgroundColor(Color.WHITE);
    }
}
