package com.dortefen.certify.helper;

/**
 * The handler of a failed result page: try again goes back one step to the form, back closes the
 * flow, the appeal opens the complaint page.
 */
public class ResultPageHandler extends FragmentStepHandler {
}
