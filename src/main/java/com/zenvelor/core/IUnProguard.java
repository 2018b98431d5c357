package com.zenvelor.core;

/**
 * Marker for classes that are found by name (entity generators, constants) and so must keep their
 * names and members.
 */
public interface IUnProguard {
}
