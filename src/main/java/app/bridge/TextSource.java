/*
 * Contract for a resettable object supplying a String label, directly or as i_2.
 */
package app.bridge;

import x5.i_2;

public interface TextSource {
    void reset();
    i_2<String> getLabelFlow();
    String getLabel();
}
