// Stand-in for anjlab iabv3's connection to Play's in-app billing v3 service (obfuscated name
// a2.b_2): it hands the bound service to its BillingProcessor and takes it back on disconnect.
package a2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class b_2 implements ServiceConnection {
    private final e_2 processor;

    b_2(e_2 processor) {
        this.processor = processor;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Stores the raw binder and tells the handler nothing, unlike iabv3, which wraps the
        // binder and reports that billing is initialized.
        processor.y = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        processor.y = null;
    }
}
