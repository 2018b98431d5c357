package com.dortefen.zpb.storemrg.Interface.annotation;

/**
 * Marks the class that holds the store module's request paths (JobStoreNetMrg).
 */
public interface ZpStoreNetPath {
}
