/*
 * Contract for passing a command payload string to its handler.
 */
package com.dortefen.loginsdk.command

interface ICommandService {
    fun handleCommandInfo(commandInfo: String)
}
