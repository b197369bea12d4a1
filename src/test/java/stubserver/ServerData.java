package stubserver;

/** Changes a record of the server stand-in, as the office would between a download and an upload. */
public final class ServerData {

    public static void set(GasServer server, String table, String code, String key, String value) {
        GasServer.first(server.seed.getAsJsonArray(table), "code", code).addProperty(key, value);
    }

    public static String get(GasServer server, String table, String code, String key) {
        return GasServer.first(server.seed.getAsJsonArray(table), "code", code).get(key).getAsString();
    }
}
