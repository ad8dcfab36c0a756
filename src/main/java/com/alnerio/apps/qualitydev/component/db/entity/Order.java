/*
 * Mutable data holder for one order: its id, contact details, postal address, channel and source,
 * status, creation time and payment fields. It can be built empty, with only an id, or with every
 * field at once, and the getters and setters read and write the fields directly. Both clone() and
 * copy() produce a shallow copy through Object.clone, which works because the class implements
 * Cloneable.
 */
package com.alnerio.apps.qualitydev.component.db.entity;

import java.util.Date;

public class Order implements Cloneable {
    private Long orderId;

    private String userName;

    private String phone;

    private String email;

    private Integer status;

    private String address;

    private String city;

    private String province;

    private String zip;

    private String remark;

    private String channel;

    private String source;

    /**
     * Date is mutable and is kept by reference in the constructor, the setter and the getter, so a
     * caller that changes the returned Date changes this order too.
     */
    private Date createTime;

    private String payType;

    private String payNo;

    private String note;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Order() {
        super();
    }

    /**
     * Sets only the id; every other field stays null until a setter is called.
     */
    public Order(Long orderId) {
        this.orderId = orderId;
    }

    public Order(Long orderId, String userName, String phone, String email,
                 Integer status, String address, String city, String province,
                 String zip, String remark, String channel, String source,
                 Date createTime, String payType, String payNo, String note) {
        // Arguments are stored in parameter order, and most parameters share the type String, so
        // swapping two of them still compiles.
        this.orderId = orderId;
        this.userName = userName;
        this.phone = phone;
        this.email = email;
        this.status = status;
        this.address = address;
        this.city = city;
        this.province = province;
        this.zip = zip;
        this.remark = remark;
        this.channel = channel;
        this.source = source;
        this.createTime = createTime;
        this.payType = payType;
        this.payNo = payNo;
        this.note = note;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public Order copy() throws CloneNotSupportedException {
        // Object.clone copies each field value into a new Order. Strings, Long and Integer are
        // immutable, so sharing them changes nothing, but createTime points to the same Date
        // object as the source order.
        return (Order) super.clone();
    }
}
