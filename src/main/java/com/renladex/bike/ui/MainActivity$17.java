package com.renladex.bike.ui;

/**
 * Enclosing object of the MainActivity$17$N handlers; it ties them to their MainActivity.
 */
class MainActivity$17 {
    final MainActivity this$0;

    MainActivity$17(MainActivity this$0) {
        this.this$0 = this$0;
    }
}
