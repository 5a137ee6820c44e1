package registry;

import java.util.ArrayList;
import java.util.Arrays;

import app.playstate.ConfigRegistry;
import oa.ConfigSource;

/** Every config registry entry in declaration order (ConfigRegistry.ENTRIES). */
public final class RegistryList extends ArrayList<ConfigRegistry> implements ConfigSource {

    public RegistryList(ConfigRegistry[] entries) {
        super(Arrays.asList(entries));
    }
}
