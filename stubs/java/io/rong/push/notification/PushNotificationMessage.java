// Stands in for the IM SDK's push notification message (passed to the receiver's callbacks).
package io.rong.push.notification;

public class PushNotificationMessage {
}
