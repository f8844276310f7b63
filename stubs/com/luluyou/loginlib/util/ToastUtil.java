// Stand-in for the sign-in library com.luluyou.loginlib: short toasts on the application set by LoginLibrary.init.
package com.luluyou.loginlib.util;

import android.widget.Toast;

import com.luluyou.loginlib.LoginLibrary;

public class ToastUtil {

    public static void showToast(int resId) {
        showToast(LoginLibrary.getInstance().getContext().getString(resId));
    }

    public static void showToast(String text) {
        Toast.makeText(LoginLibrary.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
