// Stand-in for Google Mobile Ads' initialisation listener (obfuscated w3.h2_2): when the settings
// service reports completion, the manager (w3.i2_2) is no longer initialising and is initialised.
package w3;

public final class h2_2 {
    private final i2_2 manager;

    public h2_2(i2_2 manager) {
        this.manager = manager;
    }

    public void a() {
        synchronized (manager.a) {
            manager.b = false;
            manager.c = true;
        }
    }
}
