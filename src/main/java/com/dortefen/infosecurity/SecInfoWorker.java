/*
 * Maps each CollectType to the collector that gathers its data, and runs collections
 * asynchronously. collectData looks up the collector and submits a task to a cached thread pool,
 * and that task hands the collector's result to the report callback. The map's key set also
 * decides which types SecInfoService treats as available and which of them repeat.
 */
package com.dortefen.infosecurity;

import com.dortefen.infosecurity.collectors.BatteryCollector;
import com.dortefen.infosecurity.collectors.DebugCollector;
import com.dortefen.infosecurity.collectors.DeviceCollector;
import com.dortefen.infosecurity.collectors.EmulatorCollector;
import com.dortefen.infosecurity.collectors.HardwareCollector;
import com.dortefen.infosecurity.collectors.ICollector;
import com.dortefen.infosecurity.collectors.NetworkCollector;
import com.dortefen.infosecurity.data.BaseSecInfoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class SecInfoWorker {

    /**
     * A cached pool creates threads as needed, so overlapping collections run at the same time
     * instead of waiting in a queue.
     */
    private final ExecutorService mPools = Executors.newCachedThreadPool();

    private Map<CollectType, ICollector> mCollectorMap = new HashMap<>();

    SecInfoWorker() {
        registerAllCollectors();
    }

    public void collectData(CollectType type, IDataReport report) {

        ICollector collector = mCollectorMap.get(type);
        // A type with no registered collector produces no task and no report.
        if (collector == null)
            return;

        mPools.submit(new CollectTask(collector, report));
    }

    private void registerAllCollectors() {
        mCollectorMap.put(CollectType.GROUP_CONTROL_BATTERY, new BatteryCollector());
        mCollectorMap.put(CollectType.GROUP_CONTROL_DEBUG, new DebugCollector());
        mCollectorMap.put(CollectType.GROUP_CONTROL_NETWORK, new NetworkCollector());
        mCollectorMap.put(CollectType.GROUP_CONTROL_DEVICE, new DeviceCollector());
        mCollectorMap.put(CollectType.GROUP_CONTROL_EMULATOR, new EmulatorCollector());
        mCollectorMap.put(CollectType.GROUP_CONTROL_HARDWARE, new HardwareCollector());
    }

    List<CollectType> getCycleCollects() {
        List<CollectType> list = new ArrayList<>();

        // Only registered types with a positive duration cycle. With the enum values shown, these
        // are battery, debug and network.
        for (CollectType type : mCollectorMap.keySet())
            if (type.getDuration() > 0)
                list.add(type);

        return list;
    }

    List<CollectType> getAllCollects() {
        // Returns a copy, so callers can iterate without touching the map. HashMap iteration
        // leaves the run order unspecified.
        return new ArrayList<>(mCollectorMap.keySet());
    }

    boolean hasCollect(CollectType type) {
        return mCollectorMap.containsKey(type);
    }

    private static class CollectTask implements Runnable {

        private ICollector collector;
        private IDataReport report;

        CollectTask(ICollector collector, IDataReport report) {
            this.collector = collector;
            this.report = report;
        }

        @Override
        public void run() {
            // Any exception from the collector or the callback is caught and printed. A failure
            // skips the report for that run only and leaves the pool usable.
            try {
                BaseSecInfoData data = collector.collect();
                report.onReport(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
