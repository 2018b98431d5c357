package com.dortefen.loginsdk.inittask

import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.task.DelayedTask
import com.dortefen.loginsdk.task.TaskExecutor

/**
 * One start-up step of the SDK with the LoginConfig it was given: execute runs process on the
 * caller's thread, or on TaskExecutor's when the task is asynchronous.
 */
abstract class BaseInitTask2(protected val config: LoginSdk.LoginConfig?, private val async: Boolean) {

    /**
     * Subclasses do their work here; config may be null.
     */
    protected abstract fun process()

    fun execute() {
        // When async, execute hands process to TaskExecutor and does not wait for it.
        if (async) {
            TaskExecutor.execute(object : DelayedTask(javaClass.simpleName) {
                override fun run() {
                    process()
                }
            })
        } else {
            // A synchronous task finishes, or throws, before execute returns.
            process()
        }
    }
}
