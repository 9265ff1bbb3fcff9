/*
 * Inserts one entity: bind fills the statement from a(), e0 runs it, and c always gets it back.
 */
package app.runtime;

public abstract class EntityWriter<T> extends z_2 {
  public EntityWriter(v_2 database) {
    super(database);
  }

  public abstract void bind(j1.g_2 statement, T entity);

  public final void insert(T entity) {
    j1.g_2 statement = a();
    try {
      bind(statement, entity);
      statement.e0();
    } finally {
      c(statement);
    }
  }
}
