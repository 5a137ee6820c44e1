/*
 * Pairs an api value with an int id, passing api to w7.l_2.e first.
 */
package api.call;

public final class FeatureKey {
  public final s7.a_2 api;
  public final int id;

  public FeatureKey(s7.a_2 api, int id) {
    w7.l_2.e(api);
    this.api = api;
    this.id = id;
  }
}
