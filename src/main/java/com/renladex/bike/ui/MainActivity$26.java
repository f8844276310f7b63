package com.renladex.bike.ui;

/**
 * Enclosing object of the MainActivity$26$N handlers; it ties them to their MainActivity.
 */
class MainActivity$26 {
    final MainActivity activity;

    MainActivity$26(MainActivity activity) {
        this.activity = activity;
    }
}
