/*
 * Stand-in for the app's backend server (which can't be had): every endpoint the app calls,
 * computed from the in-memory State. Paths are relative to the base path (/test-demo-1.2/).
 */
package backend;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.State.*;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Api {
    interface Handler { Object handle(Req r); }

    private static final String[] LOG_CLASS = {"", "婚恋交友", "求职招聘", "房屋信息", "新鲜事", "求助", "关注商家"};
    private final Backend b;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random rnd = new Random();

    Api(Backend b) { this.b = b; routes(); }

    Handler route(String path) { return routes.get(path); }

    private State s() { return b.state; }

    private void on(String path, Handler h) { routes.put(path, h); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Fail fail(String msg) { return new Fail(400, msg); }

    private static long now() { return System.currentTimeMillis(); }

    private static String fmt(long t, String p) { return t == 0 ? null : new SimpleDateFormat(p).format(new Date(t)); }

    private static <T> List<T> where(Collection<T> all, Predicate<T> p) { return all.stream().filter(p).collect(Collectors.toList()); }

    private static <T> List<T> newestFirst(List<T> l) { List<T> r = new ArrayList<>(l); Collections.reverse(r); return r; }

    private static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    private static String first(String csv) { return blank(csv) ? null : csv.split(",")[0]; }

    private void routes() {
        // ---------------------------------------------------------------- account
        on("toLogin/getMsgCode", r -> { sendCode(r.need("cuPhone")); return "验证码已发送"; });
        on("toLogin/customerLogin", r -> login(findOrCreate(checkCode(r))));
        on("toLogin/wxOpenIdLogin", r -> {
            String openId = r.need("openId");
            for (User u : s().users) if (openId.equals(u.openId)) return login(u);
            throw fail("该微信尚未绑定手机号，请输入手机号和验证码登录");
        });
        on("toLogin/customerLoginWithBoundWx", r -> {
            String openId = r.need("openId");
            User u = findOrCreate(checkCode(r));
            for (User o : s().users) if (openId.equals(o.openId)) o.openId = null;
            u.openId = openId;
            return login(u);
        });
        on("toLogin/customerRegister", r -> {
            User u = s().userByPhone(r.need("phone"));
            if (u != null && u.password != null) throw fail("该手机号已注册，请直接登录");
            String pw = md5ish(r.need("password"));
            findOrCreate(checkCode(r)).password = pw;
            return "注册成功";
        });
        on("toLogin/validationPhone", r -> {
            User u = s().userByPhone(r.need("phone"));
            if (u == null) throw fail("该手机号尚未注册");
            String pw = md5ish(r.need("newPassword"));
            checkCode(r);
            u.password = pw;
            return "密码修改成功";
        });

        // ---------------------------------------------------------------- me
        on("userInfo/changeUserInfo", r -> {
            User u = r.user();
            String phone = r.str("phone");
            if (!blank(phone) && !phone.equals(u.phone)) {
                if (s().userByPhone(phone) != null) throw fail("该手机号已被使用");
                u.phone = phone;
            }
            String sex = r.str("sex");
            if (!blank(sex) && !sex.equals("0") && !sex.equals("1")) throw fail("性别参数错误");
            u.autograph = keep(r, "autograph", u.autograph);
            u.name = keep(r, "name", u.name);
            u.portrait = keep(r, "portrait", u.portrait);
            u.sex = keep(r, "sex", u.sex);
            u.address = keep(r, "address", u.address);
            String birthday = r.str("birthday");
            if (!blank(birthday)) {
                if (!birthday.matches("\\d{4}.\\d{2}.\\d{2}.?")) throw fail("生日格式应为yyyy年MM月dd日");
                u.birthday = birthday;
                Calendar c = Calendar.getInstance();
                int age = c.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
                int md = (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
                if (md < Integer.parseInt(birthday.substring(5, 7)) * 100 + Integer.parseInt(birthday.substring(8, 10))) age--;
                u.age = String.valueOf(Math.max(0, age));
            }
            return "修改成功";
        });
        on("userInfo/postedFeedback", r -> {
            Feedback f = new Feedback();
            f.userId = r.user().id;
            f.context = r.need("context");
            f.title = r.str("title");
            f.date = now();
            s().feedbacks.add(f);
            return "感谢您的反馈";
        });
        on("userInfo/isVip", r -> String.valueOf(s().isVip(r.user())));
        on("userInfo/loadUserVipTimeOut", r -> String.valueOf(r.user().vipUntil / 1000));
        on("userInfo/querUserLevel", r -> s().isVip(r.user()) ? 2 : 1);
        on("userInfo/queryUserPreferentialMoney", r -> {
            User u = r.user();
            int saved = 0;
            for (Bill x : s().bills) if (x.userId == u.id && x.paid && "merchant".equals(x.kind)) saved += Math.max(0, x.realMoney - x.amount);
            return m("preferentialMoney", saved, "vipLevel", s().isVip(u) ? "VIP会员" : "普通会员");
        });
        on("userInfo/queryUserOrders", r -> {
            User u = r.user();
            List<Bill> paid = where(s().bills, x -> x.userId == u.id && x.paid && "merchant".equals(x.kind));
            paid.sort((x, y) -> Long.compare(y.payDate, x.payDate));
            List<Object> out = new ArrayList<>();
            for (Bill x : paid) {
                Merchant mer = s().merchant(x.merchantId);
                out.add(m("billNum", x.billNum, "merchantId", x.merchantId,
                        "merchant", mer == null ? null : m("id", mer.id, "name", mer.name, "homeImage", mer.homeImage),
                        "payDate", fmt(x.payDate, "yyyy-MM-dd HH:mm:ss"), "payMoney", x.amount, "realMoney", x.realMoney, "payType", x.payType));
            }
            return out;
        });
        on("userInfo/queryAttentionList", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Follow f : newestFirst(where(s().follows, f -> f.userId == u.id))) {
                Merchant mer = s().merchant(f.merchantId);
                if (mer != null) out.add(m("merchantId", String.valueOf(mer.id), "createDate", f.date,
                        "merchant", m("id", mer.id, "name", mer.name, "homeImage", mer.homeImage, "merchantType", mer.merchantType)));
            }
            return out;
        });
        on("userInfo/loadALogList", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Log l : newestFirst(where(s().logs, l -> l.userId == u.id))) out.add(dynamic(l));
            return out;
        });
        on("userInfo/deleteALog", r -> {
            User u = r.user();
            int id = r.num("logId");
            if (!s().logs.removeIf(l -> l.id == id && l.userId == u.id)) throw fail("动态不存在");
            return "删除成功";
        });
        on("userInfo/getMyUserCode", r -> r.user().userCode);
        on("userInfo/userInvitationCode", r -> {
            User u = r.user();
            String code = r.need("code");
            if (code.equalsIgnoreCase(u.userCode)) throw fail("不能填写自己的邀请码");
            if (u.invitedBy != null) throw fail("您已经填写过邀请码");
            for (User o : s().users) if (code.equalsIgnoreCase(o.userCode)) { u.invitedBy = o.userCode; return "邀请码填写成功"; }
            throw fail("邀请码不存在");
        });
        on("userInfo/isRider", r -> m("isRider", r.user().rider, "kefuPhone", s().kefuPhone));
        on("userInfo/getHotWordList", r -> s().hotWords.stream().map(w -> m("text", w)).collect(Collectors.toList()));
        on("userInfo/loadEmergencyCall", r -> r.page(s().calls));

        // ---------------------------------------------------------------- merchants
        on("merchant/getMerchantList", r -> {
            int type = r.num("type");
            return rows(r.page(where(s().merchants, x -> x.merchantType == type)));
        });
        on("merchant/getMerchant", r -> {
            Merchant mer = merchant(r.num("merchantId"));
            User u = r.userOrNull();
            Map<String, Object> row = merchantRow(mer);
            row.put("userAttentState", u != null && s().follow(u.id, mer.id) != null ? 1 : 0);
            row.put("list", r.page(mer.images).stream().map(i -> m("image", i)).collect(Collectors.toList()));
            row.put("dishes", mer.dishes.stream().map(d -> dish(mer, d)).collect(Collectors.toList()));
            return row;
        });
        on("merchant/toAttentionMerchant", r -> {
            User u = r.user();
            Merchant mer = merchant(r.num("merchantId"));
            if (s().follow(u.id, mer.id) != null) return "已关注";
            Follow f = new Follow();
            f.userId = u.id;
            f.merchantId = mer.id;
            f.date = now();
            s().follows.add(f);
            log(u, 6, mer.id);
            return "关注成功";
        });
        on("merchant/closeAttentionMerchant", r -> {
            User u = r.user();
            int id = r.num("merchantId");
            s().follows.removeIf(f -> f.userId == u.id && f.merchantId == id);
            s().logs.removeIf(l -> l.userId == u.id && l.logClass == 6 && l.operationId.equals(String.valueOf(id)));
            return "已取消关注";
        });
        on("merchant/querySharePassword", r -> {
            Merchant mer = merchant(r.num("merchantId"));
            String code = code(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
            s().sharePasswords.put(code, mer.id);
            return "【" + mer.name + "】复制这条口令￥" + code + "￥打开应用即可查看这家店";
        });
        on("merchant/analyticSharePassword", r -> {
            String[] parts = r.need("pw").split("￥");
            Integer id = parts.length == 3 ? s().sharePasswords.get(parts[1].trim()) : null;
            Merchant mer = id == null ? null : s().merchant(id);
            if (mer == null) throw fail("口令无效");
            return point(mer, String.valueOf(mer.merchantType));
        });
        on("merchant/loadRecommendedMerchantList", r -> {
            int type = r.num("type", 0);
            List<Merchant> ms = where(s().merchants, x -> (type == 0 || x.merchantType == type) && x.recommend == 1);
            if (ms.isEmpty()) ms = where(s().merchants, x -> type == 0 || x.merchantType == type);
            String img = s().staticImages.getOrDefault(String.valueOf(type), s().staticImages.get("0"));
            return m("staticImage", m("imageShowStatic", img), "dynamicImage", ms.stream().map(x -> m("imageShowDynamics", x.homeImage,
                    "merchantId", String.valueOf(x.id), "name", x.name, "merchantType", x.merchantType)).collect(Collectors.toList()));
        });
        on("merchant/queryRecommendMerchantAdv", r -> where(s().merchants, x -> x.advImage != null).stream()
                .map(x -> m("id", x.id, "name", x.name, "merchantType", x.merchantType, "picAdvertisement", x.advImage)).collect(Collectors.toList()));
        on("merchant/queryRecommendStoreByMerchantType", r -> {
            int type = r.num("type", 1);
            List<Merchant> ms = where(s().merchants, x -> x.merchantType == type);
            ms.sort((x, y) -> y.recommend - x.recommend);
            return rows(r.page(ms));
        });
        on("activity/loadRecommendStoreList", r -> rows(r.page(where(s().merchants, x -> x.recommend == 1))));
        on("homePage/queryMerchantKeyWord", r -> {
            List<Object> out = new ArrayList<>();
            for (Merchant x : matching(r.str("keyWord"))) {
                Map<String, Object> row = merchantRow(x);
                row.put("itemType", x.merchantType == 1 ? 1 : 2);
                out.add(row);
            }
            return out;
        });
        on("homePage/queryByKeyWord", r -> {
            String k = r.str("keyWord");
            List<Object> out = matching(k).stream().map(x -> point(x, String.valueOf(x.merchantType))).collect(Collectors.toList());
            for (Rec x : s().recs) if ((x.type == 2 || x.type == 3) && contains(k, title(x), x.context, x.area)) addPoint(out, x);
            return out;
        });
        on("homePage/queryForMapGroupByType", r -> points(r.str("type") == null ? "" : r.str("type").trim(), r.userOrNull()));
        on("homePage/loadNewsAndAdvList", r -> r.page(newestFirst(where(s().posts, p -> p.type == 1))).stream()
                .map(p -> m("id", p.id, "itemType", p.advert ? 3 : 2, "title", p.title, "introduction", intro(p.context),
                        "image", first(p.imageUrl) == null ? "" : first(p.imageUrl))).collect(Collectors.toList()));
        on("homePage/loadActivityPictures", r -> s().banners.stream().map(x -> {
            Activity a = s().activity(x.id);
            return m("id", x.id, "image", x.image, "title", a == null ? null : a.title);
        }).collect(Collectors.toList()));

        // ---------------------------------------------------------------- activities
        on("activity/getTabList", r -> {
            int type = r.num("type");
            return r.page(where(s().activities, a -> typeOf(a) == type)).stream().map(this::activityRow).collect(Collectors.toList());
        });
        on("activity/getTabDetail", r -> {
            Activity a = activity(r.num("id"));
            Map<String, Object> row = activityRow(a);
            row.put("context", a.content);
            return row;
        });
        on("activity/loadAllActivityByMerchantId", r -> {
            int id = merchant(r.num("merchantId")).id;
            return r.page(where(s().activities, a -> a.merchantId == id)).stream().map(this::activityRow).collect(Collectors.toList());
        });
        on("activity/loadAllActivity", r -> r.page(s().activities).stream().map(this::activityRow).collect(Collectors.toList()));
        on("activity/loadActivityInfo", r -> {
            Activity a = activity(r.num("id"));
            Map<String, Object> row = activityRow(a);
            row.put("context", a.content);
            return row;
        });

        // ---------------------------------------------------------------- fresh news (1 news, 2 help)
        on("freshNews/loadFreshNewList", r -> {
            int type = r.num("type");
            return r.page(newestFirst(where(s().posts, p -> p.type == type && !p.advert))).stream().map(p -> {
                User a = s().user(p.userId);
                return m("id", p.id, "title", p.title, "context", p.context, "imageUrl", blank(p.imageUrl) ? null : p.imageUrl,
                        "finalType", p.finalType, "readCount", p.readCount, "userName", a == null ? null : a.name,
                        "postedDate", fmt(p.date, "yyyy-MM-dd HH:mm"));
            }).collect(Collectors.toList());
        });
        on("freshNews/loadFreshNewInfo", r -> {
            Post p = post(r.num("freshNewId"));
            User u = r.userOrNull();
            p.readCount++;
            User a = s().user(p.userId);
            List<Object> comments = r.page(newestFirst(p.comments)).stream().map(c -> {
                User cu = s().user(c.userId);
                return m("userName", cu == null ? "" : cu.name, "userHeadPortrait", cu == null ? null : cu.autograph,
                        "commentariesContext", c.content, "commentDate", fmt(c.date, "yyyy-MM-dd HH:mm"));
            }).collect(Collectors.toList());
            StringBuilder html = new StringBuilder("<html><body><h3>").append(esc(p.title)).append("</h3>");
            for (String para : p.context.split("\n")) html.append("<p>").append(esc(para)).append("</p>");
            if (!blank(p.imageUrl)) for (String i : p.imageUrl.split(",")) html.append("<p><img style=\"max-width:100%\" src=\"").append(i).append("\"/></p>");
            return m("id", p.id, "type", p.type, "title", p.title, "context", p.context, "imageUrl", blank(p.imageUrl) ? null : p.imageUrl,
                    "isLike", u != null && p.likes.contains(u.id) ? "1" : "0", "likeCount", p.likes.size(),
                    "userName", a == null ? "" : a.name, "userHeadPortrait", a == null ? null : a.autograph,
                    "readCount", p.readCount, "postedDate", fmt(p.date, "yyyy-MM-dd HH:mm"), "finalType", p.finalType,
                    "htmlContent", html.append("</body></html>").toString(), "freshNewsCommentariesVos", comments);
        });
        on("freshNews/commentFreshNew", r -> {
            User u = r.user();
            Post p = post(r.num("freshNewsId"));
            if (r.num("type", p.type) != p.type) throw fail("帖子类型不符");
            Comment c = new Comment();
            c.userId = u.id;
            c.content = r.need("commentariesContext");
            c.date = now();
            p.comments.add(c);
            return "评论成功";
        });
        on("freshNews/freshNewsLike", r -> {
            User u = r.user();
            Post p = post(r.num("freshNewId"));
            if (p.likes.contains(u.id)) throw fail("您已经赞过了");
            p.likes.add(u.id);
            return "点赞成功";
        });
        on("freshNews/postedFreshNew", r -> {
            User u = r.user();
            int type = r.num("type");
            if (type != 1 && type != 2) throw fail("类型错误");
            Post p = new Post();
            p.id = s().nextId();
            p.type = type;
            p.userId = u.id;
            p.title = r.need("title");
            p.context = r.need("context");
            p.imageUrl = blank(r.str("image")) ? null : r.str("image");
            p.date = now();
            s().posts.add(p);
            log(u, type == 1 ? 4 : 5, p.id);
            return "发布成功";
        });
        on("freshNews/updateFreshNewsFinal", r -> {
            User u = r.user();
            Post p = post(r.num("freshNewId"));
            if (p.type != 2) throw fail("只有求助帖可以标记为已解决");
            if (p.userId != u.id) throw fail("只能标记自己发布的求助");
            p.finalType = "1";
            return "已标记为已解决";
        });

        // ---------------------------------------------------------------- recruitment (1 love, 2 job, 3 house)
        on("recruitment/saveRecruitment", r -> {
            int type = r.num("type");
            if (type < 1 || type > 3) throw fail("类型错误");
            Rec x = newRec(r, type);
            x.title = r.need("title");
            x.context = r.need("context");
            return "发布成功";
        });
        on("recruitment/ldtzSaveRecruitmentJob", r -> {
            Rec x = newRec(r, 2);
            x.intention = r.need("intention");
            x.tel = r.need("tel");
            x.salaryfrom = r.str("salaryfrom");
            x.salaryto = r.str("salaryto");
            x.sex = r.str("sex");
            x.age = r.str("age");
            return "发布成功";
        });
        on("recruitment/ldtzSaveRecruitmentHouse", r -> {
            Rec x = newRec(r, 3);
            x.tel = r.need("tel");
            x.housetype = r.need("housetype");
            x.pricefrom = r.str("pricefrom");
            x.priceto = r.str("priceto");
            x.acreage = r.str("acreage");
            x.area = r.str("area");
            return "发布成功";
        });
        on("recruitment/getRecList", r -> {
            int type = r.num("type");
            return r.page(newestFirst(where(s().recs, x -> x.type == type))).stream().map(this::recRow).collect(Collectors.toList());
        });
        on("recruitment/getRecDatial", r -> recRow(rec(r.num("recruitmentId"))));
        on("recruitment/getRecJobDatial", r -> {
            Rec x = rec(r.num("recruitmentId"));
            return m("recruitment", recRow(x), "recruitmentJob", m("intention", x.intention, "salaryfrom", x.salaryfrom,
                    "salaryto", x.salaryto, "sex", x.sex, "age", x.age, "tel", x.tel, "position", x.position));
        });
        on("recruitment/getRecHouseDatial", r -> {
            Rec x = rec(r.num("recruitmentId"));
            return m("recruitment", recRow(x), "recruitmentHouse", m("housetype", x.housetype, "pricefrom", x.pricefrom,
                    "priceto", x.priceto, "acreage", x.acreage, "area", x.area, "tel", x.tel, "position", x.position));
        });

        // ---------------------------------------------------------------- uploads
        on("upload/uploadImage", r -> {
            r.user();
            Upload up = Multipart.findFile(r.body, r.contentType);
            if (up == null || up.bytes.length == 0) throw fail("没有收到图片");
            String name = up.name == null ? UUID.randomUUID() + ".jpg" : up.name.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            while (s().uploads.containsKey(name)) name = "1" + name;
            up.name = name;
            String lower = name.toLowerCase();
            up.contentType = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
            s().uploads.put(name, up);
            return b.baseUrl() + "files/" + name;
        });
        on("uploadImage", r -> {
            List<String> out = new ArrayList<>();
            if (!blank(r.str("image"))) for (String u : r.str("image").split(","))
                if (s().uploads.containsKey(u.substring(u.lastIndexOf('/') + 1))) out.add(u);
            return out;
        });

        // ---------------------------------------------------------------- payment
        on("pay/payByBeeCloud", r -> {
            User u = r.user();
            int merchantId = r.num("merchantId", 0);
            if (merchantId != 0) merchant(merchantId);
            Bill x = newBill(u, "merchant", r.num("amount"), r.num("payType"));
            x.merchantId = merchantId;
            x.realMoney = r.num("realMoney", x.amount);
            return x.billNum;
        });
        on("pay/payByBeeCloudForTakeOut", r -> {
            User u = r.user();
            Order o = ownOrder(r, u);
            if (!"未付款".equals(o.state)) throw fail("该订单无需付款");
            Bill x = newBill(u, "takeout", r.num("amount"), r.num("payType"));
            x.orderId = o.id;
            x.merchantId = o.merchantId;
            x.realMoney = o.realMoney;
            return x.billNum;
        });
        on("pay/buyVip", r -> {
            User u = r.user();
            int amount = r.num("amount");
            int days = amount == 198 || amount == 199 ? 1 : amount == 1200 ? 7 : amount == 60000 ? 365 : 0;
            if (days == 0) throw fail("会员价格不正确");
            Bill x = newBill(u, "vip", amount, r.num("payType"));
            x.days = days;
            return x.billNum;
        });
        on("pay/updateVipTime", r -> {
            User u = r.user();
            int days = r.num("date");
            if (days <= 0) throw fail("天数错误");
            Bill bill = null;
            for (Bill x : s().bills) if (x.userId == u.id && "vip".equals(x.kind) && x.days == days && x.paid && !x.claimed) bill = x;
            if (bill == null) throw fail("没有已支付的会员账单");
            bill.claimed = true; // one paid bill, one extension
            extendVip(u, days);
            return "会员时间已更新";
        });
        on("pay/beecloudNotify", r -> {
            String num = r.str("billNum") != null ? r.str("billNum") : r.str("transaction_id");
            markPaid(num, r.str("totalFee") != null ? Integer.valueOf(r.num("totalFee")) : null);
            return "success";
        });
        on("pay/createTakeoutOrder", r -> {
            User u = r.user();
            Merchant mer = merchant(r.num("merchantId"));
            if (mer.isDelivery != 1) throw fail("该商家不提供外卖");
            if (!inService(mer)) throw fail("商家已打烊");
            Order o = new Order();
            o.address = r.need("address");
            o.remark = r.str("remark") == null ? "" : r.str("remark");
            List<Map<String, Object>> items;
            try {
                items = Backend.GSON.fromJson(r.need("orderDetailListJsonStr"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            } catch (RuntimeException e) { throw fail("订单明细格式错误"); }
            if (items == null || items.isEmpty()) throw fail("请选择菜品");
            int goods = 0, box = 0;
            for (Map<String, Object> it : items) {
                int dishId = it.get("diseId") instanceof Number ? ((Number) it.get("diseId")).intValue() : -1;
                int amount = it.get("amount") instanceof Number ? ((Number) it.get("amount")).intValue() : 0;
                Dish d = null;
                for (Dish x : mer.dishes) if (x.id == dishId) d = x;
                if (d == null || amount <= 0) throw fail("菜品不存在或数量错误");
                Line l = new Line();
                l.diseId = d.id;
                l.amount = amount;
                l.name = d.name;
                l.img = d.image;
                l.lunchBoxFee = d.lunchBoxFee;
                l.flavor = it.get("flavor") == null ? null : String.valueOf(it.get("flavor"));
                double price = d.price;
                String specId = it.get("specId") == null ? "" : String.valueOf(it.get("specId"));
                if (!d.specs.isEmpty()) {
                    Spec sp = null;
                    for (Spec x : d.specs) if (x.specId.equals(specId)) sp = x;
                    if (sp == null) throw fail("请选择" + d.name + "的规格");
                    l.specName = sp.specName;
                    price = sp.price;
                }
                l.price = (int) Math.round(price * 100);
                goods += l.price * amount;
                box += d.lunchBoxFee * 100 * amount;
                o.lines.add(l);
            }
            for (Reduce x : mer.fullReduces)
                if (x.baseAmount * 100 <= goods && x.reduceAmount * 100 > o.fullMinus) { o.fullMinus = x.reduceAmount * 100; o.fullMinusBase = x.baseAmount * 100; }
            o.distributionFee = mer.distributionFee * 100;
            o.computedMoney = goods + box + o.distributionFee - o.fullMinus;
            o.realMoney = r.num("realMoney");
            if (o.realMoney <= 0) throw fail("订单金额错误");
            if (Math.abs(o.realMoney - o.computedMoney) > 1)
                System.out.println("[backend] order total from the app " + o.realMoney + " differs from the menu's " + o.computedMoney + " (fen)");
            o.id = s().nextId();
            o.userId = u.id;
            o.merchantId = mer.id;
            o.state = "未付款";
            o.date = now();
            s().orders.add(o);
            return String.valueOf(o.id);
        });

        // ---------------------------------------------------------------- take-out orders
        on("order/queryUserOrder", r -> {
            User u = r.user();
            String st = r.str("takeOutState");
            return orders(r, o -> o.userId == u.id && (blank(st) || st.equals(o.state)));
        });
        on("order/queryRiderOrder", r -> {
            User u = r.user();
            String st = r.str("takeOutState");
            return orders(r, o -> o.riderId == u.id && (blank(st) || st.equals(o.state)));
        });
        on("order/waitSendOutOrderList", r -> {
            r.user();
            String mid = r.str("merchantId");
            return orders(r, o -> "已接单".equals(o.state) && o.riderId == 0 && (blank(mid) || mid.trim().equals(String.valueOf(o.merchantId))));
        });
        on("order/queryTakeOutOrderDetail", r -> {
            User u = r.user();
            Order o = order(r);
            if (o.userId != u.id && o.riderId != u.id && !u.rider) throw fail("无权查看该订单");
            List<Object> out = new ArrayList<>();
            for (Line l : o.lines) out.add(m("diseId", l.diseId, "name", l.name, "specName", l.specName, "flavor", l.flavor,
                    "price", l.price, "amount", l.amount, "img", l.img, "doubleLunchBoxFee", l.lunchBoxFee));
            out.add(m("diseId", 0, "name", "配送费", "price", o.distributionFee, "amount", 1, "doubleLunchBoxFee", 0));
            return out;
        });
        on("order/riderRobOrder", r -> {
            User u = r.user();
            if (!u.rider) throw fail("您还不是骑手");
            Order o = order(r);
            if (!"已接单".equals(o.state) || o.riderId != 0) throw fail("该订单已被抢或不可配送");
            o.riderId = u.id;
            o.state = "配送中";
            return "抢单成功";
        });
        on("order/riderSendFinish", r -> {
            User u = r.user();
            Order o = order(r);
            if (o.riderId != u.id || !"配送中".equals(o.state)) throw fail("该订单不在您的配送中");
            o.state = "配送完成";
            return "已送达";
        });
        on("order/updateEvaluate", r -> {
            Order o = ownOrder(r, r.user());
            String e = r.need("evaluate");
            if (!Arrays.asList("30", "20", "10").contains(e)) throw fail("评价参数错误");
            if (!"配送完成".equals(o.state)) throw fail("订单完成后才能评价");
            o.evaluate = e;
            o.state = "已评价";
            return "评价成功";
        });
        on("order/createRefundOrder", r -> {
            Order o = ownOrder(r, r.user());
            if (!Arrays.asList("已付款", "已拒单", "退款失败").contains(o.state)) throw fail("当前订单状态不能退款");
            r.need("payeeAccount");
            r.need("payeeRealName");
            o.state = "退款中";
            return "退款申请已提交";
        });
    }

    // ==================================================================== helpers

    String sendCode(String phone) {
        if (phone == null || !phone.trim().matches("\\d{6,15}")) throw fail("手机号格式不正确");
        String code = String.format("%06d", rnd.nextInt(1000000));
        s().smsSent.put(phone.trim(), code);
        s().smsValid.put(phone.trim(), code);
        System.out.println("[sms] to " + phone.trim() + ": 您的验证码是 " + code);
        return code;
    }

    private String checkCode(Req r) {
        String phone = r.need("phone"), code = r.need("code");
        if (!code.equals(s().smsValid.get(phone))) throw fail("验证码错误");
        s().smsValid.remove(phone);
        return phone;
    }

    User findOrCreate(String phone) {
        User u = s().userByPhone(phone);
        if (u != null) return u;
        u = new User();
        u.id = s().nextId();
        u.phone = phone;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        String c;
        do c = code(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"); while (byCode(c));
        u.userCode = c;
        u.createDate = now();
        s().users.add(u);
        return u;
    }

    private boolean byCode(String c) { for (User u : s().users) if (c.equals(u.userCode)) return true; return false; }

    String issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        s().tokens.put(u.token, u.id);
        return u.token;
    }

    private Object login(User u) {
        issueToken(u);
        return m("id", String.valueOf(u.id), "token", u.token, "name", u.name, "phone", u.phone, "sex", u.sex,
                "birthday", u.birthday, "age", u.age, "address", u.address, "portrait", u.portrait, "autograph", u.autograph,
                "userCode", u.userCode, "isVip", String.valueOf(s().isVip(u)), "account", u.phone, "code", u.userCode,
                "createDate", u.createDate, "frozen", 0, "level", s().isVip(u) ? 2 : 1, "timestamp", now());
    }

    private String code(int n, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        return sb.toString();
    }

    private static String md5ish(String pw) {
        if (pw.matches("[0-9a-fA-F]{32}")) return pw.toLowerCase();
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(pw.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static String keep(Req r, String name, String old) { String v = r.str(name); return v == null ? old : v; }

    private static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String intro(String s) { return s == null || s.length() <= 40 ? s : s.substring(0, 40) + "…"; }

    private static boolean contains(String k, String... fields) {
        if (blank(k)) return true;
        for (String f : fields) if (f != null && f.toLowerCase().contains(k.trim().toLowerCase())) return true;
        return false;
    }

    private Merchant merchant(int id) { Merchant x = s().merchant(id); if (x == null) throw fail("商家不存在"); return x; }

    private Activity activity(int id) { Activity x = s().activity(id); if (x == null) throw fail("活动不存在"); return x; }

    private Post post(int id) { Post x = s().post(id); if (x == null) throw fail("帖子不存在"); return x; }

    private Rec rec(int id) { Rec x = s().rec(id); if (x == null) throw fail("信息不存在"); return x; }

    private Order order(Req r) { Order o = s().order(r.num("orderId")); if (o == null) throw fail("订单不存在"); return o; }

    private Order ownOrder(Req r, User u) { Order o = order(r); if (o.userId != u.id) throw fail("订单不存在"); return o; }

    private int typeOf(Activity a) { Merchant x = s().merchant(a.merchantId); return x == null ? 0 : x.merchantType; }

    private List<Merchant> matching(String k) {
        return where(s().merchants, x -> contains(k, x.name, x.profile, x.keyword, x.address)
                || x.dishes.stream().anyMatch(d -> contains(k, d.name)) && !blank(k));
    }

    private static boolean inService(Merchant x) {
        String t = new SimpleDateFormat("HH:mm:ss").format(new Date());
        return x.businessStartTime == null || (t.compareTo(x.businessStartTime) >= 0 && t.compareTo(x.businessEndTime) <= 0);
    }

    private List<Reduce> tiers(Merchant x) { // the app takes the first tier reached: biggest first
        List<Reduce> l = new ArrayList<>(x.fullReduces);
        l.sort((p, q) -> q.baseAmount - p.baseAmount);
        return l;
    }

    private String reduceText(Merchant x) {
        return x.fullReduces.stream().map(t -> "满" + t.baseAmount + "减" + t.reduceAmount).collect(Collectors.joining(";"));
    }

    /** One merchant: the keys of the list rows, the recommended-store rows and the details head. */
    private Map<String, Object> merchantRow(Merchant x) {
        List<Reduce> t = tiers(x);
        return m("id", x.id, "name", x.name, "profile", x.profile, "phone", x.phone, "address", x.address,
                "homeImage", x.homeImage, "dishesImage", x.images.isEmpty() ? x.homeImage : x.images.get(0),
                "bgDishes", x.homeImage, "bgOrder", x.homeImage, "discount", x.discount, "vipDiscount", x.vipDiscount,
                "merchantType", x.merchantType, "isDelivery", x.isDelivery, "isRecommend", x.recommend, "isTop", 0,
                "keyword", x.keyword, "businessHours", x.businessStartTime + "-" + x.businessEndTime,
                "businessStartTime", x.businessStartTime, "businessEndTime", x.businessEndTime,
                "position", x.lng + "," + x.lat, "pointx", x.lng, "pointy", x.lat,
                "distributionFee", x.distributionFee, "distributionDistance", x.distributionDistance,
                "lunchBoxFee", x.lunchBoxFee, "minTakeoutPrice", x.minTakeoutPrice, "freeDeliveryMin", x.freeDeliveryMin,
                "fullReduces", t.stream().map(r -> m("merchantId", x.id, "baseAmount", r.baseAmount, "reduceAmount", r.reduceAmount)).collect(Collectors.toList()),
                "fullSubtraction", reduceText(x), "fullMinusBaseAmount", t.isEmpty() ? 0 : t.get(0).baseAmount,
                "fullMinusAmount", t.isEmpty() ? 0 : t.get(0).reduceAmount);
    }

    private List<Object> rows(List<Merchant> ms) { return ms.stream().map(this::merchantRow).collect(Collectors.toList()); }

    private Map<String, Object> dish(Merchant x, Dish d) {
        return m("id", d.id, "merchantId", x.id, "name", d.name, "price", d.price, "count", 0, "image", d.image,
                "description", d.description, "type", d.type, "lunchBoxFee", d.lunchBoxFee, "intBoxFee", d.lunchBoxFee,
                "isHome", d.isHome, "isTop", d.isTop, "state", 1,
                "flavorJson", d.flavors.stream().map(f -> m("type", f.type, "value", f.value)).collect(Collectors.toList()),
                "specList", d.specs.stream().map(p -> m("specId", p.specId, "specName", p.specName, "count", 0,
                        "price", p.price, "doubleMoney", p.price)).collect(Collectors.toList()));
    }

    private Map<String, Object> point(Merchant x, String type) {
        List<Reduce> t = tiers(x);
        return m("id", String.valueOf(x.id), "title", x.name, "type", type, "discount", x.discount, "vipDiscount", x.vipDiscount,
                "merchantType", x.merchantType, "pointx", x.lng, "pointy", x.lat, "address", x.address,
                "fullReduce", reduceText(x), "fullMinusAmount", t.isEmpty() ? 0 : t.get(0).reduceAmount);
    }

    private void addPoint(List<Object> out, Rec x) {
        String[] p = x.position == null ? new String[0] : x.position.split(",");
        try {
            if (p.length == 2) out.add(m("id", String.valueOf(x.id), "title", title(x), "type", x.type == 3 ? "5" : "6",
                    "discount", 1.0, "vipDiscount", 1.0, "merchantType", 0, "pointx", Double.parseDouble(p[0].trim()),
                    "pointy", Double.parseDouble(p[1].trim()), "address", x.area, "fullReduce", "", "fullMinusAmount", 0));
        } catch (NumberFormatException ignored) { }
    }

    /** Map points: "" all merchants and job/house posts; "1".."4" merchants of that type; "5" house
     *  posts; "6" job posts; "7" take-out merchants; "8" (riders only) merchants with orders waiting. */
    private List<Object> points(String type, User u) {
        List<Object> out = new ArrayList<>();
        for (Merchant x : s().merchants) {
            String mt = String.valueOf(x.merchantType);
            if (type.isEmpty() || type.equals(mt)) out.add(point(x, mt));
            else if (type.equals("7") && x.isDelivery == 1) out.add(point(x, "7"));
            else if (type.equals("8") && u != null && u.rider
                    && s().orders.stream().anyMatch(o -> o.merchantId == x.id && "已接单".equals(o.state) && o.riderId == 0))
                out.add(point(x, "8"));
        }
        for (Rec x : s().recs)
            if ((type.isEmpty() || type.equals("5")) && x.type == 3 || (type.isEmpty() || type.equals("6")) && x.type == 2) addPoint(out, x);
        return out;
    }

    private Map<String, Object> activityRow(Activity a) {
        Merchant x = s().merchant(a.merchantId);
        return m("id", a.id, "title", a.title, "introduction", a.introduction, "image", a.image == null ? "" : a.image,
                "merchantId", a.merchantId, "merchantType", x == null ? 0 : x.merchantType, "showType", a.showType,
                "merchantImg", x == null ? null : x.homeImage, "merchantName", x == null ? null : x.name);
    }

    private static String title(Rec x) {
        if (!blank(x.title)) return x.title;
        if (x.type == 2) return "求职：" + x.intention;
        if (x.type == 3) return (x.area == null ? "" : x.area + " ") + x.housetype;
        return "";
    }

    private Map<String, Object> recRow(Rec x) {
        User a = s().user(x.userId);
        return m("id", String.valueOf(x.id), "type", x.type, "title", title(x), "context", x.context == null ? "" : x.context,
                "image", x.image == null ? "" : x.image, "position", x.position, "userName", a == null ? null : a.name,
                "createDate", fmt(x.date, "yyyy-MM-dd HH:mm"));
    }

    private Rec newRec(Req r, int type) {
        User u = r.user();
        Rec x = new Rec();
        x.id = s().nextId();
        x.type = type;
        x.userId = u.id;
        x.title = r.str("title");
        x.context = r.str("context");
        x.image = r.str("image") == null ? "" : r.str("image");
        x.position = blank(r.str("position")) ? null : r.str("position");
        x.date = now();
        s().recs.add(x);
        log(u, type == 1 ? 1 : type == 2 ? 2 : 3, x.id);
        return x;
    }

    private void log(User u, int logClass, int operationId) {
        Log l = new Log();
        l.id = s().nextId();
        l.userId = u.id;
        l.logClass = logClass;
        l.operationId = String.valueOf(operationId);
        l.date = now();
        s().logs.add(l);
    }

    private Map<String, Object> dynamic(Log l) {
        String name = null, pic = null, what;
        int merchantType = 0, finalType = 0;
        int id = Integer.parseInt(l.operationId);
        if (l.logClass == 6) {
            Merchant x = s().merchant(id);
            if (x != null) { name = x.name; pic = x.homeImage; merchantType = x.merchantType; }
            what = "关注了商家 " + name;
        } else if (l.logClass == 4 || l.logClass == 5) {
            Post p = s().post(id);
            if (p != null) { name = p.title; pic = p.imageUrl; finalType = Integer.parseInt(p.finalType); }
            what = (l.logClass == 4 ? "发布了新鲜事：" : "发布了求助：") + name;
        } else {
            Rec x = s().rec(id);
            if (x != null) { name = title(x); pic = x.image; }
            what = "发布了" + LOG_CLASS[l.logClass] + "：" + name;
        }
        return m("id", l.id, "logClass", l.logClass, "logClassName", LOG_CLASS[l.logClass], "typeName", what,
                "operationId", l.operationId, "operationName", name, "operationPic", pic == null ? "" : pic,
                "merchantType", merchantType, "finalType", finalType, "bDate", l.date, "BDate", l.date);
    }

    private List<Object> orders(Req r, Predicate<Order> p) {
        return r.page(newestFirst(where(s().orders, p))).stream().map(this::orderRow).collect(Collectors.toList());
    }

    private Map<String, Object> orderRow(Order o) {
        Merchant x = s().merchant(o.merchantId);
        User u = s().user(o.userId), rider = s().user(o.riderId);
        return m("orderId", o.id, "orderTakeOutState", o.state, "realMoney", o.realMoney, "orderDiscount", 1.0,
                "orderMerchantId", o.merchantId, "merchantName", x.name, "merchantPhone", x.phone, "homeImage", x.homeImage,
                "autograph", u.autograph, "userPhone", u.phone, "orderAddress", o.address, "remark", o.remark,
                "dateStr", fmt(o.date, "yyyy-MM-dd HH:mm"), "riderName", rider == null ? null : rider.name,
                "riderPhone", rider == null ? null : rider.phone, "orderFullMinusBaseAmount", o.fullMinusBase,
                "orderFullMinusAmount", o.fullMinus, "distributionFee", o.distributionFee,
                "doubleDistributionFee", o.distributionFee / 100.0, "evaluate", o.evaluate);
    }

    private Bill newBill(User u, String kind, int amount, int payType) {
        if (amount <= 0) throw fail("支付金额错误");
        if (payType != 1 && payType != 2) throw fail("支付方式错误");
        Bill x = new Bill();
        x.billNum = "B" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s().nextId();
        x.kind = kind;
        x.userId = u.id;
        x.amount = amount;
        x.payType = payType;
        x.createDate = now();
        s().bills.add(x);
        return x;
    }

    void markPaid(String billNum, Integer totalFee) {
        Bill x = billNum == null ? null : s().bill(billNum.trim());
        if (x == null) throw fail("账单不存在");
        if (totalFee != null && totalFee != x.amount) throw fail("金额不符");
        if (x.paid) return;
        x.paid = true;
        x.payDate = now();
        if ("takeout".equals(x.kind)) {
            Order o = s().order(x.orderId);
            if (o != null && "未付款".equals(o.state)) { o.state = "已付款"; o.payDate = x.payDate; }
        }
        System.out.println("[backend] bill " + x.billNum + " paid (" + x.kind + ", " + x.amount + " fen)");
    }

    private void extendVip(User u, int days) {
        u.vipUntil = Math.max(now(), u.vipUntil) + days * 86400000L;
    }

    void acceptOrder(long orderId) {
        Order o = s().order(orderId);
        if (o == null || !"已付款".equals(o.state)) throw fail("订单不存在或未付款");
        o.state = "已接单";
    }
}
