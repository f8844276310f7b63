package com.renladex.bike.ui;

/**
 * Enclosing object of the MainActivity$30$N handlers; it ties them to their MainActivity.
 */
class MainActivity$30 {
    final MainActivity this$0;

    MainActivity$30(MainActivity this$0) {
        this.this$0 = this$0;
    }
}
