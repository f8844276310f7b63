/*
 * Background thread for CleanCacheService that runs the service's cleanup through runClearCache
 * and posts a CleanCache event carrying the returned byte count.
 */
package com.renladex.bike.service;

import com.renladex.bike.event.CleanCache;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

class CleanCacheService$1 extends Thread
{
    final CleanCacheService service;

    static
    {
        ELibrary.getLibrary().i1("MjM3");
    }

    public void run()
    {
        // The service serves as the Context too.
        EventBus.getDefault().post(new CleanCache(CleanCacheService.runClearCache(service, service)));
    }

    CleanCacheService$1(CleanCacheService service) {

        this.service = service;
    }
}
