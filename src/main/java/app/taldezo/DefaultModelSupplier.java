/*
 * Stateless singleton factory whose invoke returns a new DefaultModel on every call, so callers
 * never share an instance through it.
 */
package app.taldezo;

import ab.a_2;
import bb.g_2;

public final class DefaultModelSupplier extends g_2 implements a_2 {
    public static final DefaultModelSupplier INSTANCE = new DefaultModelSupplier();

    public DefaultModelSupplier() {
        super(0);
    }

    @Override // ab.a_2
    public final DefaultModel invoke() {
        return new DefaultModel();
    }
}
