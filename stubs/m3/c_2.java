// Stand-in for com.android.billingclient.api.BillingFlowParams (obfuscated m3.c_2) and its product
// parameters (a_2, built by a_3) and subscription update parameters (b_2).
package m3;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public boolean a;
    public b_2 b;
    public List c;
    public ArrayList d;

    public static class a_2 {
        public final d_2 a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class a_3 {
            public d_2 a;
            public String b;
        }
    }

    public static class b_2 {
        public String oldToken;
    }
}
