/*
 * Shows a dialog with one text field, an optional example line, and apply, cancel, paste, recent
 * and speech buttons. Callers set the texts through setInputText or one of its static aliases,
 * which share its body. They then call showDialog (or show or prompt), which builds the dialog,
 * wires the buttons and fills the field from initialText. The paste button appears only when the
 * clipboard yields non-blank text, reduced to digits for numeric input. handleKey and hideKeyboard
 * use entryField and applyButton, which exist only after showDialog has run.
 */
package app.tasks2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import appnovatica.tv.R;

import app.collections.EmptyLists;
import kotlin.Unit;
import app.text.StringChecks;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.refs.CategoryHolder;
import app.settings.Settings2;
import app.core2.NetworkUtils;
import app.serial.StringUtils;
import app.core.DeviceInfo;
import app.core.UiHelper;

import java.util.List;

public final class TextInputDialog extends BaseDialog {
    public final String title;
    public final boolean numericOnly;
    public final Callback<String, Unit> textChangeListener;
    public final boolean delayedShow;
    /**
     * inputText and initialText are both set by setInputText, but showDialog reads only
     * initialText.
     */
    public String inputText;
    public String initialText;
    /**
     * Example line shown under the title; null or blank hides it.
     */
    public String sampleText;
    public List<String> suggestions;
    public EditText entryField;
    public View applyButton;
    /** The entry field and the apply button under the names that the recent-input menu uses. */
    public EditText textView;
    public View focusView;

    // Set bits of mask select the default value for the matching argument.
    public TextInputDialog(String title, boolean numericOnly, TextChangeHandler textChangeHandler, int mask) {
        super(17);
        // Unlike the other bits, bit 8 switches recent inputs on instead of dropping something,
        // and even then only when the recentInputs setting is true. Example: mask 6 gives a
        // non-numeric dialog with no change handler, whatever was passed in.
        boolean numeric = (mask & 2) != 0 ? false : numericOnly;
        TextChangeHandler handler = (mask & 4) != 0 ? null : textChangeHandler;
        boolean recentAllowed = (mask & 8) != 0;
        this.title = title;
        this.numericOnly = numeric;
        this.textChangeListener = handler;
        this.initialText = "";
        this.suggestions = EmptyLists.INSTANCE;
        this.delayedShow = recentAllowed && Settings2.recentInputs.getBoolean(true);
    }

    // Set bits of mask drop the text (bit 1) or the "2:30" sample (bit 2).
    public static void setInputText(TextInputDialog textInputDialog, CharSequence charSequence, int mask) {
        // When the text is null, or bit 1 is set, both text fields keep their previous values, but
        // sampleText is always overwritten. Mask 0 with "abc" gives texts "abc" and sample "2:30";
        // mask 3 leaves the texts alone and clears the sample.
        String sample = null;
        if ((mask & 1) != 0) {
            charSequence = null;
        }
        if ((mask & 2) == 0) {
            sample = "2:30";
        }
        if (charSequence != null) {
            textInputDialog.inputText = charSequence.toString();
            textInputDialog.initialText = charSequence.toString();
        }
        textInputDialog.sampleText = sample;
    }

    /** The same as setInputText, under the names that the callers use. */
    public static void setText(TextInputDialog textInputDialog, CharSequence charSequence, int mask) {
        setInputText(textInputDialog, charSequence, mask);
    }

    public static void setValue$default(TextInputDialog textInputDialog, CharSequence charSequence, int mask) {
        setInputText(textInputDialog, charSequence, mask);
    }

    /** setInputText under the name that the provider form's token field uses. */
    public static void setTitleText$default(TextInputDialog textInputDialog, CharSequence charSequence, int mask) {
        setInputText(textInputDialog, charSequence, mask);
    }

    /** After a recent input was put into the field: the cursor goes to its end, the keyboard away. */
    public final void prepare(Activity activity) {
        entryField.setSelection(entryField.length());
        hideKeyboard(activity);
    }

