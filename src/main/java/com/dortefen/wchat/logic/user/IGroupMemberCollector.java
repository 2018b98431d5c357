/*
 * Supplies the set of member id and source pairs to fetch.
 */
package com.dortefen.wchat.logic.user;

import com.common.gmacs.parse.pair.Pair;

import java.util.HashSet;

public interface IGroupMemberCollector {
    HashSet<Pair> collectGroupMemberToFetch();
}
