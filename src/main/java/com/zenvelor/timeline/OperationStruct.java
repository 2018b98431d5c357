/*
 * Keeps per-list schedules of stage operations (the PREPARE, PREADD, ADD and REMOVE codes) in
 * timestamp order and hands each one out once it is due. setOperationStruct inserts a node into a
 * caller-owned LinkedList, and getOperationStruct pops only its head. Both run under one static
 * lock, so a list shared between threads should be changed only through these two methods.
 */
package com.zenvelor.timeline;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.PriorityQueue;

/**
 * 操作的结构体，包括预加载／预新增／新增／删除
 */
public class OperationStruct {

    /**
     * 视频类型stage preload
     */
    public static final int PREPARE = 0x1;

    /**
     * 视频类型stage preAdd
     */
    public static final int PREADD = 0x2;

    /**
     * 视频类型stage add
     */
    public static final int ADD = 0x3;

    /**
     * 视频类型stage delete
     */
    public static final int REMOVE = 0x4;

    /**
     * One lock serves the whole class, so calls on different lists also wait on each other.
     */
    private static final Object mLock = new Object();

    /**
     * 操作的视频类型stage ID
     */
    public String id;

    /**
     * 操作的类型
     */
    public int operation;

    /**
     * 操作的时间戳
     */
    public long timestamp;

    @Override
    public String toString() {
        return super.toString() + ", id = " + id + ", operation = " + operation + ", timestamp = " + timestamp;
    }

    /**
     * 获取已经到操作时间的操作节点，并从操作列表中移除
     * @param time 需要判断的操作时间
     * @param opLinkedList 操作列表
     * @return 需要执行的操作
     */
    public static OperationStruct getOperationStruct(long time, LinkedList<OperationStruct> opLinkedList) {
        synchronized (mLock) {
            if(opLinkedList != null && opLinkedList.size() > 0) {
                OperationStruct operationStruct = opLinkedList.getFirst();
                // A REMOVE is due only once time has passed its timestamp; other operations are
                // due at the timestamp itself. Only the head is tested, so a head that is not yet
                // due also holds back the nodes behind it: with [REMOVE@100, ADD@100], time 100
                // returns null and time 101 returns the REMOVE.
                if(operationStruct != null && (time > operationStruct.timestamp
                        || (time == operationStruct.timestamp && operationStruct.operation != REMOVE)))
                    return opLinkedList.removeFirst();
            }

            return null;
        }
    }

    /**
     * 往操作列表中，写入操作的节点
     * @param op 需要操作的节点
     * @param opLinkedList 操作列表
     */
    public static void setOperationStruct(OperationStruct op, LinkedList<OperationStruct> opLinkedList) {
        synchronized (mLock) {
            if(opLinkedList == null)
                return;

            if(opLinkedList.size() == 0) {
                opLinkedList.add(op);

            } else {
                for(int i = 0; i < opLinkedList.size(); i++) {
                    OperationStruct operationStruct = opLinkedList.get(i);
                    // The new node goes before the first node with a later timestamp. Among equal
                    // timestamps it lands after the existing nodes, except that a REMOVE is put
                    // ahead of an existing PREPARE or ADD.
                    if(op.timestamp < operationStruct.timestamp) {
                        opLinkedList.add(i, op);
                        return;

                    } else if(op.timestamp == operationStruct.timestamp && ((op.operation == REMOVE && operationStruct.operation == PREPARE)
                            || (op.operation == REMOVE && operationStruct.operation == ADD))) {
                        opLinkedList.add(i, op);
                        return;
                    }
                }

                opLinkedList.add(op);
            }
        }
    }

    @Deprecated
    private static OperationStruct getFirstOperationStruct(long time, PriorityQueue<OperationStruct> opQueue) {
        if(opQueue != null && opQueue.size() > 0) {
            OperationStruct operationStruct = opQueue.peek();
            // Unlike getOperationStruct, this treats every operation kind as due at its timestamp.
            if(operationStruct != null && time >= operationStruct.timestamp)
                return opQueue.poll();
        }

        return null;
    }

    public static class OperationStructComparator implements Comparator<OperationStruct> {
        @Override
        public int compare(OperationStruct left, OperationStruct right) {
            // Never returns 0; on equal timestamps left orders first.
            return (left.timestamp <= right.timestamp) ? -1 : 1;
        }
    }
}
