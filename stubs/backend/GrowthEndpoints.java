/*
 * Stand-in for the app's backend server, the class timetable and growth: the semester's weeks and
 * a week's courses for the student's class (data.json "semester", "courses"); growth records, credits and
 * achievements computed from the finished activities the student took part in and the awards given ("awards");
 * report cards ("reports"), generated from those records as a small PDF file the stand-in serves, and deleted.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class GrowthEndpoints {

    private static final int PAGE_SIZE = 10;
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final Endpoints e;

    GrowthEndpoints(Endpoints endpoints) {
        this.e = endpoints;
        // class timetable
        e.session("host_course_weeks", this::weeks);
        e.session("host_course_schedules", this::courses);
        // growth records, credits, achievements, report cards
        e.session("host_get_grow_tabs", this::growTabs);
        e.session("host_grow_record_list", this::growRecords);
        e.session("host_get_score_filter_condition", this::creditFilters);
        e.session("host_get_score_filter_result", this::credits);
        e.session("host_user_achievements", this::achievements);
        e.session("host_score_classify", this::reportKinds);
        e.session("host_score_reports", this::reports);
        e.session("host_score_generate", this::generate);
        e.session("host_score_del", this::deleteReport);
    }

    // ---------------------------------------------------------------- class timetable

    /** The semester's week (from 1) that holds the day, or 0 before the semester. */
    private int weekOf(Date day) {
        long start = parse(e.data.getJSONObject("semester").getString("start") + " 00:00").getTime();
        long days = (day.getTime() - start) / (24L * 3600 * 1000);
        return days < 0 ? 0 : (int) (days / 7) + 1;
    }

    /** host_course_weeks: -> ScheduleWeeks{currentId, notice, list: [ScheduleWeek{identity, title, navTitle}]} */
    private Object weeks(Endpoints.Request request) {
        JSONObject semester = e.data.getJSONObject("semester");
        int weeks = semester.getIntValue("weeks");
        int current = Math.max(1, Math.min(weeks, weekOf(Endpoints.clock())));
        List<Object> list = new ArrayList<>();
        for (int week = 1; week <= weeks; week++) {
            list.add(new JSONObject(true).fluentPut("identity", String.valueOf(week)).fluentPut("title", week + "周")
                    .fluentPut("navTitle", "第" + week + "周"));
        }
        JSONObject result = new JSONObject(true);
        result.put("currentId", String.valueOf(current));
        result.put("notice", semester.getString("name"));
        result.put("list", list);
        return result;
    }

    /**
     * host_course_schedules: identity (the week) -> ClassSchedule{days, lessons, dateList: [CourseDay{date, day, time,
     * today}], list: [Course{day, lessonStart, length, bgColor, content, detail{title, teacher, time, address, classes}}]}
     */
    private Object courses(Endpoints.Request request) {
        JSONObject semester = e.data.getJSONObject("semester");
        int week = Endpoints.parseInt(request.param("identity"), 0);
        if (week < 1 || week > semester.getIntValue("weeks")) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "该周不在本学期内");
        }
        Calendar day = Calendar.getInstance(Locale.CHINA);
        day.setTime(parse(semester.getString("start") + " 00:00"));
        day.add(Calendar.DAY_OF_MONTH, (week - 1) * 7);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Endpoints.clock());
        List<Object> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            JSONObject date = new JSONObject(true);
            date.put("date", (day.get(Calendar.MONTH) + 1) + "月");
            date.put("day", String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            date.put("time", WEEKDAYS[i]);
            date.put("today", today.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime())));
            dates.add(date);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject clazz = e.byId("classes", request.user.getString("classId"));
        List<Object> courses = new ArrayList<>();
        for (JSONObject course : e.list("courses")) {
            boolean inWeek = week >= course.getIntValue("fromWeek") && week <= course.getIntValue("toWeek")
                    && (!course.containsKey("oddWeeks") || course.getBooleanValue("oddWeeks") == (week % 2 == 1));
            if (inWeek && course.getString("classId").equals(request.user.getString("classId"))) {
                int start = course.getIntValue("lessonStart");
                int length = course.getIntValue("length");
                JSONObject detail = new JSONObject(true);
                detail.put("title", course.getString("name"));
                detail.put("teacher", course.getString("teacher"));
                detail.put("time", WEEKDAYS[course.getIntValue("day") - 1] + " 第" + start + "-" + (start + length - 1) + "节");
                detail.put("address", course.getString("address"));
                detail.put("classes", clazz == null ? "" : clazz.getString("name"));
                JSONObject bean = new JSONObject(true);
                bean.put("day", course.getIntValue("day"));
                bean.put("lessonStart", start);
                bean.put("length", length);
                bean.put("bgColor", course.getString("color"));
                bean.put("content", course.getString("name") + "@" + course.getString("address"));
                bean.put("detail", detail);
                courses.add(bean);
            }
        }
        JSONObject schedule = new JSONObject(true);
        schedule.put("days", 7);
        schedule.put("lessons", semester.getIntValue("lessons"));
        schedule.put("dateList", dates);
        schedule.put("list", courses);
        return schedule;
    }

    // ---------------------------------------------------------------- growth records, credits, achievements, report cards

    /** The user's growth: one record per finished activity taken part in, and one per award, newest first. */
    private List<JSONObject> records(String userId) {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject activity : e.list("activities")) {
            if (activity.getJSONArray("members").contains(userId) && "已结束".equals(Endpoints.status(activity)[0])) {
                JSONObject record = new JSONObject(true);
                record.put("kind", "activity");
                record.put("title", activity.getString("name"));
                record.put("time", activity.getString("end"));
                record.put("activity", activity);
                record.put("credit", activity.getDoubleValue("credit"));
                records.add(record);
            }
        }
        for (JSONObject award : e.list("awards")) {
            JSONObject activity = e.byId("activities", award.getString("activityId"));
            if (userId.equals(award.getString("userId")) && activity != null) {
                JSONObject record = new JSONObject(true);
                record.put("kind", "award");
                record.put("title", award.getString("name") + " · " + activity.getString("name"));
                record.put("time", award.getString("time"));
                record.put("activity", activity);
                record.put("award", award);
                record.put("credit", award.getDoubleValue("credit"));
                records.add(record);
            }
        }
        Collections.sort(records, Collections.reverseOrder(Endpoints.byString("time")));
        return records;
    }

    /** host_get_grow_tabs: -> PageListGrowTab{list: [GrowTab{title, key}]} */
    private Object growTabs(Endpoints.Request request) {
        return JSON.parseObject("{\"list\":[{\"title\":\"全部\",\"key\":\"0\"},{\"title\":\"参与活动\",\"key\":\"activity\"},"
                + "{\"title\":\"获奖\",\"key\":\"award\"}]}");
    }

    /** host_grow_record_list: key ("0" all, "activity", "award"), page -> PageListGrowRecord{emptyHintText, haveMore, list: [GrowUpRecord]} */
    private Object growRecords(Endpoints.Request request) {
        String key = request.param("key");
        List<Object> items = new ArrayList<>();
        for (JSONObject record : records(request.userId())) {
            if (key.isEmpty() || "0".equals(key) || key.equals(record.getString("kind"))) {
                boolean award = "award".equals(record.getString("kind"));
                JSONObject activity = record.getJSONObject("activity");
                JSONObject item = new JSONObject(true);
                item.put("title", record.getString("title"));
                item.put("time", record.getString("time"));
                item.put("imageUrl", activity.getString("imageUrl"));
                item.put("tag", new JSONObject(true).fluentPut("title", award ? "获奖" : "参与")
                        .fluentPut("textColor", "#ffffff").fluentPut("bgColor", award ? "#f5a623" : "#40c1ac"));
                item.put("action", "dmkj://activity/detail?id=" + activity.getString("id"));
                items.add(Endpoints.absolute(item, "imageUrl", request));
            }
        }
        return page(items, request, "暂无成长记录");
    }

    /** host_get_score_filter_condition: scoreType -> PageList<ScoreFilterType{title, list: [FilterItem{title, key}]}>: years and catalogs */
    private Object creditFilters(Endpoints.Request request) {
        List<String> years = new ArrayList<>();
        List<String> catalogs = new ArrayList<>();
        for (JSONObject record : records(request.userId())) {
            if (!years.contains(schoolYear(record.getString("time")))) {
                years.add(schoolYear(record.getString("time")));
            }
            if (!catalogs.contains(record.getJSONObject("activity").getString("catalog"))) {
                catalogs.add(record.getJSONObject("activity").getString("catalog"));
            }
        }
        List<Object> types = new ArrayList<>();
        types.add(filterType("学年", years));
        types.add(filterType("类别", catalogs));
        return Endpoints.pageList(types, false, "");
    }

    private static JSONObject filterType(String title, List<String> keys) {
        JSONArray items = new JSONArray();
        for (String key : keys) {
            items.add(new JSONObject(true).fluentPut("title", key).fluentPut("key", key).fluentPut("selected", false));
        }
        return new JSONObject(true).fluentPut("title", title).fluentPut("list", items).fluentPut("canFold", false);
    }

    /** "2026-2027学年" for a time from September 2026 to August 2027. */
    private static String schoolYear(String time) {
        int year = Integer.parseInt(time.substring(0, 4));
        int first = Integer.parseInt(time.substring(5, 7)) >= 9 ? year : year - 1;
        return first + "-" + (first + 1) + "学年";
    }

    /**
     * host_get_score_filter_result: scoreType, filterList (JSON array of picked keys: years and catalogs), page
     * -> PageListScore{scoreDesc, emptyHintText, haveMore, list: [ScoreItem{title, score, time}]}: a record that
     * gave credits matches when it is of a picked year (or none is picked) and of a picked catalog (or none is picked)
     */
    private Object credits(Endpoints.Request request) {
        List<String> picked = request.param("filterList").isEmpty() ? new ArrayList<String>()
                : JSON.parseArray(request.param("filterList"), String.class);
        List<String> pickedYears = new ArrayList<>();
        List<String> pickedCatalogs = new ArrayList<>();
        for (String key : picked) {
            (key.endsWith("学年") ? pickedYears : pickedCatalogs).add(key);
        }
        double sum = 0;
        List<Object> items = new ArrayList<>();
        for (JSONObject record : records(request.userId())) {
            if (record.getDoubleValue("credit") > 0
                    && (pickedYears.isEmpty() || pickedYears.contains(schoolYear(record.getString("time"))))
                    && (pickedCatalogs.isEmpty() || pickedCatalogs.contains(record.getJSONObject("activity").getString("catalog")))) {
                sum += record.getDoubleValue("credit");
                items.add(new JSONObject(true).fluentPut("title", record.getString("title"))
                        .fluentPut("score", "+" + plain(record.getDoubleValue("credit"))).fluentPut("time", record.getString("time")));
            }
        }
        JSONObject result = page(items, request, "没有符合条件的学分记录");
        result.put("scoreDesc", "共 " + plain(sum) + " 学分");
        return result;
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** host_user_achievements: page -> PageList<Achievement{achievementName, actionTitle, action, time}>: the awards won */
    private Object achievements(Endpoints.Request request) {
        List<Object> items = new ArrayList<>();
        for (JSONObject record : records(request.userId())) {
            if ("award".equals(record.getString("kind"))) {
                JSONObject activity = record.getJSONObject("activity");
                JSONObject achievement = new JSONObject(true);
                achievement.put("achievementName", record.getJSONObject("award").getString("name"));
                achievement.put("actionTitle", activity.getString("name"));
                achievement.put("action", "dmkj://activity/detail?id=" + activity.getString("id"));
                achievement.put("time", record.getString("time"));
                items.add(achievement);
            }
        }
        return page(items, request, "暂无成就，参加活动赢取吧");
    }

    /** host_score_classify: -> ScoreClassifyPageList{list: [ScoreClassify{key, title, imageUrl, action}], button} */
    private Object reportKinds(Endpoints.Request request) {
        return JSON.parseObject("{\"list\":[{\"key\":\"report\",\"title\":\"素质成绩单\",\"imageUrl\":\"\",\"action\":\"\"}]}");
    }

    /** host_score_reports: key, page -> GradeBean{haveMore, emptyHintText, list: [Data{identity, title, time, desc, status, pdfUrl}]} */
    private Object reports(Endpoints.Request request) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject report : e.list("reports")) {
            if (request.userId().equals(report.getString("userId"))) {
                mine.add(report);
            }
        }
        Collections.sort(mine, Collections.reverseOrder(Endpoints.byString("time")));
        List<Object> items = new ArrayList<>();
        for (JSONObject report : mine) {
            JSONObject item = new JSONObject(true);
            item.put("identity", report.getString("id"));
            item.put("title", "素质成绩单");
            item.put("time", report.getString("time"));
            item.put("desc", report.getString("desc"));
            item.put("status", "已生成");
            item.put("pdfUrl", request.baseUrl + "files/report_" + report.getString("id"));
            items.add(item);
        }
        return page(items, request, "还没有成绩单，点击生成");
    }

    /** host_score_generate: desc (the remark) -> a report of the user's records, its PDF kept as a file of the stand-in */
    private Object generate(Endpoints.Request request) {
        String id = "r" + (e.list("reports").size() + 1);
        while (e.byId("reports", id) != null) {
            id = id + "x";
        }
        JSONObject report = new JSONObject(true);
        report.put("id", id);
        report.put("userId", request.userId());
        report.put("desc", request.param("desc"));
        report.put("time", Endpoints.now());
        e.data.getJSONArray("reports").add(report);
        StringBuilder lines = new StringBuilder();
        double sum = 0;
        for (JSONObject record : records(request.userId())) {
            lines.append(record.getString("time").substring(0, 10)).append("  ").append(record.getString("kind")).append(' ')
                    .append(record.getJSONObject("activity").getString("id")).append("  +")
                    .append(plain(record.getDoubleValue("credit"))).append('\n');
            sum += record.getDoubleValue("credit");
        }
        e.files.put("report_" + id, Pdf.of("Report card of " + request.user.getString("studentId"),
                lines.append("Total credit: ").append(plain(sum)).toString()));
        return null;
    }

    /** host_score_del: identity -> the user's report and its file are gone */
    private Object deleteReport(Endpoints.Request request) {
        JSONObject report = e.byId("reports", request.param("identity"));
        if (report == null || !request.userId().equals(report.getString("userId"))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "成绩单不存在");
        }
        e.data.getJSONArray("reports").remove(report);
        e.files.remove("report_" + report.getString("id"));
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
        } catch (ParseException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static JSONObject page(List<Object> items, Endpoints.Request request, String emptyHint) {
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), page * PAGE_SIZE);
        return Endpoints.pageList(new ArrayList<>(items.subList(from, to)), to < items.size(), emptyHint);
    }

    /** A one-page PDF with a title and lines of text (Latin-1 only, Helvetica). */
    static final class Pdf {
        static byte[] of(String title, String text) {
            StringBuilder content = new StringBuilder("BT /F1 16 Tf 50 780 Td (").append(escape(title)).append(") Tj /F1 11 Tf");
            for (String line : text.split("\n")) {
                content.append(" 0 -20 Td (").append(escape(line)).append(") Tj");
            }
            content.append(" ET");
            String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            List<Integer> offsets = new ArrayList<>();
            for (int i = 0; i < objects.length; i++) {
                offsets.add(pdf.length());
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int xref = pdf.length();
            pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
            for (int offset : offsets) {
                pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
            }
            pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            return pdf.toString().getBytes(Charset.forName("ISO-8859-1"));
        }

        private static String escape(String text) {
            StringBuilder out = new StringBuilder();
            for (char c : text.toCharArray()) {
                out.append(c > 126 ? '?' : c == '(' || c == ')' || c == '\\' ? "\\" + c : String.valueOf(c));
            }
            return out.toString();
        }
    }
}
