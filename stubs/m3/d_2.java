// Stand-in for com.android.billingclient.api.ProductDetails (obfuscated m3.d_2): the product's
// JSON (b), its one-time offer (a()) and subscription offers (h, each c_2 with its token a).
package m3;

import org.json.JSONObject;

import java.util.ArrayList;

public class d_2 {
    public final JSONObject b;
    public final ArrayList<c_2> h;
    public final b_2 oneTimeOffer;

    public d_2(JSONObject json, b_2 oneTimeOffer, ArrayList<c_2> subscriptionOffers) {
        this.b = json;
        this.oneTimeOffer = oneTimeOffer;
        this.h = subscriptionOffers;
    }

    /** getOneTimePurchaseOfferDetails. */
    public final b_2 a() {
        return this.oneTimeOffer;
    }

    public static class b_2 {
        public final String a;

        public b_2(String offerToken) {
            this.a = offerToken;
        }
    }

    public static class c_2 {
        public final String a;

        public c_2(String offerToken) {
            this.a = offerToken;
        }
    }
}
