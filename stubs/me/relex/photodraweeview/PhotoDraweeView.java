// Stand-in for the PhotoDraweeView widget (zoomable Fresco image view): a Fresco SimpleDraweeView that
// shows the photo; zoom gestures are left out.
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
