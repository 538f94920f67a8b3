// Stand-in for the app's HTTP API server: the wallet side (app/http/RechargeApi, PayApi, WalletApi,
// BagApi). The recharge tiers grouped by pay way, with the user's real-name state, total recharged
// and the total from which real-name authentication is needed; the first-recharge packages (gifts on
// top of the coins, each sold under every pay way) while the user has never recharged; a recharge
// order, its pay order (what the pay way's SDK is handed: WeChat Pay's PayReq fields as JSON,
// Alipay's order string) and the pay order's status. An order waits for its payment (status 11)
// until the provider's notice reaches the server (PayNotices, which only a test calls here): then
// it is paid (99) and the wallet grows. The bag's gifts (how many the user holds, kept for good); the wallet
// records (one wallet type, one month, income or spending or both, newest first, 20 a page after the
// last record of the page before); real-name authentication (the ID photos sent, and the user's
// state: passed, sent and waiting, or refused with the review's remark; the review happens outside
// the app); withdrawing pink diamonds (wallet type 15) to a bound bank card: the amounts allowed, the
// cards, unbinding one, the request (taken off the wallet at once, paid out outside the app); and
// the older ways: stardust to a card, coins to the user's Alipay account (bound with the auth code
// the Alipay SDK gives back), with the records of each wallet's withdrawals. Binding a card: the
// bank and card type its number's prefix names (State.cardBins), then the card with the phone
// number the bank holds. The sum of a month's wallet records.
package backend;

