/*
 * Builds a dialog from a Params object filled through its chained builder. onCreate copies each
 * Params value into the layout and hides any text part whose value is empty or whose resource id
 * is 0, and the image when its id is 0. It then merges the clicks of the phone number, the image
 * and both buttons into one Observable through NoStationDialog$1. onPartClicked receives the
 * clicked view and picks the matching listener by the view's id. Params is the only shared state
 * and is read both in onCreate and on each click, so it must be complete before show is called.
 */
package com.renladex.bike.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renladex.bike.R;

import rx.Observable;

/**
 * "No parking station here" dialog: a title and message, a customer-service line with the phone
 * number, an image, the parking fee (title, warning, currency and amount) and two buttons. Every
 * tap on the phone number, the image or a button closes the dialog and then runs that part's
 * listener, if any. Built like the sign-in library's CommonDialog: paramsBuilder(...).build(),
 * then show(context, params).
 */
public class NoStationDialog extends Dialog {

  /**
   * A click listener for the dialog's parts; the builder also takes a plain View.OnClickListener.
   */
  public interface OnClickListener extends View.OnClickListener {
  }

  /**
   * Set once in the constructor. Builder.build hands out the builder's own Params, so setter calls
   * made after build still change what this dialog reads.
   */
  private final Params mParams;

  /**
   * The context only reaches the Builder constructor, which keeps nothing from it.
   */
  public static Params.Builder paramsBuilder(Context context) {
    return new Params.Builder(context);
  }

  /**
   * The layout is not inflated here; Dialog runs onCreate on the first show, so the views exist
   * only after this returns.
   */
  public static NoStationDialog show(Context context, Params params) {
    NoStationDialog dialog = new NoStationDialog(context, params);
    dialog.show();
    return dialog;
  }

  public NoStationDialog(Context context, Params params) {
    super(context);
    mParams = params;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because Android rejects window feature requests once
    // content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_no_station);
    // One flag drives both the back key and outside touches; Params defaults it to true.
    setCancelable(mParams.cancelable);
    setCanceledOnTouchOutside(mParams.cancelable);

    View close = findViewById(R.id.iv_close);
    // showClose defaults to false, so the close icon stays hidden unless the builder asked for it.
    // This icon only dismisses and runs no listener.
    close.setVisibility(mParams.showClose ? View.VISIBLE : View.GONE);
    close.setOnClickListener(v -> dismiss());
    // A resource id of 0 means unset and becomes null, which setText turns into a hidden view
    // instead of a lookup of id 0.
    setText(R.id.tv_title, mParams.titleId == 0 ? null : getContext().getString(mParams.titleId));
    setText(R.id.tv_message, mParams.message);
    setText(R.id.tv_call_service, mParams.callServiceId == 0 ? null : getContext().getString(mParams.callServiceId));
    // The returned view is kept so its clicks can be observed below; while hidden it gets no taps.
    TextView phone = setText(R.id.tv_phone, mParams.phoneNumber);
    ImageView image = (ImageView) findViewById(R.id.iv_image);
    // With no image id the image is removed from the layout; otherwise it keeps the visibility the
    // layout gives it.
    if (mParams.imageId == 0) {
      image.setVisibility(View.GONE);
    } else {
      image.setImageResource(mParams.imageId);
    }
    setText(R.id.tv_portage_title, mParams.portageTitle);
    setText(R.id.tv_portage_warning, mParams.portageWarning);
    // A null price hides the fee line. A null currency becomes an empty prefix rather than the
    // text "null". For example, currency "€" and price "1.5" give "€1.5", and a null currency with
    // the same price gives "1.5".
    setText(R.id.tv_portage, mParams.portagePrice == null ? null
        : (mParams.portageCurrency == null ? "" : mParams.portageCurrency) + mParams.portagePrice);
    TextView cancel = setText(R.id.btn_cancel, mParams.cancelTextId == 0 ? null : getContext().getString(mParams.cancelTextId));
    TextView ok = setText(R.id.btn_ok, mParams.okTextId == 0 ? null : getContext().getString(mParams.okTextId));

    // Subscribed once per onCreate; the four views are passed in the order phone, image, cancel,
    // ok, matching the constructor of NoStationDialog$1, which emits the clicked view itself.
    Observable.create(new NoStationDialog$1(phone, image, cancel, ok)).subscribe(this::onPartClicked);
  }

