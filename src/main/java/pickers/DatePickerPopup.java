package pickers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a date picker at today's date and writes the picked date into the text as dd/MM/yyyy.
 */
public final class DatePickerPopup {
    public final DatePickerDialog dialog;

    public DatePickerPopup(Activity activity, TextView dateText) {
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(activity, (picker, year, month, day) ->
                dateText.setText(String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year)),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
