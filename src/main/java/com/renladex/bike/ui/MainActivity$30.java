package com.renladex.bike.ui;

/**
 * Enclosing object of the MainActivity$30$N handlers; it ties them to their MainActivity.
 */
class MainActivity$30 {
    final MainActivity activity;

    MainActivity$30(MainActivity activity) {
        this.activity = activity;
    }
}
