package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the R8-renamed androidx Fragment the screens extend: it is the real Fragment, with
 * the renamed members handed on to the real ones.
 */
public class t_2 extends Fragment {

    /** onCreateView under its renamed form. */
    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onAttach under its renamed form. */
    public void w(Context context) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return y(inflater, container);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        w(context);
    }

    /** getActivity */
    public final x_2 h() {
        return (x_2) getActivity();
    }

    /** getResources */
    public final Resources p() {
        return getResources();
    }

    /** getString */
    public final String s(int resId) {
        return getString(resId);
    }

    /** startActivity */
    public final void R(Intent intent) {
        startActivity(intent);
    }
}
