// Stand-in for the app's HTTP API server: the wallet side (app/http/RechargeApi, PayApi, WalletApi,
// BagApi). The recharge tiers grouped by pay way, with the user's real-name state, total recharged
// and the total from which real-name authentication is needed; the first-recharge packages (gifts on
// top of the coins, each sold under every pay way) while the user has never recharged; a recharge
// order, its pay order (the order string handed to the pay SDK) and the pay order's status. No
// payment provider reports to this server, so an order stays waiting for its payment (status 11) and
// the wallet does not grow. The bag's gifts (how many the user holds, kept for good); the wallet
// records (one wallet type, one month, income or spending or both, newest first, 20 a page after the
// last record of the page before); real-name authentication (the ID photos sent, and the user's
// state: passed, sent and waiting, or refused with the review's remark; the review happens outside
// the app); withdrawing pink diamonds (wallet type 15) to a bound bank card: the amounts allowed, the
// cards, unbinding one, the request (taken off the wallet at once, paid out outside the app).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class WalletRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/recharge/getCoinRechargeItems", call -> {
            State.User me = call.me();
            Map<String, Object> answer = ConfigRoutes.list(ways(state.rechargeItems));
            answer.put("auth", me.realNameAuth);
            answer.put("recharged", String.valueOf(me.recharged));
            answer.put("maxAmount", String.valueOf(state.realNameRechargeLimit));
            return answer;
        });
        server.route("api-app/v1/config/getFirstRechargePackageGrade", call -> {
            State.User me = call.me();
            List<Map<String, Object>> grades = new ArrayList<>();
            for (State.FirstRechargePackage pack : me.recharged > 0 ? new ArrayList<State.FirstRechargePackage>()
                    : state.firstRechargePackages) {
                List<Map<String, Object>> gifts = new ArrayList<>();
                for (Map.Entry<String, Integer> entry : pack.gifts.entrySet()) {
                    State.Gift gift = state.gift(entry.getKey());
                    Map<String, Object> reward = new LinkedHashMap<>();
                    reward.put("name", gift.giftName);
                    reward.put("count", String.valueOf(entry.getValue()));
                    reward.put("img", gift.giftIcon);
                    reward.put("des", gift.giftName + " x" + entry.getValue());
                    gifts.add(reward);
                }
                Map<String, Object> grade = new LinkedHashMap<>();
                grade.put("grade", pack.grade);
                grade.put("price", String.valueOf(pack.price));
                grade.put("package", gifts);
                grade.put("payItems", ways(pack.items));
                grades.add(grade);
            }
            return grades;
        });
        server.route("api-app/v1/recharge/addCoinRechargeOrder", call -> {
            State.User me = call.me();
            String itemId = call.require("itemId");
            List<State.RechargeItem> onSale = new ArrayList<>(state.rechargeItems);
            if (me.recharged == 0) {
                for (State.FirstRechargePackage pack : state.firstRechargePackages) {
                    onSale.addAll(pack.items);
                }
            }
            State.RechargeItem item = onSale.stream()
                    .filter(tier -> tier.itemId.equals(itemId)).findFirst().orElse(null);
            if (item == null) {
                throw new ApiError("PARAM_ERROR", "No such recharge item");
            }
            State.RechargeOrder order = new State.RechargeOrder();
            order.orderId = "o" + (state.rechargeOrders.size() + 1);
            order.userId = me.userId;
            order.item = item;
            state.rechargeOrders.put(order.orderId, order);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("orderId", order.orderId);
            answer.put("payWay", item.payWay);
            return answer;
        });
        server.route("api-app/v1/pay/addPayOrder", call -> {
            State.RechargeOrder order = order(state, call);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("orderId", order.orderId);
            // The order string the pay SDK is handed.
            answer.put("payParams", "out_trade_no=" + order.orderId + "&total_amount=" + order.item.price
                    + "&subject=" + order.item.coin + "%20coins");
            return answer;
        });
        server.route("api-app/v1/bag/getGiftList", call -> ConfigRoutes.list(bagGifts(state, call.me())));
        server.route("api-app/v1/wallet/getUserCoinHisList", call -> {
            State.User me = call.me();
            int walletType = call.intParam("walletType", 0);
            int isIncome = call.intParam("isIncome", -1);
            String yearMonth = call.param("yearMonth");
            String lastId = call.param("lastId");
            List<State.CoinRecord> records = new ArrayList<>();
            for (State.CoinRecord record : state.coinRecords) {
                if (record.userId.equals(me.userId) && record.walletType == walletType
                        && (isIncome == -1 || (isIncome == 1) == (record.amount > 0))
                        && (yearMonth == null || yearMonth.equals(new SimpleDateFormat("yyyyMM").format(new Date(record.time))))) {
                    records.add(0, record);
                }
            }
            int from = 0;
            for (int i = 0; lastId != null && i < records.size(); i++) {
                if (records.get(i).recordId.equals(lastId)) {
                    from = i + 1;
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.CoinRecord record : records.subList(from, Math.min(from + 20, records.size()))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("recordId", record.recordId);
                item.put("balanceValue", String.valueOf(record.amount));
                item.put("hisRemarks", record.remarks);
                item.put("createTime", record.time);
                list.add(item);
            }
            Map<String, Object> answer = ConfigRoutes.list(list);
            answer.put("lastId", list.isEmpty() ? lastId : list.get(list.size() - 1).get("recordId"));
            return answer;
        });
        server.route("api-app/v1/wallet/getAuthInfo", call -> {
            State.User me = call.me();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("authStatus", me.realNameAuth);
            answer.put("ocrStatus", me.idFaceImg == null ? null : "0");
            answer.put("remark", me.realNameRemark);
            return answer;
        });
        server.route("api-app/v1/wallet/addId", call -> {
            State.User me = call.me();
            me.idFaceImg = call.require("faceImg");
            me.idNationImg = call.require("nationImg");
            me.realNameRemark = null;
            return null;
        });
        server.route("api-app/v1/wallet/getWithdrawPinkList", call -> {
            call.me();
            return state.withdrawAmounts;
        });
        server.route("api-app/v1/wallet/getBankcardList", call -> {
            State.User me = call.me();
            List<Map<String, Object>> cards = new ArrayList<>();
            for (State.BankCard card : me.bankCards) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cardId", card.cardId);
                item.put("bankName", card.bankName);
                item.put("cardNoMask", "**** " + card.cardNo.substring(Math.max(0, card.cardNo.length() - 4)));
                cards.add(item);
            }
            Map<String, Object> answer = ConfigRoutes.list(cards);
            answer.put("realNameMask", me.realNameAuth ? me.userName.substring(0, 1) + "*" : "");
            return answer;
        });
        server.route("api-app/v1/wallet/unBindCard", call -> {
            String cardId = call.require("cardId");
            if (!call.me().bankCards.removeIf(card -> card.cardId.equals(cardId))) {
                throw new ApiError("PARAM_ERROR", "No such bank card");
            }
            return null;
        });
        server.route("api-app/v1/wallet/applyWithdrawByPink", call -> {
            State.User me = call.me();
            if (!me.realNameAuth) {
                throw new ApiError("NEED_AUTH", "Real-name authentication is needed to withdraw");
            }
            String cardId = call.require("cardId");
            State.BankCard card = me.bankCards.stream().filter(c -> c.cardId.equals(cardId)).findFirst().orElse(null);
            long amount = Long.parseLong(call.require("amount"));
            if (card == null || !state.withdrawAmounts.contains(amount)) {
                throw new ApiError("PARAM_ERROR", "No such bank card or amount");
            }
            long balance = me.wallet.getOrDefault(15, 0L);
            if (balance < amount) {
                throw new ApiError("BALANCE_NOT_ENOUGH", "Not enough pink diamonds");
            }
            me.wallet.put(15, balance - amount);
            State.Withdrawal withdrawal = new State.Withdrawal();
            withdrawal.userId = me.userId;
            withdrawal.card = card;
            withdrawal.amount = amount;
            withdrawal.time = System.currentTimeMillis();
            state.withdrawals.add(withdrawal);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("balance", balance - amount);
            answer.put("actualAmount", String.valueOf(amount));
            return answer;
        });
        server.route("api-app/v1/pay/getPayStatus", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("payStatus", order(state, call).payStatus);
            return answer;
        });
    }

    /** The items grouped by pay way, as RechargeWayEntity reads them. */
    private static List<Map<String, Object>> ways(List<State.RechargeItem> onSale) {
        Map<Integer, Map<String, Object>> ways = new LinkedHashMap<>();
        for (State.RechargeItem item : onSale) {
            Map<String, Object> way = ways.computeIfAbsent(item.payWay, payWay -> {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("payWay", payWay);
                entry.put("payWayName", item.payWayName);
                entry.put("items", new ArrayList<Map<String, Object>>());
                return entry;
            });
            Map<String, Object> tier = new LinkedHashMap<>();
            tier.put("itemId", item.itemId);
            tier.put("itemCoin", String.valueOf(item.coin));
            tier.put("itemPrice", String.valueOf(item.price));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) way.get("items");
            items.add(tier);
        }
        return new ArrayList<>(ways.values());
    }

    private static List<Map<String, Object>> bagGifts(State state, State.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> held : user.bag.entrySet()) {
            State.Gift gift = state.gift(held.getKey());
            if (gift != null && held.getValue() > 0) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("itemId", gift.giftId);
                item.put("quantity", held.getValue());
                item.put("expireTime", -1);
                item.put("item", gift);
                list.add(item);
            }
        }
        return list;
    }

    /** The asking user's order named by the orderId parameter. */
    private static State.RechargeOrder order(State state, BackendServer.Call call) throws ApiError {
        State.RechargeOrder order = state.rechargeOrders.get(call.require("orderId"));
        if (order == null || !order.userId.equals(call.me().userId)) {
            throw new ApiError("PARAM_ERROR", "No such order");
        }
        return order;
    }
}