  /**
   * The listener is chosen by comparing the clicked view's id with the four layout ids. A view
   * with any other id gets no listener, and a null listener leaves only the dismiss.
   */
  private void onPartClicked(View v) {
    dismiss();
    View.OnClickListener listener = null;
    int id = v.getId();
    if (id == R.id.tv_phone) {
      listener = mParams.phoneListener;
    } else if (id == R.id.iv_image) {
      listener = mParams.imageListener;
    } else if (id == R.id.btn_cancel) {
      listener = mParams.cancelListener;
    } else if (id == R.id.btn_ok) {
      listener = mParams.okListener;
    }
    if (listener != null) {
      listener.onClick(v);
    }
  }

  /**
   * Shows text in the view with that id, or hides the view when the text is empty.
   */
  private TextView setText(int id, CharSequence text) {
    // Every id passed here must name a TextView or a subclass such as Button, or the cast throws
    // ClassCastException.
    TextView view = (TextView) findViewById(id);
    view.setText(text);
    // TextUtils.isEmpty treats null and "" alike, so both hide the view.
    view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    return view;
  }

  /**
   * Package-private fields read directly by the dialog. Only cancelable has a non-default start
   * value; every other part stays unset (0, null or false) until its builder setter runs.
   */
  public static class Params {
    boolean cancelable = true;
    boolean showClose;
    @StringRes int titleId;
    String message;
    @StringRes int callServiceId;
    String phoneNumber;
    View.OnClickListener phoneListener;
    @DrawableRes int imageId;
    View.OnClickListener imageListener;
    String portageTitle;
    String portageWarning;
    String portageCurrency;
    String portagePrice;
    @StringRes int cancelTextId;
    View.OnClickListener cancelListener;
    @StringRes int okTextId;
    View.OnClickListener okListener;

    /**
     * Each setter writes straight into one Params instance and returns the builder for chaining;
     * build returns that same instance without copying it.
     */
    public static class Builder {
      private final Params params = new Params();

      public Builder(Context context) {
      }

      public Builder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
      }

      public Builder setShowClose(boolean showClose) {
        params.showClose = showClose;
        return this;
      }

      public Builder setTitle(@StringRes int titleId) {
        params.titleId = titleId;
        return this;
      }

      public Builder setMessage(String message) {
        params.message = message;
        return this;
      }

      public Builder setCallService(@StringRes int callServiceId) {
        params.callServiceId = callServiceId;
        return this;
      }

      /**
       * The listener may be null; a tap on the number then only closes the dialog.
       */
      public Builder setPhoneNumber(String phoneNumber, View.OnClickListener listener) {
        params.phoneNumber = phoneNumber;
        params.phoneListener = listener;
        return this;
      }

      public Builder setImageId(@DrawableRes int imageId, View.OnClickListener listener) {
        params.imageId = imageId;
        params.imageListener = listener;
        return this;
      }

      public Builder setPortageTitle(String portageTitle) {
        params.portageTitle = portageTitle;
        return this;
      }

      public Builder setPortageWarning(String portageWarning) {
        params.portageWarning = portageWarning;
        return this;
      }

      /**
       * Either value may be null: a null currency drops the prefix and a null price hides the fee
       * line.
       */
      public Builder setPortage(String currency, String price) {
        params.portageCurrency = currency;
        params.portagePrice = price;
        return this;
      }

      /**
       * A text id of 0 hides this button, so its listener can never be reached.
       */
      public Builder setCancelButton(@StringRes int textId, View.OnClickListener listener) {
        params.cancelTextId = textId;
        params.cancelListener = listener;
        return this;
      }

      public Builder setOkButton(@StringRes int textId, View.OnClickListener listener) {
        params.okTextId = textId;
        params.okListener = listener;
        return this;
      }

      public Params build() {
        return params;
      }
    }
  }
}
