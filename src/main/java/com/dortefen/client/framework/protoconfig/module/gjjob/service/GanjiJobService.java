/*
 * Declares an interface with no methods, so it serves only as a type.
 */
package com.dortefen.client.framework.protoconfig.module.gjjob.service;

public interface GanjiJobService {

}
