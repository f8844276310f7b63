/*
 * A text view whose whole content comes from one formatted string resource; setDriveMessage
 * replaces the text each time it is called.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renladex.bike.R;

/**
 * One line with the ride so far: minutes ridden, cost and the liandou balance.
 */
public class TopViewDriveMessageView extends AppCompatTextView {

  public TopViewDriveMessageView(Context context) {
    super(context);
  }

  public TopViewDriveMessageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TopViewDriveMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The arguments fill the format as 1 liandou, 2 min, 3 price, in that order; where each one
   * appears depends on the placeholders in drive_message_format.
   */
  public void setDriveMessage(String liandou, String min, String price) {
    setText(getContext().getString(R.string.drive_message_format, liandou, min, price));
  }
}
