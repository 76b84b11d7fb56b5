/*
 * Declares an empty public class with no fields or methods.
 */
package com.sytarix.distribution.view.action;

public class ActionFragment {

}
