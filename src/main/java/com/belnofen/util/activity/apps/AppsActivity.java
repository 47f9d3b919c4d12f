/*
 * Subclasses the shared base activity, overriding only isEnabled to unconditionally return true.
 */
package com.belnofen.util.activity.apps;

import com.pelvitix.ui.base.activity.BaseActivity;

public class AppsActivity extends BaseActivity {
	@Override
	protected boolean isEnabled() {
		return true;
	}
}
