package productflavor;

import android.content.Context;

import com.amap.api.maps.MapsInitializer;
import com.luluyou.loginlib.util.DebugLog;

/**
 * 高德地图版本的地图 SDK 初始化, 由 MainApplication.onCreate 调用一次.
 */
public class MapSDKInitializer {

    public static void init(Context context) {
        try {
            MapsInitializer.initialize(context.getApplicationContext());
        } catch (Exception e) {
            // 地图 SDK 在第一个 MapView 创建时也会初始化, 这里失败只记日志.
            DebugLog.w("map sdk init failed: " + e.getMessage());
        }
    }
}
