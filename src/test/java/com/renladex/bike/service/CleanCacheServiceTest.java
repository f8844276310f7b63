/*
 * Checks CleanCacheService end to end, and checks the size text of CleanCache. The first test
 * writes a 3000-byte image into the image cache directory and a 5000-byte package into the update
 * directory. It starts the service through its static helper, runs the started services, and waits
 * for the CleanCache event that onEvent collects. The second test checks getMsg formatting
 * directly.
 */
package com.renladex.bike.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.renladex.bike.TestSupport;
import com.renladex.bike.event.CleanCache;
import com.renladex.bike.util.DiskCacheUtil;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cache cleaning: the service deletes the app's cached images and update packages and posts the
 * size it freed.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanCacheServiceTest {

    /**
     * A copy-on-write list lets the wait condition read it while onEvent may be adding to it from
     * another thread.
     */
    private final List<CleanCache> cleaned = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void onEvent(CleanCache event) {
        cleaned.add(event);
    }

    @Test
    public void cleaningDeletesTheCachedFilesAndPostsTheFreedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File image = write(new File(DiskCacheUtil.getFrescoImageCache(app), "1_welcome_flash.jpg"), 3000);
        File apk = write(new File(DiskCacheUtil.getDownloadUpdateApk(app), "gonbike.apk"), 5000);

        CleanCacheService.startActionCache(app);
        // startActionCache only records the start request; TestSupport.runStartedServices is what
        // runs the service.
        TestSupport.runStartedServices();
        TestSupport.idleUntil("the cleaning", () -> !cleaned.isEmpty());
        assertFalse(image.exists());
        assertFalse(apk.exists());
        // At least 8000 bytes were written, and the pattern expects a KB figure with up to three
        // decimals; the message doubles as the failure text.
        assertTrue(cleaned.get(0).getMsg(), cleaned.get(0).getMsg().matches("\\d+(\\.\\d{1,3})?KB"));
    }

    @Test
    public void sizesAreShownInTheLargestUnitWithUpToThreeDecimals() {
        // Zero is shown in bytes, with no decimals.
        assertEquals("0B", new CleanCache(0).getMsg());
        // 1536 / 1024 = 1.5, shown without trailing zeros.
        assertEquals("1.5KB", new CleanCache(1536).getMsg());
        // 2446330 / 1048576 is about 2.333002, shown with three decimals.
        assertEquals("2.333MB", new CleanCache(2446330).getMsg());
    }

    private static File write(File file, int size) throws Exception {
        // Writes the given number of zero bytes, so the file's size is known exactly.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }
}
