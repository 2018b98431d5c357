/*
 * Start and stop contract shared by the bus-listening services.
 */
package com.dortefen.bangjob.common.rx.bus.service;

public interface RxbusService {

	void start();

	void stop();
}
