// Stand-in for a push message: a() is its notification (null for a data-only message), whose a() is the body text.
package com.google.firebase.messaging;

public class RemoteMessage {

    private final Notification notification;

    public RemoteMessage(String body) {
        notification = new Notification(body);
    }

    /** A message with a data payload only: it has no notification. */
    public RemoteMessage() {
        notification = null;
    }

    public Notification a() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
