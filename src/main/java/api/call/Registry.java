package api.call;

/**
 * Holds one listener's registry key; the key is cleared once the listener is unregistered, so the
 * registration is not stored again.
 */
public final class Registry {
  public RegistryKey key;

  public Registry(RegistryKey key) {
    this.key = key;
  }

  /**
   * Names one registered listener by the listener itself and its type; two keys for the same
   * listener and type are equal, so a remove task finds the stored registration.
   */
  public static final class RegistryKey {
    public final Object listener;
    public final String type;

    public RegistryKey(Object listener, String type) {
      this.listener = listener;
      this.type = type;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof RegistryKey)) {
        return false;
      }
      RegistryKey other = (RegistryKey) o;
      // The listener is compared by identity, as the same object was registered.
      return listener == other.listener && type.equals(other.type);
    }

    @Override
    public int hashCode() {
      return System.identityHashCode(listener) * 31 + type.hashCode();
    }
  }
}
