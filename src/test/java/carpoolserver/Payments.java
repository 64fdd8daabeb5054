package carpoolserver;

import java.lang.reflect.Field;

/**
 * Test-only stand-in for the payment provider's notice that a recharge was paid, which no part of
 * the app or the server can give: marks the charge paid and adds its amount to its user's balance.
 */
public final class Payments {

    private Payments() {
    }

    public static void payRecharge(CarpoolServer server, String chargeId) throws Exception {
        Field f = CarpoolServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Store st = (Store) f.get(server);
        synchronized (st) {
            Store.Charge c = st.charges.get(chargeId);
            if (c == null || !c.kind.equals("recharge") || c.paid) {
                throw new IllegalStateException("no unpaid recharge " + chargeId);
            }
            c.paid = true;
            Store.User u = st.users.get(c.uid);
            u.balance = Math.round((u.balance + c.amount) * 100) / 100.0;
        }
    }
}