    public static void applyText(TextInputDialog textInputDialog, CharSequence charSequence, int mask) {
        setInputText(textInputDialog, charSequence, mask);
    }

    public static void setValue(TextInputDialog textInputDialog, CharSequence charSequence, int mask) {
        setInputText(textInputDialog, charSequence, mask);
    }

    public static void setInitialText(TextInputDialog textInputDialog, CharSequence charSequence, int mask) {
        setInputText(textInputDialog, charSequence, mask);
    }

    /** setInputText under the name that the provider attribute editor calls. */
    public static void setInitialValue(TextInputDialog textInputDialog, CharSequence charSequence, int mask) {
        setInputText(textInputDialog, charSequence, mask);
    }

    public static void setInitialText$default(TextInputDialog textInputDialog, CharSequence charSequence, int mask) {
        setInputText(textInputDialog, charSequence, mask);
    }

    public static void setInput$default(TextInputDialog textInputDialog, CharSequence charSequence, int mask) {
        setInputText(textInputDialog, charSequence, mask);
    }

    /** The same as showDialog, under the names that the callers use. */
    public final void show(Activity activity, Function0<Unit> onCancel, Callback<? super String, Unit> onApply) {
        showDialog(activity, onCancel, onApply);
    }

    public final void prompt(Activity activity, Function0<Unit> onCancel, Callback<? super String, Unit> onApply) {
        showDialog(activity, onCancel, onApply);
    }

