package com.renladex.bike.ui;

/**
 * Enclosing object of the MainActivity$17$N handlers; it ties them to their MainActivity.
 */
class MainActivity$17 {
    final MainActivity activity;

    MainActivity$17(MainActivity activity) {
        this.activity = activity;
    }
}
