/*
 * Packet passed along the restrict graph. It is a HashMap subtype whose typed payload, method
 * code, sender baseId, list and flags are held as plain fields, not as map entries. The factories
 * set only the method, and every other field keeps its default.
 */
package com.alnerio.apps.qualitydev.component.parser;

import com.alnerio.apps.qualitydev.component.http.bean.ActionSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 规则数据包，通过它将传递消消息，影响消息传递，重新规则请求，改变组及父组的状态等.
 */
public class RestrictData<T> extends HashMap<String, T> {

    /**
     * Method codes read in onRestrict: CHANGE, ASK_RESULT and RERESTRICT are handled there. A new
     * packet starts at 0 (NO_ACTION) until setMethod is called.
     */
    public static final int NO_ACTION = 0;
    public static final int CHANGE = 1;
    public static final int ASK = 2;
    public static final int ASK_RESULT = 3;
    public static final int RERESTRICT = 4;
    public static final int CHECK = 100;
    public static final int CLEAR = -1;
    public static final int CHECK_RESULT = 101;

    private T data;
    private int method;
    private String baseId;
    private int baseInt = 0;
    private String baseStr = "";
    private String errMsg;
    private ActionSheet actionSheet;
    private boolean isCheck = false;
    private List<T> list = new ArrayList<>();
    private boolean selected = false;
    /**
     * Starts true, so receivers clear unless the sender calls unClear.
     */
    private boolean needClear = true;

    /**
     * baseId starts as "" rather than null. AbstractComponent.dispatchRestrict overwrites it with
     * the sender's id.
     */
    public RestrictData() {
        baseId = "";
    }


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getInt() {
        return baseInt;
    }

    public void setInt(int baseInt){
        this.baseInt = baseInt;
    }

    public String getString() {
        return baseStr;
    }

    public void setString(String baseStr) {
        this.baseStr = baseStr;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Appends to the existing list rather than replacing it, so call clearList first to start
     * over.
     */
    public void addAll(List<T> list) {
        this.list.addAll(list);
    }

    public void clearList(){
        list.clear();
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public List<T> getList(){
        return list;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public ActionSheet getActionSheet() {
        return actionSheet;
    }

    public void setActionSheet(ActionSheet actionSheet) {
        this.actionSheet = actionSheet;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Creates a packet with method ASK. checkRestrict and canProceed send it before reading the
     * answers.
     */
    public static RestrictData newAsk() {
        RestrictData data = new RestrictData();
        data.setMethod(RestrictData.ASK);
        return data;
    }

    public static RestrictData newChange() {
        RestrictData data = new RestrictData();
        data.setMethod(RestrictData.CHANGE);
        return data;
    }

    public static RestrictData newClear(){
        RestrictData data = new RestrictData();
        data.setMethod(RestrictData.CLEAR);
        return data;
    }

    public RestrictData setSelected(boolean selected){
        this.selected = selected;
        return this;
    }

    /**
     * Chainable: it returns this after turning off clearing for the receiver.
     */
    public RestrictData unClear(){
        this.needClear = false;
        return this;
    }

    public boolean needClear(){
        return needClear;
    }

    public boolean hasSelected(){
        return selected;
    }

}
