package app.core;

/**
 * Asks the provider settings menu to rebuild its settings and returns kotlin Unit; it has no other
 * effect.
 */
public final class RefreshAction implements ua.a_2 {
   public final ProviderSettingsMenu controller;

   public RefreshAction(ProviderSettingsMenu controller) {
      this.controller = controller;
   }

   @Override
   public final Object b() {
      this.controller.buildSettings();
      return kotlin.Unit.INSTANCE;
   }
}
