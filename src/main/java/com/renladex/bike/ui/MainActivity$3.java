package com.renladex.bike.ui;

/**
 * Enclosing object of the MainActivity$3$N handlers; it ties them to their MainActivity.
 */
class MainActivity$3 {
    final MainActivity this$0;

    MainActivity$3(MainActivity this$0) {
        this.this$0 = this$0;
    }
}
