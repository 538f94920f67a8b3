// Stand-in for the payment providers' notices to the app's server: the asynchronous message by
// which WeChat Pay or Alipay tells the server that a pay order was paid. No provider reaches this
// server and the pay SDK stand-ins answer unpaid, so only a test's own call gives a notice: paid
// marks the order paid as the provider's notice would, and the server then credits it (the tier's
// diamonds into the wallet with a record, the price into the user's total recharged, a
// first-recharge package's gifts into the bag). getPayStatus then answers paid.
package backend;

import java.util.Map;

public final class PayNotices {

    private PayNotices() {
    }

    /** The provider's notice that the pay order was paid. */
    public static void paid(BackendServer backend, String orderId) {
        State state = backend.state;
        synchronized (state) {
            State.RechargeOrder order = state.rechargeOrders.get(orderId);
            if (order == null || order.payStatus == 99) {
                throw new IllegalArgumentException("No unpaid order " + orderId);
            }
            order.payStatus = 99;
            State.User user = state.users.get(order.userId);
            user.wallet.merge(Seed.STAR_DIAMOND, order.item.coin, Long::sum);
            user.recharged += order.item.price;
            State.CoinRecord record = new State.CoinRecord();
            record.recordId = "h" + (state.coinRecords.size() + 1);
            record.userId = user.userId;
            record.walletType = Seed.STAR_DIAMOND;
            record.amount = order.item.coin;
            record.remarks = "Recharge";
            record.time = System.currentTimeMillis();
            state.coinRecords.add(record);
            for (State.FirstRechargePackage pack : state.firstRechargePackages) {
                if (pack.items.contains(order.item)) {
                    for (Map.Entry<String, Integer> gift : pack.gifts.entrySet()) {
                        user.bag.merge(gift.getKey(), gift.getValue(), Integer::sum);
                    }
                }
            }
        }
    }
}
