// Stand-in for Remote Config's ConfigFetchHandler (obfuscated t7.e_2): the executor c, the fetched
// values' cache e, the metadata g, and the default minimum fetch interval i (12 hours).
package t7;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final long i = 12 * 60 * 60;

    public final Executor c;
    public final d_2 e = new d_2();
    public final m_2 g;

    public e_2(Executor executor, m_2 metadata) {
        c = executor;
        g = metadata;
    }
}
