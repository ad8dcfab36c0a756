/*
 * Maps role codes "1", "2" and "3" to fixed role names. Any other code or null gives null.
 */
package com.alnerio.apps.qualitydev.utils.other;

public class RoleNameUtils {

    /**
     * 根据角色代码取得角色名
     */
    public static String getRoleName(String roleCode){
        String result = null;
        if(roleCode != null){
            switch (roleCode){
                case "1":
                    result = "负责人";
                    break;
                case "2":
                    result = "管理员";
                    break;
                case "3":
                    result = "成员";
                    break;
            }
        }
        return result;
    }
}
