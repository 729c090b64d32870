// Stand-in (replacement) for the app's backend, which cannot be had here: the api/pay/* endpoints (event
// eligibility and points payment, coin balance and coin-to-points exchange, VIP catalogue, orders). No payment
// provider exists here: orders are created unpaid and stay unpaid, nobody becomes VIP and no coins are credited.
// The only completion is Activities.markPaid(orderId), which tests call for event orders.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Pay {

    private Pay() {
    }

    /** trade_status: "0" unpaid (never completed), "2" paid. */
    static final String UNPAID = "0";
    static final String PAID = "2";

    /** Coins to points: from_coin coins buy to_score points. */
    public static int fromCoin = 1;
    public static int toScore = 10;

    /** An order from api/pay/createOrder. goods_type: "1" coins, "2" event fee (goods_id = aid), "3" VIP. */
    public static final class Order {
        public final String outTradeNo;
        public final String uid;
        public final String goodsType;
        public final String goodsId;
        public final String price;
        public final String description;
        public final String coinNum;
        public final String vipType;
        public final String payType;
        public String tradeStatus = UNPAID;
        public final long time = System.currentTimeMillis();

        Order(String outTradeNo, String uid, String goodsType, String goodsId, String price, String description,
              String coinNum, String vipType, String payType) {
            this.outTradeNo = outTradeNo;
            this.uid = uid;
            this.goodsType = goodsType;
            this.goodsId = goodsId;
            this.price = price;
            this.description = description;
            this.coinNum = coinNum;
            this.vipType = vipType;
            this.payType = payType;
        }
    }

    /** A VIP catalogue entry (vipGradelist): the undiscounted price and the discount. */
    public static final class Goods {
        public final String id;
        public final String level;
        public final String months;
        public final String price;
        public final String discount;
        public final String description;

        Goods(String id, String level, String months, String price, String discount, String description) {
            this.id = id;
            this.level = level;
            this.months = months;
            this.price = price;
            this.discount = discount;
            this.description = description;
        }
    }

    /** A coin-to-points exchange (rechargeScoreRecord). */
    public static final class Exchange {
        public final String uid;
        public final int coin;
        public final int score;
        public final long time = System.currentTimeMillis();

        Exchange(String uid, int coin, int score) {
            this.uid = uid;
            this.coin = coin;
            this.score = score;
        }
    }

    /** Coin packages (coinPriceList): {price in yuan, coins credited, of which given free}. */
    static final int[][] COIN_PRICES = {{18, 18, 0}, {68, 73, 5}, {98, 108, 10}, {198, 228, 30}, {298, 348, 50}};

    public static final List<Order> orders = new ArrayList<Order>();
    public static final List<Goods> catalogue = new ArrayList<Goods>();
    public static final List<Exchange> exchanges = new ArrayList<Exchange>();

    static {
        String[] names = {"", "黄金", "白金", "钻石"};
        int[] monthly = {0, 30, 50, 80};
        // {months, discount on the ten-point scale that VipAdapter reads (8 = 8折, 0 = none), name}
        String[][] months = {{"1", "0", "一个月"}, {"3", "9", "三个月"}, {"6", "8.5", "六个月"}, {"12", "8", "一年"}};
        int id = 1;
        for (int level = 1; level <= 3; level++) {
            for (String[] m : months) {
                int price = monthly[level] * Integer.parseInt(m[0]);
                catalogue.add(new Goods(String.valueOf(id++), String.valueOf(level), m[0], String.valueOf(price),
                        m[1], "购买VIP(" + names[level] + m[2] + ")"));
            }
        }
    }

    static Order order(String outTradeNo) {
        for (Order o : orders) {
            if (o.outTradeNo.equals(outTradeNo)) {
                return o;
            }
        }
        return null;
    }

    static Goods goods(String id) {
        for (Goods g : catalogue) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** Whether coins at price is one of the packages of coinPriceList. */
    static boolean coinPackage(int coins, String price) {
        for (int[] c : COIN_PRICES) {
            if (c[1] == coins && positive(price) && Double.parseDouble(price.trim()) == c[0]) {
                return true;
            }
        }
        return false;
    }

    static boolean positive(String amount) {
        try {
            return Double.parseDouble(amount.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void register(Server s) {
        s.route("api/pay/checkPart", r -> {
            Activities.Activity a = Activities.of(r);
            if (a == null) {
                return Server.Reply.code(4300, "活动不存在");
            }
            int check = Activities.checkPart(a, r.user);
            return check == 0 ? Server.Reply.ok() : Server.Reply.code(check, "不能报名");
        });

        s.route("api/pay/scorePay", r -> {
            Activities.Activity a = Activities.of(r);
            if (a == null) {
                return Server.Reply.code(4300, "活动不存在");
            }
            if (a.credits.isEmpty()) {
                return Server.Reply.code(4000, "本活动不支持积分兑换");
            }
            int check = Activities.checkPart(a, r.user);
            if (check != 0) {
                return Server.Reply.code(check, "不能报名");
            }
            int cost = (int) Math.round(Double.parseDouble(a.credits));
            if (!Store.points(r.user, -cost, "积分兑换活动")) {
                return Server.Reply.code(203, "积分不足", Store.obj("total_score", String.valueOf(r.user.score)));
            }
            Activities.join(a, r.user.uid, "3", true);
            return Server.Reply.ok(Store.obj("total_score", String.valueOf(r.user.score)));
        });

        s.route("api/pay/coinPriceList", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (int[] c : COIN_PRICES) {
                out.add(Store.obj("price", String.valueOf(c[0]), "amount", String.valueOf(c[1]),
                        "give_num", String.valueOf(c[2])));
            }
            return Server.Reply.ok(Store.obj("coin_price", out));
        });

        s.route("api/pay/rechargeScore", r -> Server.Reply.ok(Store.obj("coin", String.valueOf(r.user.coin),
                "score", String.valueOf(r.user.score), "from_coin", String.valueOf(fromCoin),
                "to_score", String.valueOf(toScore))));

        s.route("api/pay/coinToScore", r -> {
            int coins = r.i("coin_num", 0);
            if (coins <= 0 || coins % fromCoin != 0) {
                return Server.Reply.code(4300, "参数错误");
            }
            Store.User u = r.user;
            if (u.coin < coins) {
                return Server.Reply.code(4000, "熟了币不足");
            }
            int score = coins / fromCoin * toScore;
            u.coin -= coins;
            Store.points(u, score, "熟了币兑换积分");
            exchanges.add(new Exchange(u.uid, coins, score));
            return Server.Reply.ok(Store.obj("now_coin", String.valueOf(u.coin), "now_score", String.valueOf(u.score)));
        });

        s.route("api/pay/rechargeCoinRecord", r -> {
            List<Order> mine = new ArrayList<Order>();
            for (Order o : orders) {
                if (o.uid.equals(r.user.uid) && "1".equals(o.goodsType)) {
                    mine.add(o);
                }
            }
            Collections.reverse(mine);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Order o : Users.pageNo(mine, r.i("page", 1), r.i("count", 20))) {
                out.add(Store.obj("out_trade_no", o.outTradeNo, "pay_type", o.payType, "total_fee", o.price,
                        "trade_status", o.tradeStatus, "m_ctime", Store.time(o.time),
                        "ctime", String.valueOf(o.time / 1000)));
            }
            return Users.list(out);
        });

        s.route("api/pay/rechargeScoreRecord", r -> {
            List<Exchange> mine = new ArrayList<Exchange>();
            for (Exchange e : exchanges) {
                if (e.uid.equals(r.user.uid)) {
                    mine.add(e);
                }
            }
            Collections.reverse(mine);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Exchange e : Users.pageNo(mine, r.i("page", 1), r.i("count", 20))) {
                out.add(Store.obj("coin_num", String.valueOf(e.coin), "score", String.valueOf(e.score),
                        "ctime", Store.time(e.time)));
            }
            return Users.list(out);
        });

        s.route("api/pay/rechargeVipRecord", r -> {
            List<Order> mine = new ArrayList<Order>();
            for (Order o : orders) {
                if (o.uid.equals(r.user.uid) && "3".equals(o.goodsType)) {
                    mine.add(o);
                }
            }
            Collections.reverse(mine);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Order o : Users.pageNo(mine, r.i("page", 1), r.i("count", 20))) {
                Goods g = goods(o.goodsId);
                boolean paid = PAID.equals(o.tradeStatus);
                out.add(Store.obj("out_trade_no", o.outTradeNo, "pay_type", o.payType, "trade_status", o.tradeStatus,
                        "vip_level", g == null ? "" : g.level, "vip_month_type", g == null ? "" : g.months,
                        "vip_start_date", paid ? Store.time(o.time) : "", "vip_end_date", paid && g != null
                                ? Store.time(o.time + Integer.parseInt(g.months) * 30L * 24 * 3600 * 1000) : ""));
            }
            return Users.list(out);
        });

        s.route("api/pay/checkVipstate", r -> {
            // Levels at or above the current one can be bought (no downgrade while VIP).
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (int level = Math.max(1, r.user.vipLevelNow()); level <= 3; level++) {
                out.add(Store.obj("vip_level", String.valueOf(level)));
            }
            return Users.list(out);
        });

        s.route("api/pay/vipGradelist", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Goods g : catalogue) {
                if (g.level.equals(r.p("level"))) {
                    out.add(Store.obj("id", g.id, "goods_type", "3", "price", g.price,
                            "goods_description", g.description, "vip_month_type", g.months, "discount", g.discount));
                }
            }
            return Users.list(out);
        });

        s.route("api/pay/createOrder", r -> {
            String type = r.p("goods_type");
            String price;
            String description = r.p("goods_description");
            if ("2".equals(type)) {
                Activities.Activity a = Activities.get(Users.parse(r.p("goods_id")));
                if (a == null || a.priceOnline.isEmpty()) {
                    return Server.Reply.code(4300, "本活动不支持在线支付");
                }
                int check = Activities.checkPart(a, r.user);
                if (check != 0) {
                    return Server.Reply.code(check, "不能报名");
                }
                price = a.priceOnline;
                description = a.title;
            } else if ("3".equals(type)) {
                Goods g = goods(r.p("goods_id"));
                if (g == null) {
                    return Server.Reply.code(4300, "商品不存在");
                }
                // The price that the list shows: the undiscounted price times the discount.
                price = "0".equals(g.discount) ? g.price : new BigDecimal(g.price).multiply(new BigDecimal(g.discount))
                        .divide(BigDecimal.TEN).stripTrailingZeros().toPlainString();
                description = g.description;
            } else if ("1".equals(type) && coinPackage(r.i("coin_num", 0), r.p("price"))) {
                price = r.p("price");
            } else {
                return Server.Reply.code(4300, "参数错误");
            }
            if (!"1".equals(r.p("pay_type")) && !"2".equals(r.p("pay_type"))) {
                return Server.Reply.code(4300, "参数错误");
            }
            Order o = new Order(Store.today().replace("-", "") + Store.newId(8), r.user.uid, type, r.p("goods_id"),
                    price, description, r.p("coin_num"), r.p("vip_type"), r.p("pay_type"));
            orders.add(o);
            // No WeChat merchant account exists here: the order stays unpaid and no prepay id is issued.
            return Server.Reply.ok(Store.obj("out_trade_no", o.outTradeNo, "appid", null, "partnerid", "",
                    "prepayid", "", "noncestr", Store.newId(8), "timestamp", String.valueOf(o.time / 1000),
                    "packageValue", "Sign=WXPay", "sign", ""));
        });
    }
}
