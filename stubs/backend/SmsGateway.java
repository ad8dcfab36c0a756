/*
 * Stand-in for the SMS gateway through which the backend sends its verification codes (none can be had here).
 * Each text message is printed on the stand-in's console, with the phone number it goes to, and the last one is
 * kept: the start launcher hands it to the device as the phone's inbox (its step sms:ID).
 */
package backend;

public final class SmsGateway {

    private static String lastMessage;

    private SmsGateway() {
    }

    static synchronized void send(String phone, String text) {
        System.out.println("[SMS to " + phone + "] " + text);
        lastMessage = text;
    }

    /** The last text message sent, or null. */
    public static synchronized String lastMessage() {
        return lastMessage;
    }
}