    @Override
    public final boolean isFullWidth() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dlg_text_input;
    }

    // Remote media keys: rewind deletes, fast forward inserts a space, play/pause jumps to the apply button.
    @Override
    public final void handleKey(int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN keeps one press from firing twice, once for down and once for
        // up. Rewind on an empty field does nothing.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            int length = entryField.getText().length();
            if (length > 0) {
                entryField.getText().delete(length - 1, length);
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            entryField.getText().append(' ');
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            applyButton.requestFocus();
        }
    }

    @Override
    public final int getVerticalLayoutId() {
        return R.layout.dlg_text_input_vertical;
    }

    public final void hideKeyboard(Context context) {
        InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from entryField, so calling this before showDialog has assigned
        // the field throws a NullPointerException.
        systemService.hideSoftInputFromWindow(entryField.getWindowToken(), 0);
    }

    public final void showDialog(Activity activity, Function0<Unit> onCancel, Callback<? super String, Unit> onApply) {
        // buildDialog runs before any lookup through dialog below.
        buildDialog(activity);
        boolean isTv = UiHelper.isMainFlagSet(activity);
        // When isMainFlagSet is false, the window pans when the soft keyboard opens, so the
        // focused field stays visible.
        if (!isTv) {
            Window win = dialog.getWindow();
            if (win != null) {
                win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
        ((TextView) dialog.findViewById(R.id.title)).setText(this.title);
        TextView sampleView = (TextView) dialog.findViewById(R.id.sample);
        String sampleText = this.sampleText;
        if (sampleText != null && !StringChecks.isBlank(sampleText)) {
            sampleView.setText(activity.getString(R.string.example) + "\n" + this.sampleText);
            sampleView.setVisibility(View.VISIBLE);
        } else {
            sampleView.setVisibility(View.GONE);
        }
        this.entryField = (EditText) dialog.findViewById(R.id.entry);
        this.textView = this.entryField;
        entryField.setOnEditorActionListener(new EditorDoneListener(activity, this));
        // The watcher is added before setText(initialText), so a non-blank initial text already
        // reports once when the dialog opens. Only trimmed, non-blank text is passed on, so
        // clearing the field sends nothing.
        if (textChangeListener != null) {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String newText = StringUtils.trimToNull(String.valueOf(s));
                    if (newText != null && !StringChecks.isBlank(newText)) {
                        textChangeListener.invoke(newText);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            entryField.addTextChangedListener(textWatcher);
        }
        entryField.setText(initialText);
        if (numericOnly) {
            entryField.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Selecting all the text lets the first keystroke replace the prefilled text.
        entryField.selectAll();
        this.applyButton = dialog.findViewById(R.id.btn_apply);
        this.focusView = this.applyButton;
        UiHelper.applyFocusAnimator(applyButton);
        // Apply and cancel both receive onApply, and cancel also gets onCancel.
        applyButton.setOnClickListener(new DialogActionClickListener(this, 1, onApply));
        View cancelButton = dialog.findViewById(R.id.btn_cancel);
        UiHelper.applyFocusAnimator(cancelButton);
        cancelButton.setOnClickListener(new DialogCancelListener(onCancel, this, onApply, 0));
        // The holder lets the paste listener read the clipboard text found below. It stays null
        // when nothing usable is there or reading fails.
        CategoryHolder<String> pasteText = new CategoryHolder<>();
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    ClipData.Item item = clip.getItemAt(0);
                    String clipText;
                    // Only the first clip item is read. A URI list yields its URI and plain text
                    // yields its text; anything else, or a null value, falls back to coerceToText.
                    if (clip.getDescription().hasMimeType("text/uri-list")) {
                        Uri uri = item.getUri();
                        clipText = uri != null ? uri.toString() : null;
                    } else if (clip.getDescription().hasMimeType("text/plain")) {
                        CharSequence text = item.getText();
                        clipText = text != null ? text.toString() : null;
                    } else {
                        clipText = null;
                    }
                    String trimmed = StringUtils.trimToNull(clipText == null ? item.coerceToText(activity).toString() : clipText);
                    pasteText.value = trimmed;
                    if (numericOnly) {
                        String digits;
                        if (trimmed != null) {
                            StringBuilder filtered = new StringBuilder();
                            int length = trimmed.length();
                            for (int index = 0; index < length; index++) {
                                char ch = trimmed.charAt(index);
                                // ':' is the character after '9', so this keeps exactly '0' to
                                // '9'. For example, "+1 (555) 12" becomes "155512", and text with
                                // no digits ends as null, which hides the paste button.
                                if ('0' <= ch && ch < ':') {
                                    filtered.append(ch);
                                }
                            }
                            digits = filtered.toString();
                        } else {
                            digits = null;
                        }
                        pasteText.value = StringUtils.trimToNull(digits);
                    }
                }
            }
        } catch (Exception e) {
            // A clipboard failure is reported rather than thrown, so the dialog still opens, just
            // without a paste button.
            NetworkUtils.reportException(e, null);
        }
        View recentButton = dialog.findViewById(R.id.btn_recent);
        UiHelper.applyFocusAnimator(recentButton);
        // The recent button always starts hidden. Only the delayedShow path below passes it on, to
        // a DispatchTask2 scheduled after the dialog is shown.
        recentButton.setVisibility(View.GONE);
        recentButton.setOnClickListener(new ActionClickListener5(activity, this));
        View pasteButton = dialog.findViewById(R.id.btn_paste);
        if (pasteText.value != null) {
            UiHelper.applyFocusAnimator(pasteButton);
            pasteButton.setOnClickListener(new FocusClickListener(this, pasteText, activity));
        } else {
            pasteButton.setVisibility(View.GONE);
        }
        View speechButton = dialog.findViewById(R.id.btn_speech_to_text);
        // Layouts without this button give null and are skipped. Where the button exists, it is
        // hidden unless DeviceInfo reports the matching device type.
        if (speechButton != null) {
            if (!DeviceInfo.isAmazonDevice()) {
                speechButton.setVisibility(View.GONE);
            } else {
                speechButton.setOnClickListener(new ActivityClickListener(activity, 1, this));
            }
        }
        entryField.requestFocus();
        dialog.show();
        if (delayedShow) {
            NetworkUtils.scheduleDefault(new DispatchTask2(this, 1, recentButton));
        }
    }

    /**
     * Makes a view visible when run; any exception is reported rather than passed to the caller.
     */
    public static final class ShowViewRunnable implements Runnable {
        public final View view;

        public ShowViewRunnable(View view) {
            this.view = view;
        }

        @Override
        public final void run() {
            try {
                view.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }
}
