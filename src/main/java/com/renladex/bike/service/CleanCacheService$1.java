package com.renladex.bike.service;

import com.edog.ELibrary;

class CleanCacheService$1 extends Thread
{
    final CleanCacheService service;

    static
    {
        ELibrary.getLibrary().i1("MjM3");
    }

    public void run()
    {
        // The service serves as the Context too; the freed size is discarded.
        CleanCacheService.runClearCache(service, service);
    }

    CleanCacheService$1(CleanCacheService service) {

        this.service = service;
    }
}
