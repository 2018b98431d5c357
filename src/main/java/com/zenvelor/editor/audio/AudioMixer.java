/*
 * Lines up audio frames from several tracks, one track per stage segment or music segment, into
 * FramePacks by index, and hands the packs out in order once each has every frame it expects.
 * addRenderResult runs the steps for each render result. collectSegments takes a snapshot of the
 * tracks, syncStages adds and drops tracks, fillFramePacks drains frames into packs, and
 * markReadyPacks moves readyIndex forward. A consumer then calls pollReadyPack repeatedly. Each
 * track's write cursor in stageIndexes, together with curFrameIndex and readyIndex, carries over
 * between calls.
 */
package com.zenvelor.editor.audio;

import android.util.Log;

import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.struct.FrameSegment;
import com.zenvelor.core.struct.RenderResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AudioMixer {

    /**
     * Packs keyed by mix index; pollReadyPack removes a pack when it hands it out.
     */
    private final HashMap<Integer, FramePack> framePacks;
    /**
     * Per-track write cursor: the pack index that this track's next frame goes into.
     */
    private final HashMap<String, Integer> stageIndexes;
    private final ArrayList<String> activeStages ;
    /**
     * Holds the latest render result only; insertion order puts stage tracks before music tracks,
     * both when tracks are added and when frames are filled.
     */
    private final LinkedHashMap<String, FrameSegment> stageSegments;

    private int nextOutIndex = 0;
    /**
     * Raised once for each newly created pack; a track that joins starts writing at this index.
     */
    private int curFrameIndex = 0;
    // 最后一个所有轨道的帧都已到齐的封包下标
    private int readyIndex = -1;
    /**
     * Number of active tracks, used as the expected frame count of each new pack.
     */
    private int trackCount = 0;

    public AudioMixer() {
        framePacks = new HashMap<>();
        stageIndexes = new HashMap<>();
        activeStages = new ArrayList<>();
        stageSegments = new LinkedHashMap<>();
    }

    /**
     * The order matters: the snapshot drives track sync, the cursors set by sync decide where
     * frames land, and readiness is checked only after filling.
     */
    public void addRenderResult(RenderResult renderResult) {
        collectSegments(renderResult);
        syncStages();
        fillFramePacks();
        markReadyPacks();
    }

    public void dump() {
    }

    public boolean hasPendingPacks() {
        return framePacks.size() > 1;
    }

    /**
     * Hands out packs strictly in index order and only below readyIndex. With readyIndex 3, packs
     * 0 to 2 can be taken, while pack 3 waits until a later pack completes; otherwise the method
     * returns null.
     */
    public FramePack pollReadyPack() {
        if (nextOutIndex < readyIndex) {
            FramePack readyPack = framePacks.get(nextOutIndex);
            if (readyPack != null && readyPack.ready) {
                readyPack = framePacks.remove(nextOutIndex);
                nextOutIndex++;
                Log.e("EXPORT!!","Audio DEAL!! At:: " + nextOutIndex);
                return readyPack;
            }
        }

        return null;
    }

    /**
     * Resets the counters as well as the collections; release below empties only the collections.
     */
    public void clear() {
        nextOutIndex = 0;
        curFrameIndex = 0;
        readyIndex = -1;
        trackCount = 0;
        framePacks.clear();
        stageIndexes.clear();
        activeStages.clear();
        stageSegments.clear();
    }

    public void release() {
        framePacks.clear();
        stageIndexes.clear();
        activeStages.clear();
        stageSegments.clear();
    }

    private void collectSegments(RenderResult renderResult) {
        // Clearing first means syncStages treats a track missing from this result as gone.
        stageSegments.clear();
        // frameSegments 按 stageId 存放，musicSegments 以 "music:" + key 存放
        if (renderResult.frameSegments != null && renderResult.frameSegments.size() > 0) {
            for (Map.Entry<String, FrameSegment> stageEntry : renderResult.frameSegments.entrySet()) {
                stageSegments.put(stageEntry.getKey(), stageEntry.getValue());
                Log.e("EXPORT!!","Audio Stage ID:: " + stageEntry.getKey());
            }
        }

        if (renderResult.musicSegments != null && renderResult.musicSegments.size() > 0) {
            for (Map.Entry<String, FrameSegment> musicEntry : renderResult.musicSegments.entrySet()) {
                stageSegments.put("music:" + musicEntry.getKey(), musicEntry.getValue());
                Log.e("EXPORT!!","Music Stage ID:: " + musicEntry.getKey());
            }
        }
    }


    private void syncStages() {
        // Ids are gathered first and removed afterwards, because removing from activeStages while
        // iterating over it would throw ConcurrentModificationException. Removals run before adds,
        // so trackCount is lowered before any pack's count is raised.
        ArrayList<String> doRemove = new ArrayList<>();
        for (String stageID : activeStages) {
            if (!stageSegments.containsKey(stageID)) {
                // should remove
                doRemove.add(stageID);
            }
        }

        for (String stageID : doRemove) {
            removeStage(stageID);
            Log.e("EXPORT!!","stageId:: "+stageID + "  doRemove:: "+"mCurrentTrackCount  "+ trackCount);
        }
        doRemove.clear();

        ArrayList<String> doAdd = new ArrayList<>();
        for (Map.Entry<String, FrameSegment> stageEntry : stageSegments.entrySet()) {
            if (!activeStages.contains(stageEntry.getKey())) {
                // should add into mix
                doAdd.add(stageEntry.getKey());
            }
        }

        for (String stageID : doAdd) {
            addStage(stageID, stageSegments.get(stageID).frameAbsoluteTimestamp);
            Log.e("EXPORT!!","stageId:: "+stageID + "  doAdd:: "+"mCurrentTrackCount  "+ trackCount);
        }
        doAdd.clear();
    }

    private void removeStage(String stageId) {
        // The removed cursor is the first index this track would have filled. Packs from there to
        // curFrameIndex now expect the reduced trackCount, so they can still become complete. For
        // example, cursor 5 and curFrameIndex 7 update packs 5, 6 and 7.
        int inIndex = stageIndexes.remove(stageId);
        activeStages.remove(stageId);
        trackCount--;
        // 更新受影响封包的期望帧数
        for (int i = inIndex; i <= curFrameIndex; i++) {
            FramePack pack = framePacks.get(i);
            if (pack != null) {
                pack.expectNum = trackCount;
            }
        }
    }

    private void addStage(String stageId, long absoluteTimestamp) {
        // The new track starts at curFrameIndex; only the pack at that index, if it exists, gets
        // the raised count, and earlier packs keep theirs.
        stageIndexes.put(stageId, curFrameIndex);
        Log.e("EXPORT!!","stageId::  "+stageId + " to Index "+curFrameIndex+"  in doAdd");
        activeStages.add(stageId);
        trackCount++;

        // 更新受影响封包的期望帧数
        for (int i = curFrameIndex; i <= curFrameIndex; i++) {
            FramePack pack = framePacks.get(i);
            if (pack != null) {
                pack.expectNum = trackCount;
            }
        }

    }

    private void fillFramePacks() {
        // Frames from a track's audioQueue go to successive indexes starting at its cursor. The
        // first track to reach an index creates the pack, which expects trackCount frames and
        // carries the segment's timestamp. For example, track A at cursor 0 with 3 frames makes
        // packs 0 to 2 and sets curFrameIndex to 3. Track B at cursor 0 with 2 frames then fills
        // packs 0 and 1 and ends at cursor 2.
        for (Map.Entry<String, FrameSegment> stageSegment : stageSegments.entrySet()) {
            String stageId = stageSegment.getKey();
            BaseFrame baseFrame = stageSegment.getValue().audioQueue.poll();
            int newInIndex = stageIndexes.get(stageId);
            while (baseFrame != null) {
                FramePack pack = framePacks.get(newInIndex);
                if (pack == null) {
                    pack = new FramePack(trackCount, stageSegment.getValue().frameAbsoluteTimestamp);
                    pack.addFrame(stageId, baseFrame);
                    framePacks.put(newInIndex, pack);
                    curFrameIndex++;
                    Log.e("EXPORT!!","mCurFrameIndex::  "+curFrameIndex+" AT: "+stageSegment.getValue().frameAbsoluteTimestamp);
                } else {
                    pack.addFrame(stageId, baseFrame);
                }
                Log.w("EXPORT!!","stageId "+stageId+" newInIndex::  "+ newInIndex + " AT: "+
                        stageSegment.getValue().frameAbsoluteTimestamp+" mExpectNum: " + framePacks.get(newInIndex).expectNum);

                baseFrame = stageSegment.getValue().audioQueue.poll();
                newInIndex++;
            }
            stageIndexes.put(stageId, newInIndex);
            Log.e("EXPORT!!","stageId::  "+stageId + " to Index "+newInIndex);
        }
    }

    private void markReadyPacks() {
        // Walks forward from readyIndex + 1 and stops at the first index with no pack or with too
        // few frames, so readiness only advances in order. If packs 0 and 1 are complete and pack
        // 2 holds 1 of 2 frames, readyIndex ends at 1.
        boolean goAhead = true;
        while (goAhead) {
            goAhead = false;
            int goalIndex = readyIndex + 1;
            FramePack checkPack = framePacks.get(goalIndex);
            Log.e("EXPORT!!","goalIndex::  "+goalIndex);
            Log.e("EXPORT!!","null != framePack???::  "+ (null != checkPack)+"   "+framePacks.size());
            if (checkPack != null) {
                Log.e("EXPORT!!","framePack.mExpectNum::  "+ checkPack.expectNum);
                Log.e("EXPORT!!","framePack.table.size::  "+ checkPack.frames.size());
            }

            if (checkPack != null && checkPack.expectNum == checkPack.frames.size()) {
                goAhead = true;
                checkPack.ready = true;
                readyIndex = goalIndex;
            }
        }
    }


}
