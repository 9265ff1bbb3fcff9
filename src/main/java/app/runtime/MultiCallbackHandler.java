package app.runtime;

import android.database.Cursor;
import android.util.Log;

import com.google.firebase.datatransport.TransportRegistrar;
import com.tortenia.removalfree.activities.RemovalActivity;

import java.util.ArrayList;

/** Generic redirect target for multiple library callback contracts. */
public final class MultiCallbackHandler
    implements n.a_2, u3.z_2.a_2, x5.d_2, r7.e_2, i7.b_2 {

  public MultiCallbackHandler() {}

  /**
   * variant is ignored, so both constructors give the same handler.
   */
  public MultiCallbackHandler(int variant) {}

  @Override
  public Object apply(Object cursor) {
    k3.b_2 tracker = u3.z_2.y;
    java.util.ArrayList<byte[]> blocks = new java.util.ArrayList<>();
    int length = 0;
    android.database.Cursor rows = (android.database.Cursor) cursor;
    // Reads every remaining row; the cursor is left open here.
    while (rows.moveToNext()) {
      byte[] block = rows.getBlob(0);
      blocks.add(block);
      length += block.length;
    }
    // Sized to the exact total so the output is allocated once. For example, blocks of 3 and 5
    // bytes give an 8-byte array with the second block at offset 3. No rows give an empty array.
    byte[] payload = new byte[length];
    int offset = 0;
    for (int i = 0; i < blocks.size(); i++) {
      byte[] block = blocks.get(i);
      System.arraycopy(block, 0, payload, offset, block.length);
      offset += block.length;
    }
    return payload;
  }

  @Override
  public void d(x5.i_2 result) {
    fb.g_2.e(result, "task");
    if (result.o()) {
      Log.d("MainActivity", "Config params updated: " + result.k());
    }
  }

  @Override
  public Object c(r7.x_2 context) {
    return TransportRegistrar.a(context);
  }

  @Override
  public void h(Exception error) {
    // Failures go to RemovalActivity's static handler.
    RemovalActivity.onReviewFlowError(error);
  }
}
