/*
 * An empty public class with no fields, constructors or methods.
 */
package com.talsavia.ptsdk.activity;

public class MainCore {
}
