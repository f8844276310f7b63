/*
 * Butter Knife view binding for FeedbackRestrictionActivity. The constructor assigns the picture
 * picker, the counted text box and the tips text view from the source view by id and type, and
 * unbind sets them back to null. etLable is not bound here; the activity reads it from the counted
 * text box itself.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.ui.weight.PickPictureLayout;
import com.edog.ELibrary;

public class FeedbackRestrictionActivity_ViewBinding<T extends FeedbackRestrictionActivity> implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("MzEx");
    }

    @UiThread
    public FeedbackRestrictionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.pickPictureLayout = Utils.findRequiredViewAsType(source, R.id.layout_pick_pic, "field 'pickPictureLayout'", PickPictureLayout.class);
        target.characterEditext = Utils.findRequiredViewAsType(source, R.id.character_editext, "field 'characterEditext'", CharacterEditext.class);
        target.tvFeedbackRestriTips = Utils.findRequiredViewAsType(source, R.id.tv_feedback_restriction, "field 'tvFeedbackRestriTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pickPictureLayout = null;
        target.characterEditext = null;
        target.tvFeedbackRestriTips = null;

        this.target = null;
    }
}
