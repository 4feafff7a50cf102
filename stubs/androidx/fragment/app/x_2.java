package androidx.fragment.app;

/**
 * Stand-in for the R8-renamed androidx FragmentActivity that hosts the screens' fragments: the real
 * FragmentActivity under that name.
 */
public class x_2 extends FragmentActivity {
}
