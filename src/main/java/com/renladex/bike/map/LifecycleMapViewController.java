/*
 * Each method is called from the host Activity callback of the same name.
 */
package com.renladex.bike.map;

import android.os.Bundle;

/**
 * 地图控制器跟随宿主 Activity 的生命周期.
 */
public interface LifecycleMapViewController {

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);

    void onLowMemory();

    void onDestroy();
}
