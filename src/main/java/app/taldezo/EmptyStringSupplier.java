/*
 * Stateless singleton supplier whose invoke always returns an empty String typed as String.
 */
package app.taldezo;

import ab.a_2;
import bb.g_2;

public final class EmptyStringSupplier extends g_2 implements a_2 {
    public static final EmptyStringSupplier INSTANCE = new EmptyStringSupplier();

    public EmptyStringSupplier() {
        super(0);
    }

    @Override // ab.a_2
    public final String invoke() {
        return "";
    }
}
