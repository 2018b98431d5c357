/*
 * Single-top slot class; adds nothing to BaseCmActivity.
 */
package com.dortefen.job.dynamicupdate.app;

public class SingleTopD extends BaseCmActivity {
}
