/*
 * When the view gains focus, sets the TextView to the stored text with its first character
 * title-cased if that character is lower case. Every focus change, gained or lost, is then passed
 * to an optional delegate listener.
 */
package app.tasks2;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import app.serial.CharUtils;

public final class FocusCapitalizeListener implements View.OnFocusChangeListener {
    public final View.OnFocusChangeListener delegate;
    public final String text;
    public final TextView textView;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {

        if (z) {

            String text = this.text;
            // Empty text skips the capitalisation and is set as it is. For example, "abc" becomes
            // "Abc" under the default locale, while "Abc" and "1bc" keep their first character.
            if (text.length() > 0) {
                StringBuilder sb = new StringBuilder();
                char charAt = text.charAt(0);

                String CullValue;
                if (Character.isLowerCase(charAt)) {
                    Locale l2 = Locale.getDefault();
                    CullValue = CharUtils.titlecase(charAt, l2);
                } else {
                    CullValue = String.valueOf(charAt);
                }

                StringBuilder append = sb.append((Object) CullValue);
                String substring = text.substring(1);

                text = append.append(substring).toString();
            }
            // The TextView is reset from the stored text on every focus gain, so anything typed
            // into it since is replaced.
            this.textView.setText(text);
        }

        // The delegate runs after the text is set, on both gain and loss of focus.
        View.OnFocusChangeListener next_delegate = this.delegate;
        if (next_delegate != null) {
            next_delegate.onFocusChange(view, z);
        }


    }

    public FocusCapitalizeListener(TextView textView, String text, View.OnFocusChangeListener delegate) {
        this.textView = textView;
        this.text = text;
        this.delegate = delegate;
    }
}
