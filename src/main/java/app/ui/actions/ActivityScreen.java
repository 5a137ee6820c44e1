/*
 * Drives a fragment screen that edits one stored playlist entry for one provider. onCreateView
 * reads a provider key and an item id from the fragment arguments, looks the provider up in
 * PlaylistStore, and builds ProviderEditViews, whose constructor finds the form widgets and
 * attaches their click listeners. bindFields then shows or hides each row from the bits of
 * provider.type and sets the row titles, and populateViews fills the rows from the stored entry.
 * setApplyVisible and updateAttrs keep the apply button and the attribute line in step with edits.
 * The static handleInput, fillFromUrl and launchTask turn pasted or typed text into field values
 * or into a scheduled DialogTask. The instance methods expect provider and views to have been set
 * by onCreateView before they run.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import app.callbacks.ActionCallback;
import app.channels.Closeables;
import app.core.UiHelper;
import app.core.ViewAnimations;
import app.core2.LockedCache;
import app.core3.ProfileMatcher;
import app.iptv.FieldParser;
import app.playback.InputKey;
import app.playback.MultiMapper;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.tasks.ActionClickListener;
import app.tasks.ClickListener;
import app.tasks.ControlClickListener;
import app.tasks.MenuClickListener;
import app.tasks2.ActionClickListener4;
import app.tasks2.ActionTask3;
import app.tasks2.BottomSheet;
import app.tasks2.ClickDispatcher;
import app.tasks2.DispatchingCallback;
import app.tasks2.MultiActionClickListener;
import app.tasks2.ParserCallback;
import app.tasks2.ResponseHandler;
import app.tasks2.ViewChildProvider;
import app.ui.ActionDispatcher;
import app.ui.BaseFragment;
import app.ui.MenuFactory;
import app.units.UnitLabels;
import actions.DialogTask;
import app.channels.TaskScheduler;
import app.functions.Callback;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import app.util.ObjectUtils;
import app.text.StringChecks;
import app.serial.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The fields provider, itemId, views and holder are filled in by onCreateView, and every instance
 * method below reads them from there. When no provider is found they stay unset and the host
 * activity is finished instead.
 */
public final class ActivityScreen extends BaseFragment {
    public static final int FLAG_NONE = 0;
    /**
     * The entry id as text, taken from the fragment arguments. It may be null when there are no
     * arguments or the key is absent. populateViews passes it to StringUtils.parseIntOr with 0 as
     * the other argument and looks the entry up with the result.
     */
    public String itemId;
    /**
     * The provider this screen edits. Its type bits, extras map, urls, aliases and
     * channelsSupplier decide which rows show, what they are titled, and how the token and server
     * are filled.
     */
    public Provider provider;
    /**
     * Created once in onCreateView after the provider is known. holder refers to the same object.
     */
    public ProviderEditViews views;
    /** The same views, under the name that the attribute editor uses. */
    public Holder holder;

    /**
     * Mirrors the last value given to setApplyVisible, which is the one place in this class that
     * writes it.
     */
    public boolean applyVisible;

    @Override // app.ui.BaseFragment
    public final String getLogTag() {
        String[] strArr = UnitLabels.labels;
        return Closeables.hiddenString(115259742355456L, strArr);
    }

    /**
     * Chooses the vertical form layout when UiHelper.isMainFlagSet is true for the host activity,
     * and the standard one otherwise. Both layouts must carry every id that ProviderEditViews
     * looks up.
     */
    @Override // app.ui.BaseFragment
    public final int getLayoutRes() {
        boolean displayApiBroken = UiHelper.displayApiBroken;
        return UiHelper.isMainFlagSet(g()) ? appnovatica.tv.R.layout.provider_edit_vertical : appnovatica.tv.R.layout.provider_edit;
    }

