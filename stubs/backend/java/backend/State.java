/*
 * Stand-in for the app's backend server (which can't be had): the in-memory state and its
 * records. Seeded from stubs/backend/seed.json; tests may read (and change) every public field.
 */
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {
    public static class User {
        public int id;
        public String phone, password, name, sex, birthday, age, address, portrait, autograph;
        public String userCode, openId, invitedBy, token;
        public boolean rider;
        public long createDate, vipUntil; // epoch ms; vipUntil 0 = never a member
    }

    public static class Reduce { public int baseAmount, reduceAmount; } // yuan

    public static class Spec { public String specId, specName; public double price; } // yuan

    public static class Flavor { public String type; public List<String> value = new ArrayList<>(); }

    public static class Dish {
        public int id, lunchBoxFee, isHome, isTop; // lunchBoxFee in yuan
        public String name, image, description, type; // type: dish category "1".."6"
        public double price; // yuan
        public List<Spec> specs = new ArrayList<>();
        public List<Flavor> flavors = new ArrayList<>();
    }

    public static class Merchant {
        public int id, merchantType, isDelivery, recommend;
        public String name, profile, phone, address, homeImage, advImage, keyword;
        public String businessStartTime, businessEndTime; // "HH:mm:ss"
        public double discount = 1, vipDiscount = 1, lng, lat;
        public int distributionFee, lunchBoxFee, minTakeoutPrice, freeDeliveryMin; // yuan
        public int distributionDistance; // metres
        public List<String> images = new ArrayList<>();
        public List<Reduce> fullReduces = new ArrayList<>();
        public List<Dish> dishes = new ArrayList<>();
    }

    /** A merchant's activity (tab item, prototype); banners point at these. */
    public static class Activity {
        public int id, merchantId, showType;
        public String title, introduction, image, content; // content: HTML
    }

    public static class Banner { public int id; public String image; } // id = activity id

    public static class Comment { public int userId; public String content; public long date; }

    /** Fresh news: type 1 news, 2 help. advert: shown as an image row on the home list only. */
    public static class Post {
        public int id, type, userId, readCount;
        public String title, context, imageUrl, finalType = "0";
        public boolean advert;
        public long date;
        public List<Integer> likes = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
    }

    /** Recruitment post: type 1 marriage-love, 2 job, 3 house. position "lng,lat". */
    public static class Rec {
        public int id, type, userId;
        public String title, context, image = "", position;
        public String intention, salaryfrom, salaryto, sex, age, tel;
        public String pricefrom, priceto, acreage, housetype, area;
        public long date;
    }

    public static class Call { public String describeContent, phone; }

    public static class Follow { public int userId, merchantId; public long date; }

    /** Dynamics log entry; logClass 1 marriage-love, 2 job, 3 house, 4 news, 5 help, 6 merchant. */
    public static class Log { public int id, userId, logClass; public String operationId; public long date; }

    /** kind: "merchant" (pay a merchant), "takeout" (pay an order), "vip". Money in fen. */
    public static class Bill {
        public String billNum, kind;
        public int userId, merchantId, amount, realMoney, payType, days;
        public long orderId, createDate, payDate;
        public boolean paid;
        public boolean claimed; // VIP: pay/updateVipTime has granted this bill's time
    }

    public static class Line {
        public int diseId, amount, price; // price: unit price in fen; diseId 0 = delivery fee
        public String name, specName, flavor, img;
        public double lunchBoxFee; // yuan per unit
    }

    /** Take-out order. state: 未付款 已付款 已接单 配送中 配送完成 已评价 已拒单 退款中 已退款 退款失败. */
    public static class Order {
        public long id, date, payDate;
        public int userId, merchantId, riderId;
        public String state, address, remark, evaluate;
        public int realMoney, computedMoney, fullMinusBase, fullMinus, distributionFee; // fen
        public List<Line> lines = new ArrayList<>();
    }

    public static class Feedback { public int userId; public String title, context; public long date; }

    public static class Upload { public String name, contentType; public byte[] bytes; }

    // ---- seeded ----
    public List<User> users = new ArrayList<>();
    public List<Merchant> merchants = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public List<Rec> recs = new ArrayList<>();
    public List<Call> calls = new ArrayList<>();
    public List<String> hotWords = new ArrayList<>();
    public Map<String, String> staticImages = new LinkedHashMap<>(); // merchant type "0".."4" -> image
    public String kefuPhone;
    // ---- made at run time ----
    public List<Follow> follows = new ArrayList<>();
    public List<Log> logs = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public Map<String, Upload> uploads = new LinkedHashMap<>();
    public Map<String, Integer> tokens = new LinkedHashMap<>();   // token -> user id
    public Map<String, String> smsSent = new LinkedHashMap<>();   // phone -> last code sent
    public Map<String, String> smsValid = new LinkedHashMap<>();  // phone -> code not yet used
    public Map<String, Integer> sharePasswords = new LinkedHashMap<>(); // code -> merchant id
    public int seq = 10000;

    static State parse(String seedJson) {
        State s = new Gson().fromJson(seedJson, State.class);
        for (Object o : new Object[]{s.users, s.merchants, s.activities, s.posts, s.recs})
            for (Object e : (List<?>) o) s.seq = Math.max(s.seq, idOf(e) + 1);
        return s;
    }

    private static int idOf(Object e) {
        if (e instanceof User) return ((User) e).id;
        if (e instanceof Merchant) {
            int max = ((Merchant) e).id;
            for (Dish d : ((Merchant) e).dishes) max = Math.max(max, d.id);
            return max;
        }
        if (e instanceof Activity) return ((Activity) e).id;
        if (e instanceof Post) return ((Post) e).id;
        return ((Rec) e).id;
    }

    public int nextId() { return seq++; }

    // ---- look-ups ----
    public User user(int id) { for (User u : users) if (u.id == id) return u; return null; }

    public User userByPhone(String phone) { for (User u : users) if (u.phone.equals(phone)) return u; return null; }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    public Merchant merchant(int id) { for (Merchant m : merchants) if (m.id == id) return m; return null; }

    public Activity activity(int id) { for (Activity a : activities) if (a.id == id) return a; return null; }

    public Post post(int id) { for (Post p : posts) if (p.id == id) return p; return null; }

    public Rec rec(int id) { for (Rec r : recs) if (r.id == id) return r; return null; }

    public Order order(long id) { for (Order o : orders) if (o.id == id) return o; return null; }

    public Bill bill(String num) { for (Bill b : bills) if (b.billNum.equals(num)) return b; return null; }

    public Follow follow(int userId, int merchantId) {
        for (Follow f : follows) if (f.userId == userId && f.merchantId == merchantId) return f;
        return null;
    }

    public boolean isVip(User u) { return u.vipUntil > System.currentTimeMillis(); }
}
