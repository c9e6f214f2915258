// Stand-in for the hidden telephony interface that TelephonyManager.getITelephony returns on a
// device; a() ends the ringing call.
package com.android.a.a;

public interface a_2 {
    boolean a();
}
