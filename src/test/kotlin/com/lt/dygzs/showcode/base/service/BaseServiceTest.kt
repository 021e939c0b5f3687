/*
 * Defines PlainService, an empty BaseService subclass, and calls its onStartCommand with a null
 * intent, expecting START_STICKY back instead of an exception.
 */
package com.lt.dygzs.showcode.base.service

import android.app.Service
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Adds nothing, so BaseService's own onStartCommand is the one under test.
 */
class PlainService : BaseService()

@RunWith(RobolectricTestRunner::class)
class BaseServiceTest {
    @Test
    fun aStickyRestartWithoutAnIntentIsHandled() {
        val service: Service = Robolectric.buildService(PlainService::class.java).create().get()
        // The platform restarts a sticky service with a null intent.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1))
    }
}
