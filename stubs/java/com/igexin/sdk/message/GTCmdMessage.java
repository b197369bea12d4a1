// Stand-in for the push SDK's GTCmdMessage (com.igexin.sdk.message): the receipt of a command. The app reads none of its contents.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
