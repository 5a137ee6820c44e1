package app.playback;

import kotlin.jvm.functions.Function0;
import app.actions.DefaultsProvider;
import app.lang.Lazy;

import kotlin.jvm.functions.Function1;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A kind of playlist provider (M3U playlist, Xtream, portal, …): what the add/edit form asks for,
 * and the factory that makes the playlist source of an entry of this kind. The kinds the app
 * offers are in {@link #PRESETS}.
 */
public final class Provider {
    /**
     * The kinds, by id, in the order the app offers them.
     */
    public static final ProviderPresets PRESETS = new ProviderPresets();

    public final String id;
    /**
     * The name shown for the kind; the id stands for it when there is none.
     */
    public final String name;
    /**
     * 2 keeps the kind out of the add menu, 0x40 makes a source as soon as an entry is stored,
     * 0x8000 marks a kind of the app's own.
     */
    public final int flags;
    /**
     * The source factory: takes the provider entry, gives its BaseProvider.
     */
    public final Function1 factory;
    /**
     * The form's fields: 1 address, 2 login and password, 4 token, 8 server choice, 32 a fixed
     * label for the address.
     */
    public final int type;
    /**
     * The versions (or servers) offered in the form, and the value stored for each, entry for
     * entry.
     */
    public final String[] urls;
    public final String[] aliases;
    /** The aliases as a list, which the preset lookup searches. */
    public final List<String> tags;
    /**
     * Texts of the form (labels, hints) and fixed parameters, by key.
     */
    public final Map<String, String> extras;
    /**
     * The groups of the add menu that the kind is listed under.
     */
    public final String[] groups;
    /**
     * The input keys that the form offers for this kind.
     */
    public final Supplier<List> channelsSupplier;
    /**
     * Asked before the kind is offered; null when it is always offered.
     */
    public final Function0<Boolean> enabledCheck;
    public final boolean hidden;

    public Provider(String id, String name, int flags, Function1 factory, int type, String[] urls, String[] aliases,
                    Map<String, String> extras, String[] groups, Supplier<List> channelsSupplier, Object enabledCheck, int mask) {
        this.id = id;
        this.name = name;
        this.flags = flags;
        this.factory = factory;
        this.type = type;
        this.urls = urls != null ? urls : new String[0];
        this.aliases = aliases != null ? aliases : new String[0];
        this.tags = java.util.Arrays.asList(this.aliases);
        this.extras = extras != null ? extras : Collections.emptyMap();
        this.groups = groups != null ? groups : new String[0];
        this.channelsSupplier = channelsSupplier != null ? channelsSupplier : Collections::emptyList;
        this.enabledCheck = (Function0<Boolean>) enabledCheck;
        this.hidden = false;
    }

    /** The kind's own check refuses it now (see enabledCheck); a kind without a check is never disabled. */
    public final boolean isDisabled() {
        return enabledCheck != null && !Boolean.TRUE.equals(enabledCheck.invoke());
    }

    public final String getDisplayName() {
        return name != null ? name : id;
    }

    /**
     * A kind of the app's own, not a playlist that the user brings.
     */
    public final boolean isSpecial() {
        return (flags & 0x8000) != 0;
    }

    /**
     * The list of kinds, made once from the app's definitions.
     */
    public static final class ProviderPresets {
        private final Lazy<Map<String, Provider>> providers = new Lazy<>(new DefaultsProvider(23));

        public final Map<String, Provider> getProviders() {
            return providers.getValue();
        }
    }
}
