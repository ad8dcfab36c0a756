/*
 * Holds the two parts of a JSON request, a head and a business body, through plain getters and
 * setters with no checks. Both parts stay null until set.
 */
package com.alnerio.apps.qualitydev.http;

/**
 * JSON 接口的请求体：{"head": RequestHead, "body": 业务请求对象}
 */
public class RequestData {

    /**
     * RequestHead is an inner, non-static class, so building one needs an existing RequestData
     * instance, written as data.new RequestHead().
     */
    private RequestHead head;
    /**
     * The body accepts any object, and nothing here checks its type.
     */
    private Object body;

    public RequestHead getHead() {
        return head;
    }

    public void setHead(RequestHead head) {
        this.head = head;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    /**
     * 请求头：交易码、流水号、渠道、版本、请求时间、用户类型、token 和签名
     */
    public class RequestHead {
        /**
         * All eight head fields are strings, including requesttime, so any time format is up to
         * the code that sets it.
         */
        private String tradecode;
        private String traceno;
        private String channel;
        private String version;
        private String requesttime;
        private String usertype;
        private String token;
        private String sign;

        public String getTradecode() {
            return tradecode;
        }

        public void setTradecode(String tradecode) {
            this.tradecode = tradecode;
        }

        public String getTraceno() {
            return traceno;
        }

        public void setTraceno(String traceno) {
            this.traceno = traceno;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getRequesttime() {
            return requesttime;
        }

        public void setRequesttime(String requesttime) {
            this.requesttime = requesttime;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        @Override
        public String toString() {
            // Lists all eight fields in declaration order, each in single quotes. A null field
            // appears as 'null'.
            return "RequestHead{" +
                    "tradecode='" + tradecode + '\'' +
                    ", traceno='" + traceno + '\'' +
                    ", channel='" + channel + '\'' +
                    ", version='" + version + '\'' +
                    ", requesttime='" + requesttime + '\'' +
                    ", usertype='" + usertype + '\'' +
                    ", token='" + token + '\'' +
                    ", sign='" + sign + '\'' +
                    '}';
        }
    }
}
