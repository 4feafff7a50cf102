/*
 * Store built on q_2 with DefaultModelSupplier as its model factory and null for the other
 * arguments.
 */
package app.taldezo;

import com.onesignal.common.modeling.q_2;

public final class DefaultModelStore extends q_2 {
    public DefaultModelStore() {
        super(DefaultModelSupplier.INSTANCE, null, null, 6, null);
    }
}
