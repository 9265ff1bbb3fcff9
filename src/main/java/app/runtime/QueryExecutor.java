/*
 * Either runs sql with args on the given database, or, in b, reports each map entry as an
 * invalid-payload count for its key. The two fields are read as different types in each method.
 */
package app.runtime;

import java.util.Map;

/** Runs a SQL statement with bound arguments, or records invalid-payload counts per key. */
public final class QueryExecutor implements n.a_2, v3.b_2.a_2 {

  public final Object sql;
  public final Object args;

  public QueryExecutor(Object sql, Object args) {
    this.sql = sql;
    this.args = args;
  }

  @Override
  public Object apply(Object database) {
    ((j1.b_2) database).z((String) sql, (Object[]) args);
    return null;
  }

  @Override
  public Object b() {
    t3.p invoker = (t3.p) sql;
    Map<String, Integer> columns = (Map<String, Integer>) args;
    for (Map.Entry<String, Integer> pair : columns.entrySet()) {
      invoker.i.c(pair.getValue(), q3.c_2.a_2.INVALID_PAYLOD, pair.getKey());
    }
    return null;
  }
}
