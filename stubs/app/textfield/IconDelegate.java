// Stand-in for Material's TextInputLayout end-icon delegate: the icon view that it shows and fades.
package app.textfield;

import android.view.View;

public abstract class IconDelegate {
    public final View iconView;

    protected IconDelegate(View iconView) {
        this.iconView = iconView;
    }
}