    /**
     * Builds the form in a fixed order: find the provider, create the views, set the rows up
     * (bindFields), fill them (populateViews), then add focus animators and the entrance
     * animation.
     */
    @Override // app.ui.BaseFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Provider findProvider;
        String[] unscrambleStringArray = UnitLabels.labels;
        Closeables.hiddenString(112528143155200L, unscrambleStringArray);
        String string;
        // If the base class produced no view there is nothing to bind, so null is handed back and
        // no field is set.
        View rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            return null;
        }
        BaseBundle bundle2 = this.arguments;

        PlaylistStore instance = PlaylistStore.INSTANCE;
        // Without arguments the lookup key is null, and findProvider is asked for null.
        if (bundle2 == null) {
            string = null;
        } else {
            string = bundle2.getString(Closeables.hiddenString(112566797860864L, unscrambleStringArray));
        }
        findProvider = PlaylistStore.findProvider(string);
        // No matching provider means there is nothing to edit, so the host activity is finished.
        // The root view is still returned, and provider, itemId and views are left unset.
        if (findProvider == null) {
            Activity activity = g();
            if (activity != null) {
                activity.finish();
            }
            return rootView;
        }
        this.provider = findProvider;
        // The entry id comes from the same arguments bundle under a second key. It stays null when
        // the bundle is missing, and populateViews then treats the screen as a new entry if no
        // item matches.
        this.itemId = bundle2 != null ? bundle2.getString(Closeables.hiddenString(112605452566528L, unscrambleStringArray)) : null;
        // holder is the same ProviderEditViews under the Holder type, so an edit made through
        // either name reaches the same map and widgets.
        this.views = new ProviderEditViews(rootView);
        this.holder = this.views;
        // bindFields must run before populateViews. bindFields installs the server spinner's
        // adapter, and populateViews later calls setSelection on that spinner. Without items in
        // the spinner the selection would have nothing to point at.
        bindFields();
        populateViews();
        ProviderEditViews editViews = this.views;
        if (editViews == null) {
            Closeables.hiddenString(112639812304896L, unscrambleStringArray);
            editViews = null;
        }
        TextView textView = editViews.url;
        editViews = this.views;
        if (editViews == null) {
            Closeables.hiddenString(112648402239488L, unscrambleStringArray);
            editViews = null;
        }
        TextView login = editViews.login;
        editViews = this.views;
        if (editViews == null) {
            Closeables.hiddenString(112656992174080L, unscrambleStringArray);
            editViews = null;
        }
        TextView pass = editViews.pass;
        editViews = this.views;
        if (editViews == null) {
            Closeables.hiddenString(112665582108672L, unscrambleStringArray);
            editViews = null;
        }
        TextView text = editViews.token;

        // Each of the nine views (the four inputs, the server title, the attribute line and the
        // apply, return and help buttons) gets the shared focus animator, so they react alike when
        // the D-pad moves onto them.
        for (View itemView : Arrays.asList(textView, login, pass, text, editViews.serverTitle,
                editViews.attrs, editViews.applyButton, editViews.returnButton, editViews.help)) {
            boolean isMainFlagSet = UiHelper.displayApiBroken;
            UiHelper.applyFocusAnimator(itemView);
        }
        // The default entrance animation is played over the root view's children, supplied through
        // a ViewChildProvider.
        ViewAnimations.playDefaultEntranceAnimation(new ViewChildProvider(rootView, 1));
        return rootView;
    }

    /**
     * Fills the form from the stored entry. The entry is found by the numeric value of itemId.
     * When none is found, the form is treated as a new entry and only the token may get a default.
     * Otherwise the url, login, password, token and attribute values are copied in. In both cases
     * the server spinner's selection and listener are set, and the apply button's visibility is
     * decided.
     */
    public final void populateViews() {
        PlaylistStore instance = PlaylistStore.INSTANCE;
        // The second argument to findItem is false here. A null result is what sends the method
        // down the new-entry branch below.
        PlaylistStore.PlaylistEntry findItem = PlaylistStore.findItem(StringUtils.parseIntOr(0, this.itemId), false);
        ProviderEditViews views = this.views;
        if (views == null) {
            Closeables.hiddenString(114645562032128L, UnitLabels.labels);
            views = null;
        }
        // attrValues is cleared first because refresh() calls this method again. Without the
        // clear, values from an earlier fill would remain in the attribute line even after the
        // entry lost them.
        views.attrValues.clear();
        String tokenText = null;
        if (findItem == null) {
            Provider provider = this.provider;
            if (provider == null) {
                Closeables.hiddenString(114714281508864L, UnitLabels.labels);
                provider = null;
            }
            // Bit 32 of provider.type marks a token-style provider; bindFields uses the same bit
            // to show the token row. For a new entry of such a provider with one particular name,
            // the token field is pre-filled with ObjectUtils.getDefaultLabel().
            if ((provider.type & 32) == 32) {
                Provider provider2 = this.provider;
                if (provider2 == null) {
                    Closeables.hiddenString(114731461378048L, UnitLabels.labels);
                    provider2 = null;
                }
                if (ObjectUtils.areEqual(provider2.name, Closeables.hiddenString(114748641247232L, UnitLabels.labels))) {
                    ProviderEditViews tokenViews = this.views;
                    String[] strArr = UnitLabels.labels;
                    if (tokenViews == null) {
                        Closeables.hiddenString(114800180854784L, strArr);
                        tokenViews = null;
                    }
                    tokenViews.token.setText(ObjectUtils.getDefaultLabel());
                }
            }
        } else {
            // The entry's attribute map is used twice: for one token fallback below, and to
            // rebuild attrValues for the provider's input keys.
            LockedCache<String, String> attributes = findItem.attributes;
            ProviderEditViews urlViews = this.views;
            if (urlViews == null) {
                Closeables.hiddenString(114654151966720L, UnitLabels.labels);
                urlViews = null;
            }
            urlViews.url.setText(findItem.url);
            ProviderEditViews loginViews = this.views;
            if (loginViews == null) {
                Closeables.hiddenString(114662741901312L, UnitLabels.labels);
                loginViews = null;
            }
            loginViews.login.setText(findItem.login);
            ProviderEditViews passViews = this.views;
            if (passViews == null) {
                Closeables.hiddenString(114671331835904L, UnitLabels.labels);
                passViews = null;
            }
            passViews.pass.setText(findItem.password);

            ProviderEditViews tokenViews = this.views;
            String[] strArr = UnitLabels.labels;
            if (tokenViews == null) {
                Closeables.hiddenString(114679921770496L, strArr);
                tokenViews = null;
            }
            // The token text is picked from a chain, and the first non-null step wins. First, a
            // stored token that is not blank after trimming. If that fails and the entry's
            // provider has bit 32 set, the trimmed attribute under a fixed key comes next. After
            // that, the login if it contains ':'. Then the default label for one named provider.
            // Last, the stored token as it is, which may be blank or null.
            TextView textView3 = tokenViews.token;
            String trimToNull = StringUtils.trimToNull(findItem.token);
            if (trimToNull != null) {
                tokenText = findItem.token;
            } else {
                Provider provider3 = findItem.provider;
                // The type is read from the entry's own provider here, not from this.provider. So
                // the token chain follows the provider the entry was saved with.
                int providerType = (provider3 != null ? provider3 : null).type;
                if ((providerType & 32) == 32) {
                    tokenText = StringUtils.trimToNull(attributes.get(Closeables.hiddenString(114576842555392L, UnitLabels.labels)));
                    if (tokenText == null) {
                        String str = findItem.login;
                        // Example: with a token of "  ", a provider type of 0x22 and no attribute
                        // under the key, a login of "user:secret" contains ':' and becomes the
                        // token text shown. A login of "user" without a colon moves on to the
                        // provider-name check.
                        if (str != null && StringChecks.containsChar(str, ':')) {
                            tokenText = findItem.login;
                        } else {
                            Provider provider4 = findItem.provider;
                            Provider itemProvider = (provider4 != null ? provider4 : null);
                            if (ObjectUtils.areEqual(itemProvider.name, Closeables.hiddenString(114594022424576L, UnitLabels.labels))) {
                                tokenText = ObjectUtils.getDefaultLabel();
                            } else {
                                tokenText = findItem.token;
                            }
                        }
                    }
                } else {
                    tokenText = findItem.token;
                }
            }
            textView3.setText(tokenText);

            Provider provider1 = this.provider;
            if (provider1 == null) {
                Closeables.hiddenString(114688511705088L, UnitLabels.labels);
                provider1 = null;
            }

            // Each input key the provider supplies is looked up by its text in the entry's
            // attributes. Only values that are non-blank after trimming are kept, stored under the
            // InputKey itself. Since attrValues is a LinkedHashMap, the attribute line lists them
            // in the order the supplier returns the keys.
            for (InputKey inputKey : (Collection<InputKey>) provider1.channelsSupplier.get()) {
                String trimToNull2 = StringUtils.trimToNull(attributes.get(inputKey.text));
                if (trimToNull2 != null) {
                    ProviderEditViews attrViews = this.views;
                    String[] strArr2 = UnitLabels.labels;
                    if (attrViews == null) {
                        Closeables.hiddenString(114705691574272L, strArr2);
                        attrViews = null;
                    }
                    attrViews.attrValues.put(inputKey, trimToNull2);
                }
            }
            // The attribute line is redrawn without taking focus and without touching the apply
            // button, so a plain fill does not mark the form as changed.
            updateAttrs(false);
        }

        {

            // The server starts as the entry's stored server, or null for a new entry. For two
            // providers, chosen by name, it is replaced by a fixed value, whatever the entry
            // holds.
            String server = findItem != null ? findItem.server : null;
            Provider provider6 = this.provider;

            if (provider6 == null) {
                Closeables.hiddenString(114808770789376L, UnitLabels.labels);
                provider6 = null;
            }
            if (ObjectUtils.areEqual(provider6.name, Closeables.hiddenString(114825950658560L, UnitLabels.labels))) {
                server = Closeables.hiddenString(114843130527744L, UnitLabels.labels);
            }
            Provider provider7 = this.provider;
            if (provider7 == null) {
                Closeables.hiddenString(114851720462336L, UnitLabels.labels);
                provider7 = null;
            }
            if (ObjectUtils.areEqual(provider7.name, Closeables.hiddenString(114868900331520L, UnitLabels.labels))) {
                server = Closeables.hiddenString(114890375168000L, UnitLabels.labels);
            }

            int i;

            // The spinner position is the index of the server in provider.aliases, while the
            // spinner's adapter holds provider.urls. So aliases and urls are expected to line up
            // position by position. A new entry gives -1, and the spinner keeps its default
            // position.
            if (findItem != null) {
                Provider provider8 = this.provider;
                if (provider8 == null) {
                    Closeables.hiddenString(114898965102592L, UnitLabels.labels);
                    provider8 = null;
                }
                i = ArrayUtils.indexOf(provider8.aliases, server);
            } else {
                i = -1;
            }
            // A server missing from aliases also gives -1 from indexOf, and the selection is then
            // left alone rather than set to a bad position.
            if (i != -1) {
                ProviderEditViews serverViews = this.views;
                String[] strArr3 = UnitLabels.labels;
                if (serverViews == null) {
                    Closeables.hiddenString(114916144971776L, strArr3);
                    serverViews = null;
                }
                serverViews.server.setSelection(i);
            }
            ProviderEditViews listenerViews = this.views;
            if (listenerViews == null) {
                Closeables.hiddenString(114924734906368L, UnitLabels.labels);
                listenerViews = null;
            }
            // The listener is attached after setSelection and is given the starting index i
            // together with this screen.
            listenerViews.server.setOnItemSelectedListener(new SpinnerSelectionListener(i, this));
            // The apply button shows for a new entry or for an entry whose isFileType() is true.
            // For other entries it stays hidden until an edit calls setApplyVisible(true).
            setApplyVisible(findItem == null || findItem.isFileType());
        }
    }

    /**
     * Gives the title of the token row. A provider-specific title from provider.extras under a
     * fixed key comes first. If there is none, providers with type bit 32 get a fixed title. All
     * others get the provider_field_token resource string from the application context.
     */
    public final String getTokenTitle() {
        Provider provider = this.provider;
        if (provider == null) {
            Closeables.hiddenString(113653424586752L, UnitLabels.labels);
            provider = null;
        }

        String textRes = provider.extras.get(Closeables.hiddenString(113670604455936L, UnitLabels.labels));
        if (textRes == null) {
            Provider provider1 = this.provider;
            if (provider1 == null) {
                Closeables.hiddenString(113696374259712L, UnitLabels.labels);
                provider1 = null;
            }
            if ((provider1.type & 32) == 32) {
                return Closeables.hiddenString(113713554128896L, UnitLabels.labels);
            }
            BaseApplication app = BaseApplication.instance;
            textRes = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.provider_field_token);
            Closeables.hiddenString(113735028965376L, UnitLabels.labels);
        }
        return textRes;
    }

    /**
     * Redraws the attribute line from attrValues. The entries are joined with a fixed separator
     * through ListUtils.join, with MenuFactory(10) and 30 as its further arguments. An empty map
     * yields the join of no entries.
     */
    public final void updateAttrs(boolean focusAttrs) {
        ProviderEditViews attrViews = this.views;

        if (attrViews == null) {
            Closeables.hiddenString(114941914775552L, UnitLabels.labels);
            attrViews = null;
        }
        TextView attrTextView = attrViews.attrs;

        attrViews = this.views;

        if (attrViews == null) {
            Closeables.hiddenString(114950504710144L, UnitLabels.labels);
            attrViews = null;
        }
        String attrSeparator = Closeables.hiddenString(114959094644736L, UnitLabels.labels);
        attrTextView.setText(ListUtils.join(attrViews.attrValues.entrySet(), attrSeparator,
                null, null, new MenuFactory(10), 30));

        // When focusAttrs is true, which is what refreshUi(true) passes after an attribute edit,
        // the attribute line takes focus. The apply button is shown, since the form now differs
        // from what is stored.
        if (focusAttrs) {
            ProviderEditViews focusViews = this.views;

            if (focusViews == null) {
                Closeables.hiddenString(114967684579328L, UnitLabels.labels);
                focusViews = null;
            }
            focusViews.attrs.requestFocus();
            setApplyVisible(true);
        }
    }

    /** Fills the fields again from the stored entry and the provider; see populateViews. */
    public final void refresh() {
        populateViews();
    }

    /** A field changed: the apply button shows when changed is true. */
    public final void refresh(boolean changed) {
        setApplyVisible(changed);
    }

    /**
     * The same as refresh(boolean): shows the apply button when changed is true and hides it when
     * false.
     */
    public final void refreshList(boolean changed) {
        setApplyVisible(changed);
    }

    /** An attribute changed: the attribute line is rebuilt; see updateAttrs. */
    public final void refreshUi(boolean changed) {
        updateAttrs(changed);
    }

    /** Sets up the fields for the provider; see bindFields. */
    public final void applyProvider() {
        bindFields();
    }

    /** A click on the attribute line opens the attribute sheet. */
    public final void onScreenClick() {
        addAttrButtons();
    }

    /** While busy (input being read or a provider being applied) the apply button does nothing. */
    public final void setBusy(boolean busy) {
        if (this.views != null) {
            this.views.applyButton.setEnabled(!busy);
        }
    }

    /**
     * Loading disables the apply button and finishing enables it again, through setBusy.
     */
    public final void setLoading(boolean loading) {
        setBusy(loading);
    }

    /**
     * The inverse of setLoading: ready enables the apply button, and not ready disables it.
     */
    public final void setReady(boolean ready) {
        setBusy(!ready);
    }

    /** The same as handleInput and fillFromUrl, under the names that the input parser calls. */
    public static final boolean tryApplyInput(ActivityScreen screen, String str) {
        return handleInput(screen, str);
    }

    /**
     * Fills the form from a link through fillFromUrl. It does nothing unless the text passes that
     * method's prefix checks.
     */
    public static final void applyInput(ActivityScreen screen, String str) {
        fillFromUrl(screen, str);
    }

    /**
     * Records the flag and sets the apply button's visibility to match it. The value 0 is
     * View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the button's space in the layout, so
     * the rows do not shift when it appears. moveFocus reads this visibility when choosing where
     * focus goes.
     */
    public final void setApplyVisible(boolean applyVisible) {
        this.applyVisible = applyVisible;
        ProviderEditViews viewsHolder = this.views;

        if (viewsHolder == null) {
            Closeables.hiddenString(114933324840960L, UnitLabels.labels);
            viewsHolder = null;
        }

        int viewVisibility = this.applyVisible ? 0 : 4;

        viewsHolder.applyButton.setVisibility(viewVisibility);
    }

    /**
     * Opens a bottom sheet listing the provider's attribute keys with their current values. When
     * the provider supplies no keys, it returns before building anything, so no empty sheet is
     * shown.
     */
    public final void addAttrButtons() {
        Provider currentProvider = this.provider;
        if (currentProvider == null) {
            Closeables.hiddenString(114976274513920L, UnitLabels.labels);
            currentProvider = null;
        }

        // The supplier's result is cast to a List here, while elsewhere it is treated as a
        // Collection.
        List<InputKey> attrs2 = (List<InputKey>) currentProvider.channelsSupplier.get();
        List<InputKey> collection2 = attrs2.isEmpty() ? null : attrs2;
        if (collection2 == null) {
            return;
        }

        BaseApplication app = BaseApplication.instance;
        Context context = BaseApplication.AppAccess.get();
        int titleRes = appnovatica.tv.R.string.btn_provider_attrs;
        String titleText = context.getString(titleRes);
        Closeables.hiddenString(114997749350400L, UnitLabels.labels);

        // The sheet is titled with the btn_provider_attrs string, read from the application
        // context.
        BottomSheet sheet = new BottomSheet(6, titleText, null);

        for (InputKey inputKey : collection2) {
            ProviderEditViews views2 = this.views;

            if (views2 == null) {
                String[] strArr = UnitLabels.labels;
                Closeables.hiddenString(115062173859840L, strArr);
                views2 = null;
            }
            // The value shown is whatever attrValues holds for the key. That is null for a key the
            // entry has no non-blank value for.
            String value = (String) views2.attrValues.get(inputKey);

            String text = inputKey.source.invoke();
            // Each row shows the key's label from inputKey.source.invoke() and its value. Choosing
            // a row runs an ActionTask3 built from the key, its current value and this screen.
            BottomSheet.addItem(sheet, text, value, null, false, false,
                    null, null, null, null, null, null,
                    false, null, null, false, new ActionTask3(inputKey, value, this, 11), 65532);
        }

        Closeables.hiddenString(115070763794432L, UnitLabels.labels);

        // The sheet is shown on the host activity returned by g().
        sheet.show(g());
    }

    /**
     * Sets each row up for the provider without filling any values. A row shows when its bit in
     * provider.type is set. Bit 1 gives url, 2 gives login and password, 4 or 32 gives token, and
     * 8 gives server. The attribute row shows when the provider supplies any input keys. Titles
     * come from provider.extras when present, and from resource strings otherwise.
     */
    public final void bindFields() {
        Provider provider = this.provider;
        if (provider == null) {
            Closeables.hiddenString(113872467918848L, UnitLabels.labels);
            provider = null;
        }

        // The spinner adapter is built only when the provider has at least one url. With no urls
        // the spinner keeps whatever adapter the layout gave it.
        if (provider.urls.length != 0) {
            ProviderEditViews views = this.views;
            if (views == null) {
                String[] strArr = UnitLabels.labels;
                Closeables.hiddenString(113889647788032L, strArr);
                views = null;
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(g(),
                    android.R.layout.simple_spinner_dropdown_item, this.provider.urls);
            views.server.setAdapter(adapter);
        }

        ProviderEditViews viewsHolder = this.views;
        if (viewsHolder == null) {
            String[] strArr = UnitLabels.labels;
            Closeables.hiddenString(113915417591808L, strArr);
            viewsHolder = null;
        }

        Provider provider2 = this.provider;
        if (provider2 == null) {
            Closeables.hiddenString(113941187395584L, UnitLabels.labels);
            provider2 = null;
        }

        // The value 0 is View.VISIBLE and 8 is View.GONE, so a hidden row takes no space. Example:
        // a type of 0x0A (bits 2 and 8) shows login, password and server, and hides url and token.
        int visibility3 = (provider2.type & 1) == 1 ? 0 : 8;

        viewsHolder.urlTitle.setVisibility(visibility3);
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(113958367264768L, UnitLabels.labels);
            viewsHolder = null;
        }
        // Each input copies its title's visibility instead of testing the bit again. This keeps a
        // title and its field showing or hiding together.
        int visibility4 = viewsHolder.urlTitle.getVisibility();
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(113966957199360L, UnitLabels.labels);
            viewsHolder = null;
        }
        viewsHolder.url.setVisibility(visibility4);

        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(113975547133952L, UnitLabels.labels);
            viewsHolder = null;
        }
        Provider provider3 = this.provider;
        if (provider3 == null) {
            Closeables.hiddenString(113984137068544L, UnitLabels.labels);
            provider3 = null;
        }

        int visibility5 = (provider3.type & 2) == 2 ? 0 : 8;

        viewsHolder.loginTitle.setVisibility(visibility5);
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114001316937728L, UnitLabels.labels);
            viewsHolder = null;
        }

        Provider provider4 = this.provider;
        if (provider4 == null) {
            Closeables.hiddenString(114009906872320L, UnitLabels.labels);
            provider4 = null;
        }

        // The login title can be overridden per provider through extras under a fixed key. The
        // provider_field_login string is used when the map has no entry.
        String loginText = provider4.extras.get(Closeables.hiddenString(114027086741504L, UnitLabels.labels));
        if (loginText == null) {
            BaseApplication app2 = BaseApplication.instance;
            Context context2 = BaseApplication.AppAccess.get();
            int loginRes = appnovatica.tv.R.string.provider_field_login;
            loginText = context2.getString(loginRes);
            Closeables.hiddenString(114057151512576L, UnitLabels.labels);
        }
        String text2 = loginText;

        viewsHolder.loginTitle.setText(text2);
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114121576022016L, UnitLabels.labels);
            viewsHolder = null;
        }
        int visibility6 = viewsHolder.loginTitle.getVisibility();
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114130165956608L, UnitLabels.labels);
            viewsHolder = null;
        }
        viewsHolder.login.setVisibility(visibility6);

        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114138755891200L, UnitLabels.labels);
            viewsHolder = null;
        }
        Provider provider5 = this.provider;
        if (provider5 == null) {
            Closeables.hiddenString(114147345825792L, UnitLabels.labels);
            provider5 = null;
        }

        // Password uses the same bit 2 as login, so the two rows always appear and disappear as a
        // pair.
        int visibility7 = (provider5.type & 2) == 2 ? 0 : 8;

        viewsHolder.passTitle.setVisibility(visibility7);
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114164525694976L, UnitLabels.labels);
            viewsHolder = null;
        }
        Provider provider6 = this.provider;
        if (provider6 == null) {
            Closeables.hiddenString(114173115629568L, UnitLabels.labels);
            provider6 = null;
        }
        // The password title comes from provider.extras under its own key, and the
        // provider_field_pass string is the fallback.
        String passText = provider6.extras.get(Closeables.hiddenString(114190295498752L, UnitLabels.labels));

        if (passText == null) {
            BaseApplication app3 = BaseApplication.instance;
            Context context3 = BaseApplication.AppAccess.get();
            int passRes = appnovatica.tv.R.string.provider_field_pass;
            passText = context3.getString(passRes);
            Closeables.hiddenString(114216065302528L, UnitLabels.labels);
        }
        String text3 = passText;

        viewsHolder.passTitle.setText(text3);
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114280489811968L, UnitLabels.labels);
            viewsHolder = null;
        }
        int visibility8 = viewsHolder.passTitle.getVisibility();
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114289079746560L, UnitLabels.labels);
            viewsHolder = null;
        }
        viewsHolder.pass.setVisibility(visibility8);

        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114297669681152L, UnitLabels.labels);
            viewsHolder = null;
        }
        Provider provider7 = this.provider;
        if (provider7 == null) {
            Closeables.hiddenString(114306259615744L, UnitLabels.labels);
            provider7 = null;
        }

        // The token row shows for bit 4 or bit 32. Example: a type of 0x20 shows it, and
        // getTokenTitle then returns the fixed title for bit-32 providers.
        int visibility9 = ((provider7.type & 4) == 4 || (provider7.type & 32) == 32) ? 0 : 8;

        viewsHolder.tokenTitle.setVisibility(visibility9);
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114340619354112L, UnitLabels.labels);
            viewsHolder = null;
        }
        viewsHolder.tokenTitle.setText(getTokenTitle());

        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114349209288704L, UnitLabels.labels);
            viewsHolder = null;
        }
        int visibility10 = viewsHolder.tokenTitle.getVisibility();
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114357799223296L, UnitLabels.labels);
            viewsHolder = null;
        }
        viewsHolder.token.setVisibility(visibility10);

        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114366389157888L, UnitLabels.labels);
            viewsHolder = null;
        }
        Provider provider8 = this.provider;
        if (provider8 == null) {
            Closeables.hiddenString(114374979092480L, UnitLabels.labels);
            provider8 = null;
        }

        // The server row depends on bit 8 alone. It is independent of whether urls is empty, so a
        // provider can show the server row with an empty spinner.
        int visibility11 = (provider8.type & 8) == 8 ? 0 : 8;

        viewsHolder.serverTitle.setVisibility(visibility11);

        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114392158961664L, UnitLabels.labels);
            viewsHolder = null;
        }

        Provider provider9 = this.provider;
        if (provider9 == null) {
            Closeables.hiddenString(114400748896256L, UnitLabels.labels);
            provider9 = null;
        }

        // The server title can be overridden through extras, and provider_field_server is the
        // fallback.
        String serverText = provider9.extras.get(Closeables.hiddenString(114417928765440L, UnitLabels.labels));
        if (serverText == null) {
            BaseApplication application = BaseApplication.instance;
            Context context = BaseApplication.AppAccess.get();
            int serverRes = appnovatica.tv.R.string.provider_field_server;
            serverText = context.getString(serverRes);
            Closeables.hiddenString(114452288503808L, UnitLabels.labels);
        }
        viewsHolder.serverTitle.setText(serverText);

        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114516713013248L, UnitLabels.labels);
            viewsHolder = null;
        }
        int serverVisibility = viewsHolder.serverTitle.getVisibility();
        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114525302947840L, UnitLabels.labels);
            viewsHolder = null;
        }
        viewsHolder.server.setVisibility(serverVisibility);

        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114533892882432L, UnitLabels.labels);
            viewsHolder = null;
        }

        Provider provider10 = this.provider;
        if (provider10 == null) {
            Closeables.hiddenString(114542482817024L, UnitLabels.labels);
            provider10 = null;
        }

        // channelsSupplier is queried again here. An empty result hides both the attribute title
        // and the attribute line, using GONE.
        boolean empty = ((Collection<InputKey>) provider10.channelsSupplier.get()).isEmpty();

        int visibility13 = empty ? 8 : 0;

        viewsHolder.attrsTitle.setVisibility(visibility13);

        viewsHolder = this.views;
        if (viewsHolder == null) {
            Closeables.hiddenString(114559662686208L, UnitLabels.labels);
            viewsHolder = null;
        }

        int visibility = viewsHolder.attrsTitle.getVisibility();
        viewsHolder.attrs.setVisibility(visibility);
    }

    /** What the attribute editor reads of the form: the attribute values by key. */
    public static class Holder {
        /**
         * In ProviderEditViews this refers to the same map as attrValues.
         */
        public LinkedHashMap values;
        /** The field's value line and its text input, when the holder is one form field. */
        public TextView textView;
        public TextView inputField;

        /** Marks the value line as filled in (selected) when it holds text. */
        public void applyStyle(TextView label) {
            // An empty or null text leaves the label unselected, so only filled lines get the
            // selected style.
            label.setSelected(label.getText() != null && label.getText().length() > 0);
        }

        /** A field was filled in from a text input: it is styled as filled and takes the focus. */
        public void focusView(TextView label) {
            // The style is applied first, so the label's selected state is current when it takes
            // the focus.
            applyStyle(label);
            label.requestFocus();
        }

        /** applyStyle under the name that the text-input result uses. */
        public void update(TextView label) {
            applyStyle(label);
        }
    }

    /**
     * An inner class, so that the listeners it creates can be handed the enclosing
     * ActivityScreen.this. Its constructor finds every widget by id, so the chosen layout must
     * contain all of them.
     */
    public final class ProviderEditViews extends Holder {
        public final View applyButton;
        public final TextView attrs;
        public final TextView attrsTitle;
        /**
         * Holds InputKey to non-blank value, in insertion order. populateViews rebuilds it, the
         * attribute sheet reads it, and updateAttrs renders it.
         */
        public final LinkedHashMap attrValues;
        /** attrValues under the name that the provider form's apply step reads. */
        public final LinkedHashMap<Object, String> attributes;
        public final View help;
        public final TextView login;
        public final TextView loginTitle;
        public final TextView pass;
        public final TextView passTitle;
        public final View returnButton;
        public final Spinner server;
        public final TextView serverTitle;
        public final TextView token;
        public final TextView tokenTitle;
        public final TextView url;
        public final TextView urlTitle;
        /** The fields under the names that the form's actions use. */
        public final TextView urlInput;
        public final TextView mainText;
        public final TextView titleView;
        public final TextView loginInput;
        public final TextView detailText;
        public final TextView passwordInput;
        public final TextView extraText;
        public final TextView inputView;
        public final TextView tokenInput;
        public final TextView valueView;
        public final Spinner typeSpinner;
        public final View focusView;
        /** The token line and the address line under the names that the share-link result fills. */
        public final TextView nameText;
        public final TextView folderText;

        public ProviderEditViews(View view) {
            String[] strArr = UnitLabels.labels;
            Closeables.hiddenString(127968550584320L, strArr);
            View findViewById = view.findViewById(appnovatica.tv.R.id.provider_edit_url_title);
            Closeables.hiddenString(127977140518912L, strArr);
            this.urlTitle = (TextView) findViewById;
            View findViewById2 = view.findViewById(appnovatica.tv.R.id.provider_edit_url);
            Closeables.hiddenString(128054449930240L, strArr);
            this.url = (TextView) findViewById2;
            View findViewById3 = view.findViewById(appnovatica.tv.R.id.provider_edit_login_title);
            Closeables.hiddenString(128131759341568L, strArr);
            this.loginTitle = (TextView) findViewById3;
            View findViewById4 = view.findViewById(appnovatica.tv.R.id.provider_edit_login);
            Closeables.hiddenString(128209068752896L, strArr);
            this.login = (TextView) findViewById4;
            View findViewById5 = view.findViewById(appnovatica.tv.R.id.provider_edit_pass_title);
            Closeables.hiddenString(128286378164224L, strArr);
            this.passTitle = (TextView) findViewById5;
            View findViewById6 = view.findViewById(appnovatica.tv.R.id.provider_edit_pass);
            Closeables.hiddenString(128363687575552L, strArr);
            this.pass = (TextView) findViewById6;
            View findViewById7 = view.findViewById(appnovatica.tv.R.id.provider_edit_token_title);
            Closeables.hiddenString(128440996986880L, strArr);
            this.tokenTitle = (TextView) findViewById7;
            View findViewById8 = view.findViewById(appnovatica.tv.R.id.provider_edit_token);
            Closeables.hiddenString(128518306398208L, strArr);
            this.token = (TextView) findViewById8;
            View findViewById9 = view.findViewById(appnovatica.tv.R.id.provider_edit_server_title);
            Closeables.hiddenString(128595615809536L, strArr);
            this.serverTitle = (TextView) findViewById9;
            View findViewById10 = view.findViewById(appnovatica.tv.R.id.provider_edit_server);
            Closeables.hiddenString(128672925220864L, strArr);
            this.server = (Spinner) findViewById10;
            View findViewById11 = view.findViewById(appnovatica.tv.R.id.provider_edit_attrs_title);
            Closeables.hiddenString(128750234632192L, strArr);
            this.attrsTitle = (TextView) findViewById11;
            View findViewById12 = view.findViewById(appnovatica.tv.R.id.provider_edit_attrs);
            Closeables.hiddenString(128827544043520L, strArr);
            this.attrs = (TextView) findViewById12;
            this.attrValues = new LinkedHashMap();
            View findViewById13 = view.findViewById(appnovatica.tv.R.id.btn_help);
            Closeables.hiddenString(128904853454848L, strArr);
            this.help = findViewById13;
            // The apply and return buttons are looked up without a cast, since only click, focus
            // and visibility are used on them.
            this.applyButton = view.findViewById(appnovatica.tv.R.id.apply_button);
            Closeables.hiddenString(128982162866176L, strArr);
            this.returnButton = view.findViewById(appnovatica.tv.R.id.return_button);
            Closeables.hiddenString(129059472277504L, strArr);
            // values and attributes are set to this same map, so Holder users and the apply step
            // see the edits made here.
            this.values = this.attrValues;
            this.attributes = this.attrValues;
            this.urlInput = this.url;
            this.mainText = this.url;
            this.titleView = this.url;
            this.loginInput = this.login;
            this.detailText = this.login;
            this.passwordInput = this.pass;
            this.extraText = this.pass;
            this.inputView = this.pass;
            this.tokenInput = this.token;
            this.valueView = this.token;
            this.typeSpinner = this.server;
            // Focus goes to the apply button when the inputs must give up focus.
            this.focusView = this.applyButton;
            this.nameText = this.token;
            this.folderText = this.url;

            // Each title and its input share one handler object, so tapping a row's title or its
            // field reaches the same logic. The urlTitle and url rows share a
            // MultiActionClickListener. The login rows share a ProviderFormAction, and the
            // password rows share a DispatchingCallback. The token rows share a FieldParser. Each
            // wrapper carries its own integer code.
            ProviderFormAction urlAction2 = new ProviderFormAction(ActivityScreen.this, this);
            MultiActionClickListener multiListener = new MultiActionClickListener(this, 5, ActivityScreen.this);
            this.urlTitle.setOnClickListener(multiListener);
            this.url.setOnClickListener(multiListener);
            ControlClickListener login = new ControlClickListener(9, urlAction2);
            this.loginTitle.setOnClickListener(login);
            ClickDispatcher passOrToken = new ClickDispatcher(10, urlAction2);
            this.login.setOnClickListener(passOrToken);
            DispatchingCallback loginAfterChange = new DispatchingCallback(ActivityScreen.this, 16, this);
            this.passTitle.setOnClickListener(new ActionClickListener(8, loginAfterChange));
            this.pass.setOnClickListener(new ControlClickListener(8, loginAfterChange));
            FieldParser urlWatcher = new FieldParser(ActivityScreen.this, 10, this);
            this.tokenTitle.setOnClickListener(new ClickListener(12, urlWatcher));
            this.token.setOnClickListener(new ActionClickListener(6, urlWatcher));
            // A tap on the attribute line goes to the screen itself, which leads to onScreenClick
            // and the attribute sheet.
            this.attrs.setOnClickListener(new ClickListener(13, ActivityScreen.this));

            boolean isMainFlagSet = UiHelper.displayApiBroken;
            View helpButton = this.help;
            boolean isPremium = UiHelper.isPremiumAvailable();

            // The help button shows when UiHelper.isPremiumAvailable() is true. Otherwise it is
            // GONE, takes no space, and is skipped by moveFocus as well.
            int helpVisibility = isPremium ? View.VISIBLE : View.GONE;

            helpButton.setVisibility(helpVisibility);
            View helpButton2 = help;
            helpButton2.setOnClickListener(new ActionClickListener(7, ActivityScreen.this));

            View applyButton3 = applyButton;
            // The apply button's listener is given these views and the screen, so applying can
            // read every field through this holder.
            applyButton3.setOnClickListener(new ActionClickListener4(this, 4, ActivityScreen.this));

            View returnButton3 = this.returnButton;
            // The return button gets a MenuClickListener bound to the screen.
            returnButton3.setOnClickListener(new MenuClickListener(5, ActivityScreen.this));
        }

        /** Puts the focus on a field of the form. */
        public final void select(View view) {
            view.requestFocus();
        }

        /**
         * Moves focus to the next view below the given one. When that next view would be the help
         * or return button, focus goes to the apply button if it is visible, else to the return
         * button. So after the last input the D-pad lands on apply whenever there are changes to
         * save.
         */
        public final void moveFocus(View view) {
            View focusSearch = view.focusSearch(View.FOCUS_DOWN);
            // If nothing lies below, focus is left where it is.
            if (focusSearch != null) {
                boolean areEqual = focusSearch.equals(help);
                if (areEqual || focusSearch.equals(returnButton)) {
                    if (applyButton.getVisibility() == View.VISIBLE) {
                        applyButton.requestFocus();
                    } else {
                        returnButton.requestFocus();
                    }
                } else {
                    focusSearch.requestFocus();
                }
            }
        }
    }

    /**
     * Tries a series of recognizers on pasted or typed text, in a fixed order. The first that
     * matches schedules a DialogTask through launchTask and returns true. Because the order is
     * fixed, text that fits two recognizers is handled by the earlier one. If none matches, false
     * is returned and nothing is scheduled.
     */
    public static final boolean handleInput(ActivityScreen argActivity, String str) {
        String[] labels = UnitLabels.labels;

        // The first test is a full regular-expression match on the whole text. It launches with
        // defaults 8, so MultiMapper(5) becomes the bindings callback, and the
        // ActionDispatcher(15) passed here stays as the input callback.
        if (Pattern.compile(Closeables.hiddenString(113013474459648L, labels)).matcher(str).matches()) {
            String title = Closeables.hiddenString(113245402693632L, labels);
            launchTask(argActivity, str, title, new ActionDispatcher(15), null, 8);
            return true;
        }
        // Text with this prefix qualifies when it holds two or three ':' characters. Example: text
        // with three colons launches, while text with four falls through to the next tests.
        // Defaults 4 swap in ActionDispatcher(14) for the null input callback.
        if (StringChecks.startsWith(str, Closeables.hiddenString(113284057399296L, labels), false)) {
            int colonCount = 0;
            for (int index = 0; index < str.length(); index++) {
                if (str.charAt(index) == ':') {
                    colonCount++;
                }
            }
            if (2 <= colonCount && colonCount < 4) {
                launchTask(argActivity, str, Closeables.hiddenString(113374251712512L, labels), null, new DispatchingCallback(argActivity, 15, str), 4);
                return true;
            }
        }
        // Text containing neither '/' nor '.' is tried against each preset. The preset's name is
        // turned into a glob by replacing a fixed substring, and the first preset in the map's
        // iteration order whose glob matches wins. Its name becomes the dialog title.
        if (!StringChecks.containsChar(str, '/')) {
            if (!StringChecks.containsChar(str, '.')) {
                Iterator<Provider> it = Provider.PRESETS.getProviders().values().iterator();

                while (it.hasNext()) {
                    Provider preset = it.next();

                    String buildGlob = StringChecks.replace(
                            preset.name,
                            Closeables.hiddenString(113400021516288L, labels),
                            Closeables.hiddenString(113408611450880L, labels),
                            false);

                    if (StringChecks.globMatches(buildGlob, str)) {
                        launchTask(argActivity, str, preset.name, null, new ActionCallback(11, argActivity), 4);
                        return true;
                    }
                }
            }
        }
        boolean startsWithFlag4 = StringChecks.startsWith(str, Closeables.hiddenString(113412906418176L, labels), false);
        if (startsWithFlag4) {
            // counts the characters that compare at or above ':'
            int matchCount = 0;
            for (int index = 0; index < str.length(); index++) {
                if (ObjectUtils.compare(str.charAt(index), 58) >= 0) {
                    matchCount++;
                }
            }
            if (matchCount == 5) {
                launchTask(argActivity, str, Closeables.hiddenString(113430086287360L, labels), null, new ResponseHandler(argActivity, 16, str), 4);
                return true;
            }
        }
        // All four prefix tests must hold at once before this launch happens, with a
        // ParserCallback built from the text.
        if (StringChecks.startsWith(str, Closeables.hiddenString(113481625894912L, labels), false) && StringChecks.startsWith(str, Closeables.hiddenString(113515985633280L, labels), false) && StringChecks.startsWith(str, Closeables.hiddenString(113554640338944L, labels), false) && StringChecks.startsWith(str, Closeables.hiddenString(113593295044608L, labels), false)) {
            launchTask(argActivity, str, Closeables.hiddenString(113631949750272L, labels), null, new ParserCallback(str, 15, argActivity), 4);
            return true;
        }
        Provider.ProviderPresets presets = Provider.PRESETS;
        Closeables.hiddenString(89442693939200L, labels);

        String name = null;
        // Preset lookup by name is skipped while StudioCache.isDisabled is true, and name stays
        // null.
        if (!StudioCache.isDisabled) {
            Map<String, Provider> providers = presets.getProviders();

            String lowerCase;
            // The text is lower-cased with the default locale, and an empty text is used as it is.
            // An exact name match is searched first. Only if none is found are the presets' tag
            // sets checked, and the first preset found in map order is taken.
            if (str.length() == 0) {
                lowerCase = str;
            } else {
                Locale locale = Locale.getDefault();
                Closeables.hiddenString(89464168775680L, labels);
                lowerCase = str.toLowerCase(locale);
                Closeables.hiddenString(89532888252416L, labels);
            }

            Provider localPresetProvider = null;
            for (Provider candidate : providers.values()) {
                if (ObjectUtils.areEqual(candidate.name, lowerCase)) {
                    localPresetProvider = candidate;
                    break;
                }
            }
            if (localPresetProvider == null) {
                for (Provider candidate : providers.values()) {
                    if (candidate.tags.contains(lowerCase)) {
                        localPresetProvider = candidate;
                        break;
                    }
                }
            }
            Provider localPreset = localPresetProvider;
            if (localPreset != null) {
                name = localPreset.name;
            } else {
                name = null;
            }
        }
        if (name != null) {
            // A match launches with a fixed text instead of the typed text, and with defaults 12,
            // so both callbacks are replaced with their defaults.
            launchTask(argActivity, Closeables.hiddenString(113649129619456L, labels), name, null, null, 12);
            return true;
        }

        Provider.ProviderPresets presets2 = Provider.PRESETS;
        Closeables.hiddenString(89605902696448L, labels);

        String name2 = null;

        // The last fallback applies when the preset map has a particular key and the text starts
        // with a particular prefix. It also launches with defaults 12, but passes the typed text
        // itself.
        if (!StudioCache.isDisabled) {
            Map<String, Provider> providerMap2 = presets2.getProviders();

            if (providerMap2.containsKey(Closeables.hiddenString(89623082565632L, labels))) {
                name2 = StringChecks.startsWith(str, Closeables.hiddenString(89657442304000L, labels), false) ? Closeables.hiddenString(89687507075072L, labels) : null;
            }
        }
        if (name2 != null) {
            launchTask(argActivity, str, name2, null, null, 12);
            return true;
        }
        return false;
    }

    /**
     * Fills the url, login and password fields from a link. The four prefix tests are nested, so
     * all of them must pass, and any text failing one leaves the form untouched. The url field
     * gets the text with a prefix removed, and the apply button is shown.
     */
    public static final void fillFromUrl(ActivityScreen argActivity, String str) {
        String[] strArr = UnitLabels.labels;
        if (StringChecks.startsWith(str, Closeables.hiddenString(112717121716224L, strArr), false)) {
            if (StringChecks.startsWith(str, Closeables.hiddenString(112751481454592L, strArr), false)) {
                if (StringChecks.startsWith(str, Closeables.hiddenString(112790136160256L, strArr), false)) {
                    if (StringChecks.startsWith(str, Closeables.hiddenString(112828790865920L, strArr), false)) {
                        // Uri.parse is used only to read query parameters. getQueryParameter
                        // returns the decoded value of the first parameter with that name, or null
                        // when it is absent.
                        Uri parse = Uri.parse(str);
                        ProviderEditViews urlViews = argActivity.views;

                        if (urlViews == null) {
                            Closeables.hiddenString(112867445571584L, strArr);
                            urlViews = null;
                        }
                        urlViews.url.setText(StringChecks.removePrefix(str, Closeables.hiddenString(112876035506176L, strArr)));

                        ProviderEditViews loginViews = argActivity.views;
                        ProviderEditViews passViews = null;

                        if (loginViews == null) {
                            Closeables.hiddenString(112910395244544L, strArr);
                            loginViews = null;
                        }

                        String txt = parse.getQueryParameter(Closeables.hiddenString(112918985179136L, strArr));
                        String loginText;
                        // A missing login parameter is replaced by a fixed fallback text, so the
                        // login field is still overwritten rather than left as it was.
                        loginText = txt == null ? Closeables.hiddenString(112957639884800L, strArr) : txt;

                        loginViews.login.setText(loginText);
                        ProviderEditViews currentViews = argActivity.views;
                        if (currentViews == null) {
                            Closeables.hiddenString(112961934852096L, strArr);
                        } else {
                            passViews = currentViews;
                        }

                        txt = parse.getQueryParameter(Closeables.hiddenString(112970524786688L, strArr));
                        String passText;
                        // The password follows the same rule: its query parameter if present, a
                        // fixed fallback otherwise.
                        passText = txt == null ? Closeables.hiddenString(113009179492352L, strArr) : txt;

                        passViews.pass.setText(passText);
                        argActivity.setApplyVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Builds and schedules a DialogTask. In defaults, bit 4 replaces the given input callback with
     * ActionDispatcher(14), and bit 8 replaces the given bindings callback with MultiMapper(5).
     * Example: 12 sets both bits, so both given callbacks are ignored. 4 keeps the bindings
     * callback and replaces the input callback.
     */
    public static void launchTask(ActivityScreen argActivity,
                                  String argUrl, String argTitle,
                                  ActionDispatcher iDialogCallback,
                                  Callback bindingsCallback,
                                  int defaults) {
        ActionDispatcher resolvedInputCallback =
                (defaults & 4) != 0 ? new ActionDispatcher(14) : iDialogCallback;

        Callback resolvedBindingsCallback =
                (defaults & 8) != 0 ? new MultiMapper(5) : bindingsCallback;

        // While ProfileMatcher.selectedId is non-null, nothing is scheduled. The method returns
        // quietly, and handleInput still reports that the input was handled.
        if (ProfileMatcher.selectedId != null) {
            return;
        }

        DialogTask task = new DialogTask(
                resolvedInputCallback,
                argUrl,
                argTitle,
                argActivity,
                resolvedBindingsCallback
        );

        // The task goes to the shared TaskScheduler instance through scheduleDefault, and this
        // method does not wait for it.
        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, task);
    }

}