import com.google.gson.Gson;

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
            if (order.item.payWay == 301) {
                // WeChat Pay: the fields of the SDK's PayReq, as JSON (WXPayActivity reads it so).
                Map<String, Object> request = new LinkedHashMap<>();
                request.put("appId", state.wechatAppId);
                request.put("partnerId", state.wechatMerchantId);
                request.put("prepayId", "prepay-" + order.orderId);
                request.put("nonceStr", State.sha256Hex(order.orderId + System.nanoTime()).substring(0, 32));
                request.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                request.put("packageValue", "Sign=WXPay");
                request.put("sign", State.sha256Hex(request.toString()).toUpperCase());
                answer.put("payParams", new Gson().toJson(request));
            } else {
                // Alipay: the order string PayTask.payV2 is handed.
                answer.put("payParams", "out_trade_no=" + order.orderId + "&total_amount=" + order.item.price
                        + "&subject=" + order.item.coin + "%20coins");
            }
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
                item.put("cardType", card.cardType);
                item.put("mobileMask", mask(card.mobile));
                cards.add(item);
            }
            Map<String, Object> answer = ConfigRoutes.list(cards);
            answer.put("realNameMask", realNameMask(me));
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
            return withdraw(state, me, 15, card, amount);
        });
        server.route("api-app/v1/wallet/applyWithdrawByStarDust", call -> {
            // Stardust (wallet 14) to a bound bank card, any amount up to the balance.
            State.User me = call.me();
            String cardId = call.require("cardId");
            State.BankCard card = me.bankCards.stream().filter(c -> c.cardId.equals(cardId)).findFirst().orElse(null);
            if (card == null) {
                throw new ApiError("PARAM_ERROR", "No such bank card");
            }
            return withdraw(state, me, Seed.STAR_CHEN, card, amount(me, call, Seed.STAR_CHEN));
        });
        server.route("api-app/v1/wallet/applyWithdraw", call -> {
            // Coins (wallet 11) to the user's Alipay account.
            State.User me = call.me();
            if (me.alipayAccount.isEmpty()) {
                throw new ApiError("OPERATION_FAILED", "Bind an Alipay account first");
            }
            return withdraw(state, me, Seed.STAR_COIN, null, amount(me, call, Seed.STAR_COIN));
        });
        server.route("api-app/v1/wallet/getWithdrawHisList", call -> {
            State.User me = call.me();
            int walletType = call.intParam("walletType", 15);
            String applyStatus = call.param("applyStatus");
            String yearMonth = call.param("yearMonth");
            List<State.Withdrawal> withdrawals = new ArrayList<>();
            for (State.Withdrawal withdrawal : state.withdrawals) {
                if (withdrawal.userId.equals(me.userId) && withdrawal.walletType == walletType
                        && (applyStatus == null || applyStatus.equals(String.valueOf(withdrawal.applyStatus)))
                        && (yearMonth == null || yearMonth.equals(new SimpleDateFormat("yyyyMM").format(new Date(withdrawal.time))))) {
                    withdrawals.add(0, withdrawal);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Withdrawal withdrawal : RoomRoutes.page(withdrawals, call)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("amount", String.valueOf(withdrawal.amount));
                item.put("actualAmount", String.valueOf(withdrawal.amount));
                item.put("taxAmount", "0");
                item.put("applyStatus", withdrawal.applyStatus);
                item.put("hisCreateTime", withdrawal.time);
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/wallet/queryCard", call -> {
            // The bank and card type the number's prefix names, with the holder's masked name (a
            // card is bound to the user's own real name; the stand-in keeps no ID numbers).
            State.User me = call.me();
            if (!me.realNameAuth) {
                throw new ApiError("NEED_AUTH", "Real-name authentication is needed to bind a card");
            }
            State.CardBin bin = cardBin(state, call.require("cardNo"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("bankName", bin.bankName);
            answer.put("cardType", bin.cardType);
            answer.put("realNameMask", realNameMask(me));
            return answer;
        });
        server.route("api-app/v1/wallet/verifyConfirm", call -> {
            // Binds the card with the phone number its bank holds.
            State.User me = call.me();
            if (!me.realNameAuth) {
                throw new ApiError("NEED_AUTH", "Real-name authentication is needed to bind a card");
            }
            String cardNo = call.require("cardNo");
            String mobile = call.require("mobile").trim();
            if (!mobile.matches("\\d{5,15}")) {
                throw new ApiError("PHONE_ERROR", "Invalid phone number");
            }
            State.CardBin bin = cardBin(state, cardNo);
            if (me.bankCards.stream().anyMatch(card -> card.cardNo.equals(cardNo))) {
                throw new ApiError("OPERATION_FAILED", "This card is already bound");
            }
            State.BankCard card = new State.BankCard();
            card.cardId = "c" + (me.bankCards.size() + 1) + "-" + me.userId;
            card.bankName = bin.bankName;
            card.cardType = bin.cardType;
            card.cardNo = cardNo;
            card.mobile = mobile;
            me.bankCards.add(card);
            return null;
        });
        server.route("api-app/v1/wallet/getUserCoinHisSum", call -> {
            // The sum of the records getUserCoinHisList lists for the same month, kind and wallet.
            State.User me = call.me();
            int walletType = call.intParam("walletType", 0);
            int isIncome = call.intParam("isIncome", -1);
            String yearMonth = call.param("yearMonth");
            long total = 0;
            for (State.CoinRecord record : state.coinRecords) {
                if (record.userId.equals(me.userId) && record.walletType == walletType
                        && (isIncome == -1 || (isIncome == 1) == (record.amount > 0))
                        && (yearMonth == null || yearMonth.equals(new SimpleDateFormat("yyyyMM").format(new Date(record.time))))) {
                    total += record.amount;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total", String.valueOf(total));
            return answer;
        });
        server.route("api-app/v1/user/getAlipayAuthParams", call -> {
            // The authorisation request the Alipay SDK is handed for this user.
            State.User me = call.me();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("appId", state.alipayAppId);
            answer.put("infoStr", "apiname=com.alipay.account.auth&app_id=" + state.alipayAppId
                    + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + me.userId);
            return answer;
        });
        server.route("api-app/v1/user/bindAlipay", call -> {
            // The auth code the SDK gave back stands for the authorisation; the account is kept.
            State.User me = call.me();
            call.require("authCode");
            String account = call.param("account");
            if (account == null || account.trim().isEmpty()) {
                throw new ApiError("PARAM_ERROR", "Enter the Alipay account");
            }
            me.alipayAccount = account.trim();
            return null;
        });
        server.route("api-app/v1/pay/getPayStatus", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("payStatus", order(state, call).payStatus);
            return answer;
        });
    }

    /** Takes the amount off the wallet as a withdrawal waiting for review; the answer as BalanceEntity. */
    private static Map<String, Object> withdraw(State state, State.User me, int walletType, State.BankCard card, long amount) {
        long balance = me.wallet.getOrDefault(walletType, 0L) - amount;
        me.wallet.put(walletType, balance);
        State.Withdrawal withdrawal = new State.Withdrawal();
        withdrawal.userId = me.userId;
        withdrawal.card = card;
        withdrawal.amount = amount;
        withdrawal.walletType = walletType;
        withdrawal.time = System.currentTimeMillis();
        state.withdrawals.add(withdrawal);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("balance", balance);
        answer.put("actualAmount", String.valueOf(amount));
        return answer;
    }

    /** The call's amount, once the user is authenticated and the wallet holds it. */
    private static long amount(State.User me, BackendServer.Call call, int walletType) throws ApiError {
        if (!me.realNameAuth) {
            throw new ApiError("NEED_AUTH", "Real-name authentication is needed to withdraw");
        }
        long amount = Long.parseLong(call.require("amount"));
        if (amount <= 0 || amount > me.wallet.getOrDefault(walletType, 0L)) {
            throw new ApiError("BALANCE_NOT_ENOUGH", "Not enough to withdraw");
        }
        return amount;
    }

    private static State.CardBin cardBin(State state, String cardNo) throws ApiError {
        for (State.CardBin bin : state.cardBins) {
            if (cardNo.matches("\\d{12,19}") && cardNo.startsWith(bin.prefix)) {
                return bin;
            }
        }
        throw new ApiError("PARAM_ERROR", "No bank issues this card number");
    }

    private static String realNameMask(State.User user) {
        return user.realNameAuth ? user.userName.substring(0, 1) + "*" : "";
    }

    /** The phone number with its middle hidden: 138****0001. */
    private static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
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
