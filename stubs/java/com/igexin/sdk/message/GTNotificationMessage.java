// Stand-in for the push SDK's GTNotificationMessage (com.igexin.sdk.message): a notification message. The app reads none of its contents.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
