/*
 * A link in the daily-rent tip that opens a help dialog with the return-bike picture and the
 * P0_4_D2_3 string. The panel's context must be a FragmentActivity, or the tap throws
 * ClassCastException.
 */
package com.renladex.bike.ui.home;

import android.support.v4.app.FragmentActivity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.ui.dialog.HelpDialogFragment;
import com.edog.ELibrary;

class ReturnBikeHelpSpan extends ClickableSpan {
  final HomeTopDailyUsing owner;

  static {
    ELibrary.getLibrary().i1("NjIx");
  }

  ReturnBikeHelpSpan(HomeTopDailyUsing owner) {
    this.owner = owner;
  }

  @Override public void onClick(View widget) {
    HelpDialogFragment.showDialog(((FragmentActivity) owner.getContext()).getSupportFragmentManager(),
        R.drawable.dialog_help_return_bike, owner.getContext().getString(R.string.P0_4_D2_3), null);
  }
}
