/*
 * Shows a help image with one button in a dialog with no title bar. The image resource and button
 * text travel in the arguments and are read back in onCreate. The button listener and the dismiss
 * listener are held in fields set by the caller. A button tap goes through confirmClickListener,
 * which dismisses the dialog and then calls the caller's listener; a dismissal reaches the stored
 * dismiss listener after the base class handles it.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;

import com.edog.ELibrary;

public class HelpDialogFragment extends OnDismissDialogFragment {
    /**
     * Protected so subclasses can build the same arguments in their own factories.
     */
    protected static final String INTENT_KEY_IMAGE_RESOURCE = "image_resource";
    protected static final String INTENT_KEY_BUTTON_TEXT = "button_text";

    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Package-visible so HelpDialogFragment$1 can read it at tap time; null means a tap only
     * closes the dialog.
     */
    View.OnClickListener onButtonClickListener;

    private String buttonText;

    @DrawableRes
    int imageRes;

    /**
     * The button listener is read when the tap happens, so one set after onCreateView still takes
     * effect.
     */
    private final View.OnClickListener confirmClickListener = new HelpDialogFragment$1(this);

    static {
        ELibrary.getLibrary().i1("NTYy");
    }

    public static HelpDialogFragment showDialog(FragmentManager fragmentManager, @DrawableRes int imageRes, String buttonText, View.OnClickListener onButtonClickListener) {
        HelpDialogFragment dialog = newInstance(imageRes, buttonText);
        dialog.setOnButtonClickListener(onButtonClickListener);
        dialog.show(fragmentManager, null);
        return dialog;
    }

    public static HelpDialogFragment newInstance(@DrawableRes int imageRes, @StringRes int buttonTextRes) {
        // The text is looked up once through the application's resources, so the arguments hold
        // the string, not the id.
        return newInstance(imageRes, MainApplication.getApplication().getString(buttonTextRes));
    }

    public static HelpDialogFragment newInstance(@DrawableRes int imageRes, String buttonText) {
        HelpDialogFragment fragment = new HelpDialogFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_IMAGE_RESOURCE, imageRes);
        args.putString(INTENT_KEY_BUTTON_TEXT, buttonText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogDim80Percent);
        imageRes = getArguments().getInt(INTENT_KEY_IMAGE_RESOURCE);
        buttonText = getArguments().getString(INTENT_KEY_BUTTON_TEXT);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_help, container, false);
        ((ImageView) view.findViewById(R.id.iv_help)).setImageResource(imageRes);
        TextView button = (TextView) view.findViewById(R.id.btn_confirm);
        button.setText(buttonText);
        button.setOnClickListener(confirmClickListener);
        return view;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnButtonClickListener(View.OnClickListener l) {
        onButtonClickListener = l;
    }
}
