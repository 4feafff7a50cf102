package loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.briderel.saraorg.R;

/**
 * The "please wait" popup a screen shows while a request runs; it can't be cancelled by the user
 * and closes when the request's callback calls dismiss.
 */
public final class LoadingDialog {
    public Dialog dialog;

    public void show(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.waitmessage);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
