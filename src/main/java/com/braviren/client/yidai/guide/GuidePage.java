/*
 * A guide page exposes only its root view, which GuidePagerAdapter adds to and removes from a
 * pager.
 */
package com.braviren.client.yidai.guide;

import android.view.View;

public interface GuidePage {
	View getView();
}
