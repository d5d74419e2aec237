// Stand-in for Getui push (com.igexin.sdk.message.GTNotificationMessage): a shown push notification
// (the app reads nothing from it).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
