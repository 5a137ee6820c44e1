// Stand-in for the crash-report SDK's plugin type (named app.model.TracerPlugin in the code): each
// plugin has a name, reported among the hosted libraries.
package app.model;

public interface TracerPlugin {
    String getName();
}
