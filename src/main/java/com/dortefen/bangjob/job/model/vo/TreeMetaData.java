/*
 * Plain holder of four public strings (id, pid, name, level) with no logic of its own.
 */
package com.dortefen.bangjob.job.model.vo;

public class TreeMetaData {
    public String id;
    public String pid;
    public String name;
    public String level;
}
