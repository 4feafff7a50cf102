/*
 * Same as EmptyStringSupplier except that invoke declares Object, so it fits where an untyped
 * supplier is expected.
 */
package app.taldezo;

import ab.a_2;
import bb.g_2;

public final class EmptyValueSupplier extends g_2 implements a_2 {
    public static final EmptyValueSupplier INSTANCE = new EmptyValueSupplier();

    public EmptyValueSupplier() {
        super(0);
    }

    @Override // ab.a_2
    public final Object invoke() {
        return "";
    }
}
