package com.bytedance.ttgame.framework.module.spi

import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of the SDK's services, looked up by their interface.
 */
object ModuleManager {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> registerService(clazz: Class<T>, service: T) {
        // A second registration for the same interface replaces the first.
        services[clazz] = service
    }

    /**
     * An unregistered interface gives null.
     */
    fun <T> getService(clazz: Class<T>): T? = clazz.cast(services[clazz])
}
