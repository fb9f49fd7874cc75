// Stand-in for the app's hosts (php host, go host, log host): the in-memory data of the local
// server, with its small default data set. Not the real servers; see LocalServer.
package com.app.taojj.merchant.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Records kept by the local server. Fields that are not transient go out as JSON under their own
 * names (the app's beans read them by these names).
 */
final class ServerData {

    static final long DAY = 24L * 3600 * 1000;

    private ServerData() {
    }

    static final class Account {
        String account;
        String passwd;
        String phone;
        String name;
        String supplierId;
        String supplierName;
        /** An account with this flag needs the SMS step on a device it has not logged in from. */
        boolean smsLogin;
        final Set<String> devices = new HashSet<>();
        final Shop shop = new Shop();
    }

    static final class Shop {
        String icon;
        String shopName;
        String shopNum;
        String shopType;
        String[] category;
        String shopQQ;
        String shopUrl;
        transient String scoreDescribe;
        transient String scoreService;
        transient String scoreLogistics;
        transient String abnormalRefund;
        transient String abnormalLogistics;
        transient String abnormalQuality;
        transient String abnormalComment;
        transient String analyzeTime;
        final transient List<Goods> goods = new ArrayList<>();
        final transient List<Order> orders = new ArrayList<>();
        final transient List<Notice> importance = new ArrayList<>();
        final transient List<Notice> order = new ArrayList<>();
        final transient List<Notice> shopNotices = new ArrayList<>();
    }

    static final class Goods {
        String goodsId;
        String goodsName;
        String img;
        String price;
        String num;
        String saleNum;
        String shareLink;
        /** "1" on sale, "2" off shelf, "3" waiting for review. */
        transient String status;
    }

    static final class Order {
        String buyerId;
        long createTime;
        long amountCents;
        /** "1" waiting to be sent, "2" waiting for a refund, "3" done. */
        String status;
    }

    static final class Notice {
        String messageId;
        String createTime;
        String title;
        String content;
        String h5url;
        String deployerName;
        String avatorImgUrl;
        String isReaded;
        String isOffical;
        String style;
        String hasDetail;
        String isAgree;
        String isCommitted;
        String resourceId;
        String messageDetail;
        transient long expiresAt;
        transient List<Spec> specList;
    }

    static final class Spec {
        String attrOne;
        String attrOneValue;
        String attrTwo;
        String attrTwoValue;
        String price;
        String newPrice;

        Spec(String attrOne, String attrOneValue, String attrTwo, String attrTwoValue, String price, String newPrice) {
            this.attrOne = attrOne;
            this.attrOneValue = attrOneValue;
            this.attrTwo = attrTwo;
            this.attrTwoValue = attrTwoValue;
            this.price = price;
            this.newPrice = newPrice;
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Five accounts; the second needs the SMS step on a new device; tests change the third's phone
     * and the fourth's password; the fifth is a new shop.
     */
    static List<Account> seed(String baseUrl, long now) {
        List<Account> accounts = new ArrayList<>();
        accounts.add(account("merchant01", "123456", "13800000001", "张晓", "S1001", "小鹿女装店", false,
                new String[]{"女装", "配饰"}, 23, 4, 13, now, baseUrl));
        accounts.add(account("merchant02", "abc123", "13900000002", "李福", "S1002", "阿福零食铺", true,
                new String[]{"零食"}, 6, 1, 3, now, baseUrl));
        accounts.add(account("merchant03", "123456", "13700000003", "王芳", "S1003", "芳芳鞋铺", false,
                new String[]{"鞋靴"}, 2, 1, 1, now, baseUrl));
        accounts.add(account("merchant04", "123456", "13600000004", "赵强", "S1004", "强子数码", false,
                new String[]{"数码"}, 2, 1, 1, now, baseUrl));
        // A shop just opened: no goods on sale or off shelf, no scores yet, no QQ.
        Account fresh = account("merchant05", "888888", "13500000005", "王新", "S1005", "新开小店", false,
                new String[]{"母婴"}, 0, 0, 0, now, baseUrl);
        fresh.shop.shopQQ = null;
        fresh.shop.scoreDescribe = fresh.shop.scoreService = fresh.shop.scoreLogistics = null;
        accounts.add(fresh);
        return accounts;
    }

    static Account account(String account, String passwd, String phone, String owner, String supplierId,
                                   String supplierName, boolean smsLogin, String[] category, int onSale,
                                   int offShelf, int notices, long now, String baseUrl) {
        Account a = new Account();
        a.account = account;
        a.passwd = passwd;
        a.phone = phone;
        a.name = owner;
        a.supplierId = supplierId;
        a.supplierName = supplierName;
        a.smsLogin = smsLogin;
        Shop s = a.shop;
        s.shopName = supplierName;
        s.shopNum = supplierId;
        s.shopType = "个人店铺";
        s.category = category;
        s.shopQQ = "10086" + supplierId.substring(1);
        s.shopUrl = baseUrl + "/h5/shop?supplierId=" + supplierId;
        s.scoreDescribe = "4.8";
        s.scoreService = "4.5";
        s.scoreLogistics = "4.2";
        s.abnormalRefund = "1";
        s.abnormalLogistics = "0";
        s.abnormalQuality = "2";
        s.abnormalComment = "0";
        s.analyzeTime = time(now - DAY).substring(0, 10);
        String[] kinds = {"纯棉T恤", "牛仔短裤", "碎花连衣裙", "针织开衫", "帆布包"};
        for (int i = 1; i <= onSale + offShelf + 2; i++) {
            Goods g = new Goods();
            g.goodsId = supplierId + "-" + (1000 + i);
            g.goodsName = kinds[i % kinds.length] + " " + i + "号";
            g.img = baseUrl + "/h5/img/" + g.goodsId + ".png";
            g.price = (19 + i) + ".90";
            g.num = String.valueOf(10 * i);
            g.saleNum = String.valueOf(3 * i);
            g.shareLink = "pages/goods/detail?goodsId=" + g.goodsId;
            g.status = i <= onSale ? "1" : i <= onSale + offShelf ? "2" : "3";
            s.goods.add(g);
        }
        String[] buyers = {"u1", "u2", "u3"};
        long[][] orders = {{0, 5900, 1}, {0, 12800, 3}, {0, 3990, 3}, {3 * DAY, 8800, 1}, {7 * DAY, 4500, 1},
                {3 * DAY, 2990, 2}, {DAY / 2, 6600, 2}};
        for (int i = 0; i < orders.length; i++) {
            Order o = new Order();
            o.buyerId = buyers[i % buyers.length];
            o.createTime = now - orders[i][0];
            o.amountCents = orders[i][1];
            o.status = String.valueOf(orders[i][2]);
            s.orders.add(o);
        }
        int id = 100;
        for (int i = 0; i < notices; i++) {
            Notice n = notice(++id, now - (notices - i) * 3600_000L, "平台公告 " + (i + 1), "平台规则调整说明");
            important(n, baseUrl, supplierId);
            n.isReaded = i % 3 == 0 ? "1" : "0";
            s.importance.add(0, n);
        }
        for (int i = 0; i < 4; i++) {
            s.order.add(0, notice(++id, now - (4 - i) * 3600_000L, "订单提醒", "您有一笔新订单，请及时发货"));
        }
        // Price offers: one still open, one already expired, and a plain notice.
        Notice open = offer(++id, now, "资源位邀请：新价格确认", supplierId + "-1001", now + 3 * DAY);
        Notice expired = offer(++id, now, "资源位邀请：报价已过期", supplierId + "-1002", now - DAY);
        Notice plain = notice(++id, now, "店铺通知", "店铺资料审核通过");
        plain.style = "2";
        plain.hasDetail = "0";
        s.shopNotices.add(plain);
        s.shopNotices.add(expired);
        s.shopNotices.add(open);
        return a;
    }

    static Notice notice(int id, long when, String title, String content) {
        Notice n = new Notice();
        n.messageId = String.valueOf(id);
        n.createTime = time(when);
        n.title = title;
        n.content = content;
        n.isOffical = "1";
        return n;
    }

    /** An important notice's page (found by message id and supplier id), publisher and avatar. */
    static void important(Notice n, String baseUrl, String supplierId) {
        n.h5url = baseUrl + "/h5/notice?messageId=" + n.messageId + "&supplierId=" + supplierId;
        n.deployerName = "平台运营";
        n.avatorImgUrl = baseUrl + "/h5/img/official.png";
    }

    private static Notice offer(int id, long when, String title, String resourceId, long expiresAt) {
        Notice n = notice(id, when, title, "活动邀请您以新价格参加资源位，请确认");
        n.style = "1";
        n.hasDetail = "1";
        n.isAgree = "0";
        n.isCommitted = "0";
        n.resourceId = resourceId;
        n.messageDetail = "确认后商品将以新价格上资源位";
        n.expiresAt = expiresAt;
        n.specList = new ArrayList<>();
        n.specList.add(new Spec("颜色", "白色", "尺码", "M", "29.90", "25.90"));
        n.specList.add(new Spec("颜色", "黑色", "尺码", "L", "29.90", "26.90"));
        return n;
    }
}
