package com.telnetor.sdk.base.model;

import com.telnetor.sdk.base.result.PayErrorResult;

/**
 * The outcome a later screen reports to its flow (result, message, pay type): a pay result, so
 * it travels on to the SDK's result listeners as one.
 */
public class PayOutcome extends PayErrorResult {
}
