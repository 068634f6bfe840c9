package com.syvatix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server routes for notices, friend invitations, circles, the seller check and the
 * experience coupons, working on the "notice" part of the stand-in's state.
 * Notices are paged newest first by id: checkId -1 asks for the first page, any other id for the
 * page after it. Invitations record how they were handled (status 1 agreed into circleIds,
 * 2 ignored, 3 refused). A coupon is valid while unused and not past its validUntil date.
 */
final class NoticeRoutes {

    private NoticeRoutes() {
    }

    static void register(StubServer server) {
        JSONObject notice = server.state.getJSONObject("notice");

        server.route("/v2_0/notice/list", p -> {
            int noticeType = Integer.parseInt(p.get("noticeType"));
            long checkId = Long.parseLong(p.get("checkId"));
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (Object o : notice.getJSONArray("notices")) {
                JSONObject n = (JSONObject) o;
                if (n.getIntValue("noticeType") == noticeType && (checkId == -1 || n.getLongValue("id") < checkId)) {
                    rows.add(n);
                }
            }
            rows.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("id")).reversed());
            int pageSize = notice.getIntValue("pageSize");
            JSONObject data = new JSONObject();
            data.put("noticeList", new JSONArray(new ArrayList<Object>(rows.subList(0, Math.min(pageSize, rows.size())))));
            data.put("isNoMore", rows.size() <= pageSize);
            return StubServer.ok(data);
        });
        server.route("/v2_0/notice/clear", p -> {
            int noticeType = Integer.parseInt(p.get("noticeType"));
            notice.getJSONArray("notices").removeIf(o -> ((JSONObject) o).getIntValue("noticeType") == noticeType);
            return StubServer.ok(null);
        });
        server.route("/v2_0/seller/check", p -> {
            JSONObject data = new JSONObject();
            data.put("isSeller", notice.getBooleanValue("isSeller"));
            return StubServer.ok(data);
        });

        server.route("/v2_0/circle/list", p -> StubServer.ok(notice.getJSONArray("circles")));
        server.route("/v2_0/circle/friend/invite/info", p -> {
            JSONObject invite = invitation(notice, p.get("inviteId"));
            return invite == null ? StubServer.fail("该请求不存在") : StubServer.ok(invite);
        });
        server.route("/v2_0/circle/friend/invite/consent", p -> {
            JSONObject invite = invitation(notice, p.get("inviteId"));
            if (invite == null || invite.getIntValue("status") != 0) {
                return StubServer.fail(invite == null ? "该请求不存在" : "该请求已处理");
            }
            String circleIds = p.get("circleIds");
            List<JSONObject> circles = new ArrayList<JSONObject>();
            for (String id : (circleIds == null ? "" : circleIds).split(",")) {
                JSONObject circle = find(notice.getJSONArray("circles"), "circleId", id.trim());
                if (circle == null) {
                    return StubServer.fail("请选择要加入的圈子");
                }
                circles.add(circle);
            }
            for (JSONObject circle : circles) {
                circle.put("memberCount", circle.getIntValue("memberCount") + 1);
            }
            invite.put("status", 1);
            invite.put("circleIds", circleIds);
            return StubServer.ok(null);
        });
        server.route("/v2_0/circle/friend/invite/ignore", p -> handle(notice, p.get("inviteId"), 2));
        server.route("/v2_0/circle/friend/invite/refuse", p -> handle(notice, p.get("inviteId"), 3));

        server.route("/v2_0/experience/coupon/valid", p -> {
            JSONArray valid = new JSONArray();
            for (Object o : notice.getJSONArray("coupons")) {
                JSONObject c = (JSONObject) o;
                if (isValid(c)) {
                    valid.add(couponTips(c));
                }
            }
            JSONObject data = new JSONObject();
            data.put("participateRule", notice.getString("participateRule"));
            data.put("experienceCoupon", valid);
            return StubServer.ok(data);
        });
        server.route("/v2_0/experience/coupon/history", p -> {
            JSONArray past = new JSONArray();
            for (Object o : notice.getJSONArray("coupons")) {
                JSONObject c = (JSONObject) o;
                if (!isValid(c)) {
                    JSONObject tips = couponTips(c);
                    tips.put("hisType", c.getBooleanValue("used") ? "已使用" : "已过期");
                    past.add(tips);
                }
            }
            return StubServer.ok(past);
        });
    }

    private static JSONObject find(JSONArray rows, String key, String value) {
        for (Object o : rows) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject invitation(JSONObject notice, String inviteId) {
        return find(notice.getJSONArray("invitations"), "inviteId", inviteId);
    }

    private static JSONObject handle(JSONObject notice, String inviteId, int status) {
        JSONObject invite = invitation(notice, inviteId);
        if (invite == null || invite.getIntValue("status") != 0) {
            return StubServer.fail(invite == null ? "该请求不存在" : "该请求已处理");
        }
        invite.put("status", status);
        return StubServer.ok(null);
    }

    private static boolean isValid(JSONObject coupon) {
        return !coupon.getBooleanValue("used")
                && !LocalDate.parse(coupon.getString("validUntil")).isBefore(LocalDate.now());
    }

    private static JSONObject couponTips(JSONObject coupon) {
        JSONObject tips = new JSONObject();
        tips.put("countTips", coupon.getIntValue("count") + "张" + coupon.getString("name"));
        tips.put("validTips", "有效期至" + coupon.getString("validUntil"));
        tips.put("getType", coupon.getString("getType"));
        return tips;
    }
}
