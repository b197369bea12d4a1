package stubserver;

/** Changes a record of the server stand-in, as the office would between a download and an upload. */
public final class ServerData {

    public static void set(GasServer server, String table, String code, String key, String value) {
        GasServer.first(server.seed.getAsJsonArray(table), "code", code).addProperty(key, value);
    }

    /** The server answers the dictionary with success and no data list. */
    public static void dropDict(GasServer server, String catalog) {
        server.seed.getAsJsonObject("dicts").add(catalog, com.google.gson.JsonNull.INSTANCE);
    }
}
