package stubserver;

/** Changes a record of the server stand-in, as the office would between a download and an upload. */
public final class ServerData {

    public static void setMeter(GasServer server, String code, String key, Number value) {
        GasServer.first(server.seed.getAsJsonArray("meters"), "code", code).addProperty(key, value);
    }
}
