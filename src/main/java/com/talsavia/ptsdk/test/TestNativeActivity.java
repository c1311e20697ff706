/*
 * Another empty subclass of GrapeBaseActivity, with no fields, methods or overrides of its own.
 */
package com.talsavia.ptsdk.test;

import com.talsavia.ptsdk.activity.GrapeBaseActivity;

public class TestNativeActivity extends GrapeBaseActivity {
}
