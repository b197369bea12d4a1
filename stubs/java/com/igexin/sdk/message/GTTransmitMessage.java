// Stand-in for the push SDK's GTTransmitMessage (com.igexin.sdk.message): a pass-through message. The app reads none of its contents.
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
