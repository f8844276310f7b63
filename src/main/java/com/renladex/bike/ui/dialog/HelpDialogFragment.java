package com.renladex.bike.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edog.ELibrary;

/**
 * Help dialog showing an image and one button, with optional dismiss and button-click listeners.
 */
public class HelpDialogFragment extends OnDismissDialogFragment {
    protected static final String INTENT_KEY_IMAGE_RESOURCE = "image_resource";
    protected static final String INTENT_KEY_BUTTON_TEXT = "button_text";

    private DialogInterface.OnDismissListener dismissListener;

    private View.OnClickListener onButtonClickListener;

    private String buttonText;

    @DrawableRes
    int imageRes;

    /**
     * Held in a final field, so the same listener instance serves for the fragment's whole life.
     */
    private final View.OnClickListener l = new HelpDialogFragment$1(this);

    static {
        ELibrary.getLibrary().i1("NTYy");
    }

    public static HelpDialogFragment showDialog(FragmentManager fragmentManager, @DrawableRes int imageRes, String buttonText, View.OnClickListener onButtonClickListener) {
        return null;
    }

    /**
     * This overload takes the button text as a string resource id. The next one takes the text
     * itself.
     */
    public static HelpDialogFragment newInstance(@DrawableRes int imageRes, @StringRes int buttonTextRes) {
        return null;
    }

    public static HelpDialogFragment newInstance(@DrawableRes int imageRes, String buttonText) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * Overrides the superclass setter. The listener type is the platform DialogInterface one.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {}

    @Override
    public void onDismiss(DialogInterface dialog) {}

    public void setOnButtonClickListener(View.OnClickListener l) {}
}
