/*
 * Stand-in for the phone's SMS network. MicroEmulator opens "sms://" URLs through this class;
 * the one in microemu-jsr-120 opens nothing, so this one takes its place on the class path.
 * A sent text message is printed on standard output as "SMS to <number>: <text>".
 */
package org.microemu.cldc.sms;

import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

    private String address;

    /** @throws IllegalArgumentException when the address is not an optional + and then digits */
    public javax.microedition.io.Connection open(String name) {
        address = name.substring("sms://".length());
        if (!address.matches("\\+?[0-9]+")) {
            throw new IllegalArgumentException("not a phone number: " + address);
        }
        return this;
    }

    public Message newMessage(String type) {
        return TEXT_MESSAGE.equals(type) ? new Text(address) : null;
    }

    /**
     * Gives null, unlike MessageConnection, which builds a message for that address.
     */
    public Message newMessage(String type, String address) {
        return null;
    }

    public int numberOfSegments(Message message) {
        return 1;
    }

    /**
     * Gives null at once, whereas MessageConnection blocks until a message arrives.
     */
    public Message receive() {
        return null;
    }

    public void send(Message message) {
        System.out.println("SMS to " + message.getAddress() + ": " + ((TextMessage) message).getPayloadText());
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        private String address;
        private String text;

        Text(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
