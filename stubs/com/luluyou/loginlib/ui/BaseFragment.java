// Stand-in for the sign-in library com.luluyou.loginlib: base of the library's and the app's fragments.
package com.luluyou.loginlib.ui;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
