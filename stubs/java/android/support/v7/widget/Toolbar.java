// Stand-in for the support library's android.support.v7.widget.Toolbar (not served here): it is the
// framework's android.widget.Toolbar, inflatable from layout XML.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
