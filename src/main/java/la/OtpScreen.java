package la;

import androidx.fragment.app.t_2;

/**
 * A screen that asks for an OTP: it keeps the OTP the server sent.
 */
public class OtpScreen extends t_2 {
    public String otp;
}
