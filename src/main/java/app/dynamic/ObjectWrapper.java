/*
 * Keeps any object in field a and gives its superclass an interface descriptor string.
 */
package app.dynamic;

public final class ObjectWrapper extends h4.a_2 {
    public final Object a;

    public ObjectWrapper(Object object) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.a = object;
    }
}
