/*
 * An empty implementation of the job service interface, registered with the module manager.
 */
package com.dortefen.client.module.ganji.job.application;

import com.dortefen.client.framework.protoconfig.module.gjjob.service.GanjiJobService;

public class GanjiJobInterface implements GanjiJobService {

}
