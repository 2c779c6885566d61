/*
 * Part of the stand-in for the carrier's servers. Holds, in memory, the seed data loaded at start
 * and what the app uploads afterwards, and answers queries on it.
 *
 * Every NAME.json in the data folder that holds a JSON array is the table NAME (its rows are JSON
 * objects), and so is every NAME-PART.json, whose rows join the same table (one file a family of
 * calls may seed); config.json holds the service settings (keys, salts). Uploaded rows are added to
 * tables the same way; uploaded files are kept under a key.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final File dataDir;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private JsonObject config = new JsonObject();

    public Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        File[] seeds = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IOException("no seed data in " + dataDir.getAbsolutePath());
        }
        for (File f : seeds) {
            JsonElement e = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            String name = f.getName().substring(0, f.getName().length() - 5).split("-")[0];
            if (e.isJsonArray()) {
                for (JsonElement row : e.getAsJsonArray()) {
                    add(name, row.getAsJsonObject());
                }
            } else if ("config".equals(name)) {
                config = e.getAsJsonObject();
            }
        }
    }

    /** 表的全部行（副本列表，行对象本身不复制）；没有的表为空 */
    public synchronized List<JsonObject> all(String table) {
        List<JsonObject> rows = tables.get(table);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    /** 字段等于 value 的行 */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : all(table)) {
            if (value != null && value.equals(StandInServer.str(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** 字段等于 value 的第一行，没有时为 null */
    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized void add(String table, JsonObject row) {
        tables.computeIfAbsent(table, k -> new ArrayList<>()).add(row);
    }

    public synchronized boolean remove(String table, JsonObject row) {
        List<JsonObject> rows = tables.get(table);
        return rows != null && rows.remove(row);
    }

    /** config.json 的字符串设置 */
    public String config(String key) {
        return StandInServer.str(config, key);
    }

    /** config.json 的字符串列表设置 */
    public List<String> configList(String key) {
        List<String> values = new ArrayList<>();
        if (config.has(key)) {
            for (JsonElement e : config.getAsJsonArray(key)) {
                values.add(e.getAsString());
            }
        }
        return values;
    }

    /** 数据目录下的文件（如 packages/ 里的安装包） */
    public File dataFile(String relative) {
        return new File(dataDir, relative);
    }

    public synchronized void putFile(String key, byte[] data) {
        files.put(key, data);
    }

    /** 上传的文件，没有时为 null */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }
}
