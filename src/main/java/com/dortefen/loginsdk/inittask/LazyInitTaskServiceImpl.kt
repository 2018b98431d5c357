/*
 * Holds deferred init tasks in a singleton until runAllLazyTask executes them.
 * startInitBiometricTask starts BiometricInitTask at once when a login config already exists.
 * Otherwise it queues a runnable that builds the task later with whatever config is present then.
 * addLazyTask and runAllLazyTask share one lock, and queued tasks are keyed by hashCode but
 * deduplicated by threadName.
 */
package com.dortefen.loginsdk.inittask

import android.util.SparseArray
import com.dortefen.loginsdk.data.AppContextHolder
import com.dortefen.loginsdk.external.ILazyInitTaskService
import com.dortefen.loginsdk.thread.LazyInitRunnable
import com.dortefen.loginsdk.log.LOGGER

class LazyInitTaskServiceImpl private constructor() : ILazyInitTaskService {

    private val lazyInitTaskArray = SparseArray<LazyInitRunnable>()

    companion object {
        private const val TAG = "LazyInitTaskServiceImpl"
        @JvmStatic
        val instance: LazyInitTaskServiceImpl
            get() = SingletonHolder.mInstance
    }

    private object SingletonHolder {
        val mInstance: LazyInitTaskServiceImpl = LazyInitTaskServiceImpl()
    }

    private fun addLazyTask(task: LazyInitRunnable?) {
        if (task == null) {
            LOGGER.d(TAG, "addLazyTask task is null")
            return
        }
        synchronized(LazyInitTaskServiceImpl::class) {
            val key = task.hashCode()
            var i = 0
            val size = lazyInitTaskArray.size()
            // 判断lazyInitTaskArray(如果在lazyInitTaskArray 中存在相同的task 只保留一个)
            if (size > 0) {
                // A task whose threadName equals any stored task's is dropped, so queuing two
                // tasks with the same threadName keeps only the first.
                do {
                    val keyAt = lazyInitTaskArray.keyAt(i)
                    if (lazyInitTaskArray[keyAt] != null
                            && lazyInitTaskArray[keyAt].threadName == task.threadName) {
                        LOGGER.d(TAG, "addLazyTask 已经存在LazyTask，此Task被丢弃")
                        return
                    }
                    i++
                } while (i < size)
            }
            // SparseArray.put replaces whatever is already stored under the same hashCode key.
            lazyInitTaskArray.put(key, task)
        }
    }

    /**
     * 执行并清空所有已添加的LazyTask
     */
    fun runAllLazyTask() {
        val list: MutableList<LazyInitRunnable> = ArrayList()
        synchronized(LazyInitTaskServiceImpl::class) {
            val size = lazyInitTaskArray.size()
            if (size > 0) {
                var i = 0
                while (true) {
                    val keyAt = lazyInitTaskArray.keyAt(i)
                    if (lazyInitTaskArray[keyAt] != null) {
                        val task = lazyInitTaskArray[keyAt]
                        list.add(task)
                    }
                    i++
                    if (i >= size) {
                        break
                    }
                }
            }
            // Clearing while the lock is still held hands each queued task out once, even when two
            // callers race.
            lazyInitTaskArray.clear()
        }
        // Tasks run on the caller's thread, outside the lock. Any task they add goes into the
        // emptied array and waits for the next call.
        for (task in list) {
            task.run()
        }
    }

    /**
     * 开启BiometricInitTask
     */
    override fun startInitBiometricTask() {
        if (AppContextHolder.getLoginConfig() == null) {
            LOGGER.d(TAG, "startInitBiometricTask:nameRunnable name " + "javaClass")
            addLazyTask(object : LazyInitRunnable() {
                override fun run() {
                    // Reads the config when the task runs rather than when it was queued, and
                    // calls execute directly rather than going through lazyInit.
                    BiometricInitTask(AppContextHolder.getLoginConfig()).execute()
                }
            })
        } else {
            LOGGER.d(TAG, "startInitBiometricTask:BiometricInitTask lazyInit")
            BiometricInitTask.lazyInit(AppContextHolder.getLoginConfig())
        }
    }
}
