package com.example.LyricBox.utils

/**
 * LyricBox应用的日志工具类
 * LyricBox App Logging Utility Class
 *
 * 所有方法都不输出任何内容
 * All methods output nothing
 */
object LogUtils {
    /**
     * Default tag for every method when the caller omits one. All six method bodies are empty, so
     * nothing is written anywhere. Callers still evaluate their arguments, so building a message
     * string or throwable costs the same as with real logging, and any exception raised while
     * building it still propagates.
     */
    private const val TAG = "LyricBox"
    private const val DEBUG = true
    
    /**
     * @param tag 日志标签 / Tag of the log
     * @param message 日志内容 / Log message content
     * @param throwable 异常信息（可选） / Throwable exception (optional)
     */
    fun i(tag: String = TAG, message: String, throwable: Throwable? = null) {
    }
    
    /**
     * @param tag 日志标签 / Tag of the log
     * @param message 日志内容 / Log message content
     * @param throwable 异常信息（可选） / Throwable exception (optional)
     */
    fun d(tag: String = TAG, message: String, throwable: Throwable? = null) {
    }
    
    /**
     * @param tag 日志标签 / Tag of the log
     * @param message 日志内容 / Log message content
     * @param throwable 异常信息（可选） / Throwable exception (optional)
     */
    fun v(tag: String = TAG, message: String, throwable: Throwable? = null) {
    }
    
    /**
     * @param tag 日志标签 / Tag of the log
     * @param message 日志内容 / Log message content
     * @param throwable 异常信息（可选） / Throwable exception (optional)
     */
    fun w(tag: String = TAG, message: String, throwable: Throwable? = null) {
    }
    
    /**
     * @param tag 日志标签 / Tag of the log
     * @param message 日志内容 / Log message content
     * @param throwable 异常信息（可选） / Throwable exception (optional)
     */
    fun e(tag: String = TAG, message: String, throwable: Throwable? = null) {
    }
    
    /**
     * @param tag 日志标签 / Tag of the log
     * @param message 日志内容 / Log message content
     * @param throwable 异常信息（可选） / Throwable exception (optional)
     */
    fun wtf(tag: String = TAG, message: String, throwable: Throwable? = null) {
    }
}
