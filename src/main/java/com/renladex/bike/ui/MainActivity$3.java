package com.renladex.bike.ui;

/**
 * Enclosing object of the MainActivity$3$N handlers; it ties them to their MainActivity.
 */
class MainActivity$3 {
    final MainActivity activity;

    MainActivity$3(MainActivity activity) {
        this.activity = activity;
    }
}
