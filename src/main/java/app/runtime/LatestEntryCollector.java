/*
 * Holds two objects whose types depend on the callback used. a_6 picks the best entry for each
 * requested name, b removes a listener under a lock, and a forwards a request.
 */
package app.runtime;

import a7.b1_2;
import a7.d1_2;
import a7.e1_2;

import app.ads.core.e71;
import app.ads.core.qk1;
import app.ads.core.sk;

import com.google.android.play.core.tasks.Task;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/** Merged callbacks; one of them collects the latest entry for each requested name. */
public final class LatestEntryCollector implements qk1, d1_2, i7.a_2 {

  public final Object owner;
  public final Object names;

  public LatestEntryCollector(Object owner, Object names) {
    this.owner = owner;
    this.names = names;
  }

  @Override
  public Object a_6() {
    e1_2 outer = (e1_2) owner;
    List<String> providerNames = (List<String>) names;
    outer.getClass();
    // Only requested names with a matching entry get a key, and any other name is absent rather
    // than mapped to null.
    HashMap<String, b1_2> latest = new HashMap<>();
    for (b1_2 candidate : (Collection<b1_2>) outer.e.values()) {
      String providerName = candidate.c.a;
      if (providerNames.contains(providerName)) {
        b1_2 current = latest.get(providerName);
        // Starting at -1 accepts any first entry whose a is 0 or more. The strict less-than keeps
        // the first of equal entries; for example, a values 2, 5, 5 for one name keep the first 5.
        int currentPriority = current == null ? -1 : current.a;
        if (currentPriority < candidate.a) {
          latest.put(providerName, candidate);
        }
      }
    }
    return latest;
  }

  @Override
  public void b(Task task) {
    d7.n_2 coordinator = (d7.n_2) owner;
    i7.j_2 listener = (i7.j_2) names;
    synchronized (coordinator.f) {
      coordinator.e.remove(listener);
    }
  }

  @Override
  public void a() {
    e71 outer = (e71) owner;
    sk request = (sk) names;
    outer.c.f3(request);
  }
}
