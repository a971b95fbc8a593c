/*
 * Sends SQLite open, single-statement and transaction requests through NativeBridge, each answered
 * with a result map. Database names and SQL text are checked before the call, so blank input
 * throws IllegalArgumentException at once.
 */
package io.melsaren.plugins.nativebridge;

import java.util.List;
import java.util.Map;

public final class Sqlite {
  private Sqlite() {}

  public static NativePromise<Map> open(String name) {
    return NativeBridge.call(
        "sqlite.open", NativeRequest.payload(Map.of("name", requiredName(name))), Map.class);
  }

  public static NativePromise<Map> execute(String database, String sql) {
    // The two-argument form runs the statement with no bound parameters.
    return execute(database, sql, List.of());
  }

  public static NativePromise<Map> execute(String database, String sql, List<?> params) {
    // Null params become an empty list because Map.of rejects null values; a non-null list is
    // passed on as given.
    return NativeBridge.call(
        "sqlite.execute",
        NativeRequest.payload(
            Map.of(
                "database", requiredName(database),
                "sql", requiredSql(sql),
                "params", params == null ? List.of() : params)),
        Map.class);
  }

  public static NativePromise<Map> transaction(
      String database, List<Map<String, Object>> statements) {
    // Statement maps are forwarded as given; only a null list is replaced by an empty one.
    return NativeBridge.call(
        "sqlite.transaction",
        NativeRequest.payload(
            Map.of(
                "database", requiredName(database),
                "statements", statements == null ? List.of() : statements)),
        Map.class);
  }

  private static String requiredName(String value) {
    if (value == null || value.isBlank()) {
      throw new IllegalArgumentException("SQLite database name is required");
    }
    return value;
  }

  private static String requiredSql(String value) {
    if (value == null || value.isBlank()) {
      throw new IllegalArgumentException("SQL statement is required");
    }
    return value;
  }
}
