package stubserver;

/** Changes a record of the server stand-in, as the office would between a download and an upload. */
public final class ServerData {

    public static void set(GasServer server, String table, String code, String key, String value) {
        GasServer.first(server.seed.getAsJsonArray(table), "code", code).addProperty(key, value);
    }
}
