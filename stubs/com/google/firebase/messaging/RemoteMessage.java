// Stand-in for a push message: its notification (null for a data-only message) and that notification's body text.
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

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
