/*
 * An activity with no members of its own, so every behaviour comes from GrapeBaseActivity.
 */
package com.talsavia.ptsdk.test;

import com.talsavia.ptsdk.activity.GrapeBaseActivity;

public class TestActivity2 extends GrapeBaseActivity {
}
