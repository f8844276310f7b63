package com.renladex.bike.ui;

/**
 * Enclosing object of the MainActivity$26$N handlers; it ties them to their MainActivity.
 */
class MainActivity$26 {
    final MainActivity this$0;

    MainActivity$26(MainActivity this$0) {
        this.this$0 = this$0;
    }
}
