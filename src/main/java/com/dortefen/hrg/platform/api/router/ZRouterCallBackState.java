/*
 * Four router callback states: Found, Lost, Arrived and Interrupted.
 */
package com.dortefen.hrg.platform.api.router;

public enum ZRouterCallBackState {
    Found,
    Lost,
    Arrived,
    Interrupted
}
