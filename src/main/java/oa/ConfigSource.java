package oa;

import java.util.List;

import app.playstate.ConfigRegistry;

/** The stored config entries, in their registry order, as the backup restore walks them. */
public interface ConfigSource extends List<ConfigRegistry> {
}
