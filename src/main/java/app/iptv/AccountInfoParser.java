/*
 * Copies account details from a JSON response into the PortalApi.RequestOptions held in the shared
 * CategoryHolder, one field per call. An instance built with the two-argument constructor (mode 1)
 * routes top-level keys: "user_info" is read by a mode-0 AccountInfoParser, "server_info" by a
 * ServerInfoParser, and anything else is skipped. Mode 0 handles each user_info field by name.
 * Every instance shares one reader and one holder, so each call must find the reader positioned on
 * the value of the key it is given, and it must consume exactly that value.
 */
package app.iptv;

import android.util.JsonReader;

import app.core2.JsonReaders;

import app.util.ObjectUtils;

import kotlin.Unit;

import app.collections.EmptyLists;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import app.functions.Callback;

import app.refs.CategoryHolder;

public final class AccountInfoParser implements Callback {
    /**
     * Selects the behaviour of invoke: 0 reads individual user_info fields, and any other value
     * routes the top-level keys.
     */
    public final int mode;
    public final JsonReader $reader;
    public final CategoryHolder $state;

    /**
     * The key argument is not stored. Instances built here always handle single fields.
     */
    public AccountInfoParser(CategoryHolder state, JsonReader reader, String key) {
        this.mode = 0;
        this.$state = state;
        this.$reader = reader;
    }

    @Override
    public final Object invoke(Object key) {
        try {
            String key2 = (String) key;
            switch (this.mode) {
                case 0:
                    switch (key2) {
                        case "exp_date":
                            ((PortalApi.RequestOptions) this.$state.value).expiry = this.$reader.nextString();
                            break;
                        // A value that hits end of input on peek becomes an empty list rather than
                        // an error. Otherwise a JSON array of strings is read in order into a new
                        // list.
                        case "allowed_output_formats": {
                            PortalApi.RequestOptions info = (PortalApi.RequestOptions) this.$state.value;
                            List formats;
                            readFormats:
                            {
                                try {
                                    // peek only inspects the next token; it throws EOFException
                                    // when the input ends before a value.
                                    this.$reader.peek();
                                } catch (EOFException e) {
                                    formats = EmptyLists.INSTANCE;
                                    break readFormats;
                                }
                                ArrayList list = new ArrayList<>();
                                formats = list;
                                this.$reader.beginArray();
                                while (this.$reader.hasNext()) {
                                    list.add(this.$reader.nextString());
                                }
                                this.$reader.endArray();
                            }
                            info.formats = formats;
                            break;
                        }
                        case "status":
                            ((PortalApi.RequestOptions) this.$state.value).status = this.$reader.nextString();
                            break;
                        case "max_connections":
                            ((PortalApi.RequestOptions) this.$state.value).connections = this.$reader.nextInt();
                            break;
                        // The username value is read only so the reader moves past it; nothing is
                        // stored. The getClass call throws NullPointerException if the holder is
                        // empty.
                        case "username": {
                            String username = this.$reader.nextString();
                            this.$state.value.getClass();
                            break;
                        }
                        case "auth":
                            ((PortalApi.RequestOptions) this.$state.value).authorized = ObjectUtils.areEqual(this.$reader.nextString(), "1");
                            break;
                        case "is_trial":
                            ((PortalApi.RequestOptions) this.$state.value).trial = ObjectUtils.areEqual(this.$reader.nextString(), "1");
                            break;
                        case "message":
                            ((PortalApi.RequestOptions) this.$state.value).detail = this.$reader.nextString();
                            break;
                        case "password": {
                            String password = this.$reader.nextString();
                            this.$state.value.getClass();
                            break;
                        }
                        // Unknown fields are skipped, nested objects included, so the next key
                        // read stays aligned.
                        default:
                            this.$reader.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                default:
                    // The nested parser shares this holder, so user_info fields land in the same
                    // RequestOptions object.
                    if (ObjectUtils.areEqual(key2, "user_info")) {
                        JsonReaders.readObjectFields(this.$reader, new AccountInfoParser(this.$state, this.$reader, key2));
                    } else if (ObjectUtils.areEqual(key2, "server_info")) {
                        JsonReaders.readObjectFields(this.$reader, new ServerInfoParser(this.$state, this.$reader, key2, 1));
                    } else {
                        this.$reader.skipValue();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Checked I/O and parse exceptions from the reader leave invoke unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mode 1 is the entry point for the top-level object of the response.
     */
    public AccountInfoParser(JsonReader reader, CategoryHolder state) {
        this.mode = 1;
        this.$reader = reader;
        this.$state = state;
    }

    // Rethrows checked exceptions from JsonReader without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
