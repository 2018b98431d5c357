/*
 * Single callback that performs a skip action for a given jump URL string.
 */
package com.dortefen.bangjob.job.interfaces;

public interface IJobSkipPage {
    void doSkipAction(String jumpUrl);
}
