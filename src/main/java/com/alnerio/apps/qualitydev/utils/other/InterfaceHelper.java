/*
 * Maps short string codes and MIME types to display values: level labels, tribe and file icon
 * resource ids, and an enum of paired target codes. The methods are static and keep no state. Null
 * or empty input yields an empty string, 0, or the unknown-file icon.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.text.TextUtils;

import com.alnerio.apps.qualitydev.R;

public class InterfaceHelper {
    /**
     * 获取层级名
     * @param level 层级
     * @return 层级名，未知层级返回空串
     */
    public static String getLevelName(String level) {
        // Null and empty are handled before the switch, because switching on a null String would
        // throw NullPointerException.
        if (TextUtils.isEmpty(level)) return "";
        switch (level) {
            case "0": return "院系级";
            case "1": return "校级";
            case "2": return "市级";
            case "3": return "省级";
            case "4": return "国家级";
            default: return "";
        }
    }

    /**
     * 获取tribe图标
     * @param tribeType tribe类型
     * @return int
     */
    public static int getTribeIcon(String tribeType) {
        // Stays 0 for null, empty or any code other than "1", "2" or "3"; 0 is not a valid
        // resource id, so callers get no icon.
        int resId = 0;
        if (!TextUtils.isEmpty(tribeType)) {
            switch (tribeType) {
                // Codes "1" and "2" both give the official icon; only "3" gives the normal one.
                case "1":
                    resId = R.drawable.ic_tribe_official;
                    break;
                case "2":
                    resId = R.drawable.ic_tribe_official;
                    break;
                case "3":
                    resId = R.drawable.ic_tribe_normal;
                    break;
                default:
                    break;
            }
        }
        return resId;
    }

    /**
     * 根据MIME类型获取文件图标
     */
    public static int getFileIcon(String contentType) {
        // The unknown icon is kept unless one of the cases below matches.
        int resId = R.drawable.ic_file_unknown;
        if (!TextUtils.isEmpty(contentType)) {
            String[] strArr = contentType.split("/");
            // Exactly two parts are required: "application/pdf" splits into "application" and
            // "pdf", while "text" or "a/b/c" keep the unknown icon. Matching is case-sensitive.
            if (strArr.length == 2) {
                switch (strArr[0]) {
                    case "text":
                        resId = R.drawable.ic_file_document;
                        break;
                    case "application":
                        // Unlisted subtypes such as "application/json" match no case and keep the
                        // unknown icon.
                        switch (strArr[1]) {
                            case "x-tar":
                            case "x-rar-compressed":
                            case "zip":
                            case "x-zip-compressed":
                                resId = R.drawable.ic_file_zip;
                                break;
                            case "pdf":
                                resId = R.drawable.ic_file_pdf;
                                break;
                            case "vnd.ms-excel":
                            case "vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                                resId = R.drawable.ic_file_excel;
                                break;
                            case "vnd.ms-powerpoint":
                            case "vnd.openxmlformats-officedocument.presentationml.presentation":
                                resId = R.drawable.ic_file_ppt;
                                break;
                            case "msword":
                            case "vnd.openxmlformats-officedocument.wordprocessingml.document":
                                resId = R.drawable.ic_file_word;
                                break;
                        }
                        break;
                    // Any image subtype, such as "image/png", gets the picture icon.
                    case "image":
                        resId = R.drawable.ic_file_picture;
                        break;
                }
            }
        }
        return resId;
    }

    /**
     * Each constant pairs a type code with a target user type code; only tribe uses user type "3".
     */
    public enum TargetType {
        tribe("1", "3"),

        activity("2", "1"),
        signUp("4", "1"),

        member("3", "1"),
        tibit("5", "1"),

        evaluate("6", "1");

        /**
         * The first argument becomes type and the second targetUserType, so activity("2", "1") has
         * type "2" and targetUserType "1".
         */
        TargetType(String targetType, String targetUserType) {
            this.targetUserType = targetUserType;
            this.type = targetType;
        }

        public String targetUserType;
        public String type;
    }
}
